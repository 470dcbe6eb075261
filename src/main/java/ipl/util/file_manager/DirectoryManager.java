package ipl.util.file_manager;

import java.io.File;

/**
 * Class to easily read all the files of a directory. You have to create an object of this class
 * and insert the path to the directory. Then, by calling getNextFile() method, we extract the  
 * next file in order
 *
 */
public class DirectoryManager {
	private File[] fileList;
	private int offset = 0;
	/**
	 * The listing is taken once here; files added later are not seen. A path that is not a
	 * readable directory leaves the list null, and getNextFile then returns null at once.
	 */
	public DirectoryManager(String strDir){
		File directory = new File(strDir);
		fileList = directory.listFiles();
	}
	
	/**
	 * Returns each listed file once in listing order, then null after the last until reset() is
	 * called.
	 */
	public File getNextFile(){
		if(fileList == null || offset >= fileList.length)
			return null;
		else
			return fileList[offset++];
	}
	
	public void reset(){
		offset = 0;
	}
}
