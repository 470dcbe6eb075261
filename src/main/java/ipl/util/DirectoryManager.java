/*
 * Lists a directory's entries once, at construction, and hands them out one at a time in that
 * order; reset rewinds the cursor so the same list can be walked again.
 */
package ipl.util;

import java.io.File;

public class DirectoryManager {
	
	private File[] fileList;
	private int offset = 0;

	public DirectoryManager(String strDir) {

		File directory = new File(strDir);
		fileList = directory.listFiles();

	}

	public int size() {
		return fileList.length;
	}

	public File getNextFile() {

		if (offset >= fileList.length)
			return null;

		return fileList[offset++];
	}

	public void reset() {
		offset = 0;
	}

}
