package ipl.splitter;

import ipl.util.Constants;
import ipl.util.FeaturesFileManager;
import ipl.util.NativeTrainer;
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

	/**
	 * The main method of the class: writes the vectors of the training directory and trains the
	 * splitter classifier on them.
	 * @param args -d the training directory, -o the classifier filename, [-c c] [-g gamma]
	 */
	public static void main(String[] args)
	{
		if( args.length < 4 || args.length%2 == 1 )
			printParametersAndExit( "Invalid parameters number!" );

		String d = "";
		String o = "";
		double c = 16;
		double g = 0.125;

		for( int i = 0 ; i < args.length ; i += 2 )
		{
			if( args[i].length() != 2 || args[i].charAt(0) != '-' )
				printParametersAndExit( "Invalid parameters!" );

			try {
				switch( args[i].charAt( 1 ) )
				{
					case 'd':
						d = args[i+1];
						if( !(new File(d)).isDirectory() )
							printParametersAndExit( "Invalid directory path!" );
						break;
					case 'o':
						o = args[i+1];
						break;
					case 'c':
						c = Double.parseDouble( args[i+1] );
						break;
					case 'g':
						g = Double.parseDouble( args[i+1] );
						break;
					default:
						printParametersAndExit( "Invalid parameters!" );
				}
			}catch( NumberFormatException e ) {
				printParametersAndExit( "Invalid number!" );
			}
		}
		if( d.length() == 0 || o.length() == 0 )
			printParametersAndExit( "Both -d and -o must be given!" );

		System.out.println( "please wait... " );

		String vectors = Constants.SYSTEM_DIR_PATH + "training_vectors/SPLITTER_TRAIN";
		new File( vectors ).getParentFile().mkdirs();
		new File( o ).getAbsoluteFile().getParentFile().mkdirs();
		new SplitterTrainer().createVectorsFile( d, vectors );
		NativeTrainer.train( vectors.toCharArray(), vectors.length(), o.toCharArray(), o.length(),
				SplitterFeaturesManager.FEATURES_NUMBER, true, c, g );
		System.out.println( "The classifier is saved in " + o );
	}
}
