package ipl.splitter;

import ipl.core.Tokenizer;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;

/**
 * This is the main class of the Sentences Splitter module. 
 * It contains methods for the initialization, loading
 * of the classifier and the inserting of the EOP tags.
 */
public class SentenceSplitter  
{
	svm_model classifier;
	SplitterFeaturesManager featmanager;
	
	/**
	 * The constructor of the class, which loads the SVM classifier.
	 */
	public SentenceSplitter(String classifierfn)
	{
		try {
			// loading the splitter classifier
			classifier = svm.svm_load_model( classifierfn );
		}catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initializes the feature manager for the next processing file
	 * @param tokenizer The tokenizer of the processing file
	 */
	public void setTokenizer( Tokenizer tokenizer )
	{
		// A new feature manager is built for each file, so no offset from the previous file
		// carries over.
		featmanager = null;		
		featmanager = new SplitterFeaturesManager( tokenizer );
	}
	
	/**
	 * Inserts the eop tags at the end of the sentences.
	 */
	public void setSentenceTags()
	{
		String[] features;
		int offset = 0;	
			
		// A failed load in the constructor only prints the trace and leaves the classifier null,
		// so the process stops here instead.
		if( classifier == null )
		{
			System.err.println( "SentenceSplitter.setSentenceTags: Error" );
			System.exit( 1 );
		}
		
		try {						
			// from all possible sentences get the features as a vector of strings
			while( ( features = featmanager.getNextFeaturesVector() ) != null )
			{
				// finds the offset of the possible split
				offset = featmanager.getOffset();
				
				// Position 0 of the vector is not fed to the classifier, so only positions 1..n
				// become attribute nodes.
				int numOfAttributes = features.length - 1;				
				svm_node[] node = new svm_node[numOfAttributes];
				
				// load the split to the classifier
				for( int i = 1; i <= numOfAttributes ; i++ )
				{
					node[i-1] = new svm_node();
					// The node index matches the position in the features array, starting at 1, so
					// the numbering seen at training time is kept.
					node[i-1].index = i;				
					node[i-1].value = Double.parseDouble( features[i] );
				}
				
				// get the category from SVM classifier
				double category = svm.svm_predict(classifier, node);
				
				// if the split is a sentence split, set the appropriate token
				if(category >= 0) 
					featmanager.getTokens().get( offset ).setEndOfPeriod( true );
			}
		}catch( Exception e ) {
			e.printStackTrace();
		}
	}
}
