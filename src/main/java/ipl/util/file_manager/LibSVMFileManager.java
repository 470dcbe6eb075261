package ipl.util.file_manager;

public class LibSVMFileManager extends FileManager {
	/**
	 * 
	 * @param file
	 *            the path to the file that we are going to write
	 */
	public LibSVMFileManager(String file) {
		super(file);
	}
	
	/**
	 * Write a line into the opened file. In the parameteer string, we must include the vector data in proper format and the class
	 * index in [0] string 
	 * 
	 * @param attrVector
	 */	
	@Override
	public void setData(String[] attrVector){
		// Element 0 is the class label written as is; element i becomes "i:value", so the vector
		// "1","0.5","2" gives "1 1:0.5 2:2".
		String attributes = attrVector[0];
		int l = attrVector.length;
		for(int i = 1; i < l; i++){
			attributes += " " + i + ":" + attrVector[i];
		}
		attributes += "\n";
		try {
			fos.write(attributes.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
