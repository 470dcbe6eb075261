package ipl.util.file_manager;

import ipl.core.Tokenizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public abstract class FileManager {
	/**
	 * Abstact class for writing data to files. It is used by the extend classes
	 * for contsructing data tha the libsvm package needs.
	 */
	protected FileOutputStream fos;

	/**
	 * @param file
	 *            the path to the file that we are going to write
	 */
	public FileManager(String file) {
		// If the file cannot be opened the error is only printed and fos stays null, so later
		// writes fail.
		try {
			File outf = new File(file);
			this.fos = new FileOutputStream(outf);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Write a line into the opened file. In the parameteer string, we must include the vector data in proper format and the class
	 * index in [0] string 
	 * 
	 * @param attrVector
	 */	 
	public abstract void setData(String[] attrVector);

	public void closeFile() {
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The target is created or truncated first; on an exception, streams already opened are left
	 * open.
	 */
	public static File mergeFiles(List<File> filesToMerge, String whereToSave) throws  FileNotFoundException, IOException{
			File merge = new File(whereToSave);
			FileOutputStream out = new FileOutputStream(merge);
			for(File tmp: filesToMerge){
				FileInputStream in = new FileInputStream(tmp);
				// Each source is read in one call sized by available(), so the output is the plain
				// concatenation in list order.
				byte[] bytes = new byte[in.available()];
				in.read(bytes);
				in.close();
				out.write(bytes);
			}
			out.close();
			return merge;
	}
	
	public static File mergeFiles(File[] filesToMerge, String whereToSave) throws  FileNotFoundException, IOException{
			File merge = new File(whereToSave);
			FileOutputStream out = new FileOutputStream(merge);
			for(File tmp: filesToMerge){
				FileInputStream in = new FileInputStream(tmp);
				byte[] bytes = new byte[in.available()];
				in.read(bytes);
				in.close();
				out.write(bytes);
			}
			out.close();
			return merge;
	}
	
	public static File mergeFilesByPaths(List<String> filesToMerge, String whereToSave) throws  FileNotFoundException, IOException{
		File merge = new File(whereToSave);
		FileOutputStream out = new FileOutputStream(merge);
		for(String tmp: filesToMerge){
			FileInputStream in = new FileInputStream(tmp);
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			out.write(bytes);
		}
		out.close();
		return merge;
	}
	
	public static File mergeFilesByPaths(String[] filesToMerge, String whereToSave) throws  FileNotFoundException, IOException{
		File merge = new File(whereToSave);
		FileOutputStream out = new FileOutputStream(merge);
		for(String tmp: filesToMerge){
			FileInputStream in = new FileInputStream(tmp);
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			in.close();
			out.write(bytes);
		}
		out.close();
		return merge;
	}
	
	
	public static String read(String filename){
		String text = "";
		try {
			File file = new File(filename);
			// A missing path or a directory ends the process with status 1 instead of returning.
			if(!file.exists()){
				System.err.println("FileManager.class: Error. file:\n" + filename + "\ndoes not exist");
				System.exit(1);
			}
			if(file.isDirectory()){
				System.err.println("FileManager.class: Error. Path:\n" + filename + "\n" +
						"refers to a directory. Must refer to a file");
				System.exit(1);
			}
			// The whole file is read into one buffer, so files over Integer.MAX_VALUE bytes cannot
			// be held; bytes are decoded with the platform charset.
			byte[] buff = new byte[(int)file.length()];
			FileInputStream fis = new FileInputStream(file);
			fis.read(buff);
			fis.close();
			text = new String(buff);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	/**
	 * Reads a text file in a String buffer
	 * @param file
	 */
	public static String read(File file){
		String text = "";
		try {
			if(!(file.exists() && file.isFile())){
				System.err.println("Error reading the file " + file.getName());
				System.exit(1);
			}
			byte[] buff = new byte[(int)file.length()];
			FileInputStream fis = new FileInputStream(file);
			fis.read(buff);
			fis.close();
			text = new String(buff);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	/**
	 * Receives an vector of Tokens, issues it to a file buffer (which is
	 * translated to text) and saves the text in a file which fileName is
	 * passed as argument
	 * 
	 * @param tokens
	 *            the vector of read tokens
	 * @param filePath
	 *            The file which the text, translated by tokens' vector, will
	 *            be saved
	 */
	public static void write(Tokenizer tokens, String filePath) {
		String text = "<ARTICLE>\n";
		int size = tokens.size();
		for (int i = 0; i < size; i++) {
			String curr = tokens.get(i).getPrevChar() + tokens.getStartSubtitle(i);
			// A sentence opens at the first token and after every token that ends a period.
			if (i == 0) {
				curr += "<SENTENCE>";
			} else if (tokens.get(i - 1).getEndOfPeriod()) {
				curr += "<SENTENCE>";
			}
			curr += tokens.getStartTag(i) + tokens.get(i).getToken() + tokens.getEndTag(i);
			if (tokens.get(i).getEndOfPeriod()) {
				curr += "</SENTENCE>";
			}
			curr += tokens.getEndSubtitle(i);
			text +=curr;
		}
		// Closes the last sentence when the final token did not end a period.
		if (size > 0 && !tokens.get(size - 1).getEndOfPeriod()) {
			text += "</SENTENCE>";
		}
		text+= "\n</ARTICLE>";

		try {
			// Parent directories are created so the write does not fail on a new path.
			File parent = new File(filePath).getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}

			FileOutputStream fos = new FileOutputStream(filePath);
			fos.write(text.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
