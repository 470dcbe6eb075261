package ipl.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CountMarked {
	
	
	/**
	 * Counts occurrences of type in text. The search starts at index+1, so with index starting at
	 * -1 a match at position 0 is counted, and each later search starts one past the last match.
	 */
	private static int countType(String text, String type){
		int index = -1;
		int count = 0;
		while( (index = text.indexOf(type, index+1)) != -1 ){
			count++;
		}
		return count;
	}
	
	public static void main(String[] args) throws IOException{
		
		int person = 0;
		int organization = 0;
		int location = 0;
		int money = 0;
		int percent = 0;
		int date = 0;
		int time = 0;
		
		// Walks the directory given as the first argument, or a fixed one, non-recursively;
		// subdirectories are skipped by the isFile check.
		ipl.util.file_manager.DirectoryManager dirMan = new ipl.util.file_manager.DirectoryManager(args.length > 0 ? args[0] : "D:/Diplwmatiki/GREEK_NERC/NER_Corpus_Greek");
		File file;
		while ((file = dirMan.getNextFile()) != null) {
			if (file.isFile()) {
				FileInputStream fis = new FileInputStream(file);
				// Sizes the buffer to the whole file; the cast limits this to files under 2 GB,
				// and a single read call may fill less than the buffer.
				byte[] buff = new byte[(int)file.length()];
				fis.read(buff);
				// Decodes with the platform default charset.
				String input = new String(buff);
				
				// Counts only exact full start tags, so a tag with extra attributes is not
				// counted.
				person += countType(input, Constants.PERSON_START_TAG);
				organization += countType(input, Constants.ORGANIZATION_START_TAG);
				location += countType(input, Constants.LOCATION_START_TAG);
				money += countType(input, Constants.MONEY_START_TAG);
				percent += countType(input, Constants.PERCENT_START_TAG);
				date += countType(input, Constants.DATE_START_TAG);
				time += countType(input, Constants.TIME_START_TAG);
				
				fis.close();
			}
		}
		
		System.out.println("\n\n\nTOTAL");
		System.out.println("--------------------");
		System.out.println("person: " + person);
		System.out.println("organization: " + organization);
		System.out.println("location: " + location);
		System.out.println("money: " + money);
		System.out.println("percent: " + percent);
		System.out.println("date: " + date);
		System.out.println("time: " + time);		
	}
	
}
