package ipl.splitter;

import ipl.util.FeaturesFileManager;
import ipl.util.file_manager.DirectoryManager;
import ipl.util.file_manager.FileManager;

import java.io.File;

/**
 * This class is used to create the vectors file for the splitter 
 * classifier. It is the training class of the splitter application.
 */
public class SplitterTrainer  
{
	
	/**
	 * Creates the vectors file.
	 * @param dirName The directory with the training data.
	 * @param outFilename The filename to save the vectors file
	 */
	public void createVectorsFile( String dirName, String outFilename )
	{
		
		// An invalid directory ends the process before the output file is created.
		if(!(new File(dirName)).isDirectory() ){
				System.err.println( "\nNot valid directory path" );
				System.exit( 1 );
		}
		DirectoryManager trainDir = new DirectoryManager( dirName );
		// Initialize an output file for the vectors.
		FeaturesFileManager file = new FeaturesFileManager( outFilename );
		
		File curr;
		while( ( curr = trainDir.getNextFile() ) != null) {
			// Each file gets its own feature manager, built straight from the raw text rather than
			// from a tokenizer.
			String text = FileManager.read( curr );
			// creates the features out of the given text and tokens
			SplitterFeaturesManager featmanager = new SplitterFeaturesManager(text);

			String[] features;
			// Every candidate split in the file produces one vector line in the shared output
			// file.
			while( ( features = featmanager.getNextFeaturesVector() )!= null ){
				// write the features of the current sentence, to the output file
				file.setData(features);
			}
		}			
		// Close the features file for other processing.
		file.close();

	}
	
	
	/**
	 * Prints the program parameters and format.
	 * @param message An error message to print before the other arguments. 
	 */
	private static void printParametersAndExit( String message )
	{
		System.err.println( message );
		System.err.println();
		System.err.println();
		System.err.println("java ipl.splitter.SplitterTrainer -d <train> -o <classifier> [-c <c> -g <gamma>]"); 
		System.err.println();
		System.err.println( "-d" );
		System.err.println( "\tThe train directory path" );
		System.err.println( "-o" );
		System.err.println( "\tThe classifier output filename" );
		System.err.println( "-c" );
		// The usage text lists c and gamma, but createVectorsFile takes neither value.
		System.err.println( "\tThe parameter c of svm\t\t(default: 16)" );
		System.err.println( "-g" );
		System.err.println( "\tThe parameter gamma of svm\t(default: 0.125)" );
		System.err.println();
		System.exit( 1 );
	}
}
