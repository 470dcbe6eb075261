package ipl.splitter;

import ipl.core.Tokenizer;
import ipl.util.file_manager.DirectoryManager;
import ipl.util.file_manager.FileManager;

import java.io.File;

/**
 * This class is used to tag a set of notes/texts by setting End Of Period tags. 
 *
 */
public class SplitterTagger  
{
	SentenceSplitter splitter;
	
	/**
	 * The constructor of the class, which initializes itself.
	 * @param classifierFilename The filename of the splitter classifier.
	 */
	public SplitterTagger( String classifierFilename )
	{
		if( !(new File( classifierFilename )).isFile() )
		{
			System.err.println( "\nError while loading the classifier!" );
			System.exit( 1 );
		}
		
		splitter = new SentenceSplitter( classifierFilename );
	}
	
	/**
	 * Inserts the sentence tags to all the files of the given 
	 * directory and writes the annotated files in the 
	 * "annotated_data" folder which is created into the
	 * given directory.
	 * @param inputdir The directory with the notes/texts.
	 */
	public void markFiles( String inputdir )
	{
		if( !(new File( inputdir )).isDirectory() )
		{
			System.err.println( "\nNot valid directory path" );
			System.exit( 1 );
		}
		
		DirectoryManager directory = new DirectoryManager( inputdir );
		// The output folder sits inside the input directory.
		File outdir = new File( inputdir + File.separator + "annotated_data" );
		// The run stops rather than overwrite results from an earlier run in the same input
		// directory.
		if( outdir.exists() )
		{
			System.err.println( "\nThe directory path " + outdir.getName() + " already exists" );
			System.exit( 1 );
		}
		outdir.mkdir();
		
		File curr;
		while( ( curr = directory.getNextFile() ) != null )
		{
			String text = FileManager.read( curr.getAbsolutePath() );
			// Each file gets its own tokenizer; the splitter must be given it before tags are set,
			// because tags are written onto this tokenizer's tokens.
			Tokenizer tokenizer = new Tokenizer( curr.getName(), text, null, null );
			splitter.setTokenizer( tokenizer );
			splitter.setSentenceTags();
			
			// Output keeps the input file name, placed inside the annotated_data folder.
			FileManager.write( tokenizer, outdir.getAbsolutePath() + File.separator + curr.getName() );
		}
	}
	
	/**
	 * Prints the arguments and the format of them.
	 * @param message The error message to print.
	 */
	private static void printParametersAndExit( String message )
	{
		System.err.println( message );
		System.err.println();
		System.err.println();
		System.err.println( "java ipl.splitter.SplitterTagger -d <input dir path> -c <classifier>" ); 
		System.err.println();
		System.err.println( "-d" );
		System.err.println( "\tThe directory containing text files that you want to process" );
		System.err.println( "-c" );
		System.err.println( "\tThe Splitter classifier filename" );
		System.err.println();
		System.exit( 1 );
	}
	
	/**
	 * The main method of the class. After the checking of the 
	 * given parameters it initializes the class and runs the 
	 * tagging process. 
	 * @param args The arguments of the program: -d followed by the directory with the 
	 * texts to process and -c followed by the filename of the classifier. 
	 */
	public static void main(String[] args)
	{
		// Arguments come in flag/value pairs, so an odd count or fewer than two pairs is rejected
		// before parsing.
		if( args.length < 4 || args.length%2 == 1 )
			printParametersAndExit( "Invalid parameters number!" );
		
		String c = "";
		String d = "";
		
		// Process the given parameters
		for( int i = 0 ; i < args.length ; i += 2 )
		{
			// Each flag must be exactly a dash plus one letter, for example "-c".
			if( args[i].length() != 2 )
				printParametersAndExit( "Invalid parameters!" );
			if( args[i].charAt(0) != '-' )
				printParametersAndExit( "Invalid parameters!" );
			
			char param = args[i].charAt( 1 );
			switch( param )
			{
				case 'c':
					// A repeated flag overwrites the earlier value, and a later check then applies
					// to the new value.
					c = args[i+1];
					if( !(new File(c)).isFile() )
						printParametersAndExit( "Invalid classifier filename!" );
					
					break;
					
				case 'd':
					d = args[i+1];
					if( !(new File(d)).isDirectory() )
						printParametersAndExit( "Invalid directory path!" );
					
					break;
				default:
					printParametersAndExit( "Invalid parameters!" );
			}
		}
		
		System.out.println( "please wait... " );
		
		// When the same flag is given twice, no check ensures both -c and -d were supplied; an
		// unset one stays an empty string.
		SplitterTagger tagger = new SplitterTagger( c );
		tagger.markFiles( d );
	}
}
