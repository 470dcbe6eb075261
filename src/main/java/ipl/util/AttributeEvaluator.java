/*
 * Reads an ARFF file into memory and splits it at "@data": the header lines become name/type pairs
 * in attributes, and the data rows become string vectors in attrVectors, with the last attribute
 * serving as the class. The constructor must load the header before the rows, because the rows are
 * sized by the attribute count. evaluate writes a separate two-attribute ARFF file for one
 * attribute, and main does this for every attribute except the class.
 */
package ipl.util;

import ipl.nerc.preprocessing.TextPreprocessor;
import ipl.util.file_manager.ArffFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.StringTokenizer;

public class AttributeEvaluator
{
	String[][] attrVectors;
	String[][] attributes;
	
	final int numOfClassValues;
	final int numOfAttributes;
	final int numOfInstances;
	
	public AttributeEvaluator( File arffFile )
	{
		String text = "";
		try 
		{
			FileInputStream fis = new FileInputStream( arffFile );
			byte[] buff = new byte[(int)arffFile.length()];
			fis.read( buff );
			fis.close();
			
			text = new String( buff );
			text = TextPreprocessor.removeNoisySpaces( text );
		}catch( Exception e ) {
			e.printStackTrace();
		}
		
		// If "@data" is absent, or the read failed and text is empty, index is -1 and the
		// substring call below throws StringIndexOutOfBoundsException.
		int index = text.indexOf( "@data" );
		numOfAttributes = loadAttrValues( text.substring( 0 , index ) );
		numOfInstances = loadAttrVectors( text.substring( index ) );
		numOfClassValues = initNumOfClassValues();
	}
	
	private int loadAttrValues( String header )
	{
		// Drops the first header line, the relation line, so each remaining line must read
		// "@attribute name type", with both name and type as single space-free tokens.
		header = header.substring( header.indexOf( "\n" ) + 1 );
		
		StringTokenizer lineTok = new StringTokenizer( header , "\n" );
		int numAttr = lineTok.countTokens();
		attributes = new String[numAttr][2];
		
		for( int i = 0; i < numAttr; i++ )
		{
			String line = lineTok.nextToken();
			StringTokenizer tok = new StringTokenizer( line , " " );
			tok.nextToken();
			attributes[i][0] = tok.nextToken();
			attributes[i][1] = tok.nextToken();
		}
		
		return numAttr;
	}
	
	private int loadAttrVectors( String body )
	{
		// Skips the "@data" line itself, so each following line is one instance.
		body = body.substring( body.indexOf( "\n" ) + 1 );
		
		StringTokenizer lineTok = new StringTokenizer( body , "\n" );
		int numInstances = lineTok.countTokens();
		// numOfAttributes is already set here because the constructor assigns it from
		// loadAttrValues first.
		attrVectors = new String[numInstances][numOfAttributes];
		
		for( int i = 0; i < numInstances; i++ )
		{
			String line = lineTok.nextToken();
			StringTokenizer attr = new StringTokenizer( line , "," );
			// Values past numOfAttributes are ignored, and a row with fewer values throws
			// NoSuchElementException.
			for( int j = 0; j < numOfAttributes; j++ )
				attrVectors[i][j] = attr.nextToken();
		}
		
		return numInstances;
	}
	
	private int initNumOfClassValues()
	{
		// Counts the comma-separated pieces of the class type, e.g. "{yes,no,maybe}" splits into
		// "{yes", "no" and "maybe}", giving 3.
		StringTokenizer strTok = new StringTokenizer( attributes[attributes.length - 1][1] , "," );
		
		return strTok.countTokens();
	}
	
	public double[][] evaluate( int attr )
	{
		double[][] precision_recall = new double[numOfClassValues][2];
		
		// arff file with only two attributes:
		// - the current attribute
		// - the class attribute
		String trainFileName = "train" + attr + ".arff";
		// The name is relative to the working directory, e.g. attribute 3 writes train3.arff.
		ArffFileManager arffManager = new ArffFileManager( trainFileName );
		String header = "@relation nerc" + attr + "\n";
		header += "@attribute " + attributes[attr][0] + " " + attributes[attr][1] + "\n";
		header += "@attribute " + attributes[numOfAttributes - 1][0] + " " + attributes[numOfAttributes - 1][1] + "\n";
		header += "@data";
		
		arffManager.setHeader( header );
		
		// each row: the value of the attribute, then the class
		for( int i = 0; i < numOfInstances; i++ )
		{
			arffManager.setData( new String[] { attrVectors[i][numOfAttributes - 1], attrVectors[i][attr] } );
		}
		arffManager.closeFile();
		
		String[] parameters = new String[2];
		parameters[0] = "-t";
		parameters[1] = trainFileName;
		
		return precision_recall;
	}
	
	public static void main( String[] args ) throws Exception
	{
		if( args.length != 1 )
		{
			System.err.println( "You must give the path to the arrf file."+
					"\nYou must give only one argument to Attribute Evaluator class" +
					"\ne.g. java - AttributeEvaluator c:\\my_directory_path\\attributes.arff" );
			System.exit(-1);		
		}
		
		System.out.print("Loading arff file..." );
		AttributeEvaluator evaluator = new AttributeEvaluator( new File( args[0] ) );
		System.err.println( " DONE" );
		
		// The bound stops before the last attribute, since that one is the class.
		for( int i = 0; i < evaluator.numOfAttributes - 1; i++ )
		{
			System.out.print( "Evaluating attribute " + i + " of " +
					evaluator.numOfAttributes + " ..." );
			evaluator.evaluate( i );
			System.out.println( " DONE" );
		}
	}
}
