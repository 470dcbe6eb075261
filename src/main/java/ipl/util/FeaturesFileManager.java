/*
 * Writes one line per feature vector to a file that is created or truncated at construction. Write
 * and close failures are printed rather than thrown.
 */
package ipl.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FeaturesFileManager {
	
	
	protected FileOutputStream fos; // file output stream

	public FeaturesFileManager(String file)
	{

		try {

			File outf = new File(file);
			fos = new FileOutputStream(outf);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first element is written as is, and each later element i is written as " i:value". For
	 * example, {"1","0.5","2"} becomes "1 1:0.5 2:2" followed by a newline.
	 */
	public void setData(String[] attrVector) {
		
	    String attributes= attrVector[0];  
	    int length = attrVector.length;  
	    for(int i = 1; i < length; i++)  
	    {  
	        attributes += " " + i + ":" + attrVector[i];  
	    } 
	    attributes += "\n";
		
		try {
			fos.write(attributes.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void close() {
		
		try {
			fos.close();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}

}
