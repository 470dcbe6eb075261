/*
 * Writes ARFF files through the output stream fos that FileManager provides. A header method emits
 * an @relation line, then one @attribute line per feature through the two setAttributeHeader
 * overloads, then a closing @data marker; after that, each setData call appends one
 * comma-separated row. Rows carry no attribute names, so the order and number of values in each
 * row must match the declarations written before them, including whether the second-pass
 * attributes and the trailing class were declared. convertToArff runs this sequence for person or
 * organization vectors read from a libSVM-style text file and then closes the file, and main
 * applies it to two second-pass training sets.
 */
package ipl.util.file_manager;

import ipl.nerc.preprocessing.TextPreprocessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Every fos.write in this class sits in a try/catch that prints the stack trace and carries on. A
 * failed write therefore never reaches the caller and can leave a partly written header or row in
 * the file.
 */
public class ArffFileManager extends FileManager
{

	/**
	 * The path goes to FileManager, which supplies the fos stream and closeFile used below.
	 * Construct the manager before calling any header or data method.
	 */
	public ArffFileManager (String file)
	{
		super (file);
	}
	
	/**
	 *	Writes based on defined fos the header line that defines value names for 
	 * a categorical attribute.
	 * @param attributeName
	 * @param possibleValues
	 */
	private void setAttributeHeader (String attributeName, String[] possibleValues)
	{
		// Joins the values with commas and no spaces. For name "isDot" and {"-1", "1"} this gives
		// "@attribute isDot {-1,1}" followed by a newline. An empty array gives "{}".
		String attrHeader="@attribute "+attributeName+" {";
		for (int i=0; i<possibleValues.length; i++)
		{
			attrHeader += possibleValues[i];
			// Skipping the comma after the last index keeps the value list from ending in a
			// trailing comma.
			if (i != possibleValues.length-1)
			{
				attrHeader += ",";
			}
		}
		attrHeader += "}\n";
		try {
			// getBytes uses the platform default charset, so any non-ASCII attribute name or value
			// is encoded according to that setting.
			fos.write(attrHeader.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setAttributeHeader(String attributeName, String possibleValues)
	{
		String attrHeader="@attribute "+attributeName+" "+possibleValues+"\n";

		
		try {
			fos.write(attrHeader.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setHeader (String header)
	{
		try
		{
			fos.write(header.getBytes());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the header of the arff (based on defined fos attribute) describing the features
	 * modeling Perssons.
	 */
	public void setHeaderForPerson(boolean mark, boolean firstPass) {
		// The @relation line has to come before any @attribute line. This header uses the fixed
		// name "nerc" for both passes.
		try
		{
			fos.write("@relation nerc\n".getBytes());
		}
		 catch(Exception e)
		 {
		 	e.printStackTrace();
		 }
		 
			// Every nominal feature here, and the class, is coded as the strings -1 and 1. A row
			// value outside that pair does not match the declared set.
			String[] vals1 = {"-1", "1"};
		 

			 // Seven window groups follow, in this order: ---, --, -, unprefixed, +, ++, +++. Each
			 // declares its own feature list, and the lists are not identical. A column change in
			 // one group affects only the row layout at that group's position.
			 setAttributeHeader("---isEndOfPeriod", vals1);
			 setAttributeHeader("---length", "real");
			 setAttributeHeader("---isFirstLetterCapital", vals1);
			  setAttributeHeader("---isCapitalized", vals1);
			  setAttributeHeader("---grEnding", vals1);
			  setAttributeHeader("---isGrWord", vals1);
			  setAttributeHeader("---isEnWord", vals1);
			  setAttributeHeader("---isNumber", vals1);		  
			  setAttributeHeader("---inPlural", vals1);
			  setAttributeHeader("---isDot", vals1);
			  setAttributeHeader("---isComma", vals1);
			  setAttributeHeader("---isAdjective", vals1);
			  setAttributeHeader("---grPrefix", vals1);
			  setAttributeHeader("---grSuffix", vals1);
			  // greekNamesList and clf are declared real rather than nominal, so rows may carry
			  // any numeric value for them.
			  setAttributeHeader("---greekNamesList", "real");
			  setAttributeHeader("---insideSubtitle", vals1);
			  setAttributeHeader("---inGenetive", vals1);
			  setAttributeHeader("---sigmaTel", vals1);
			  setAttributeHeader("---ypoyrg-xrhm", vals1);
			  setAttributeHeader("---clf", "real");
			  setAttributeHeader("---isSlash", vals1);
			  setAttributeHeader("---isDash", vals1);

			  
			  // Each group gets the numeric FP attributes that its window position computes only on
			  // the second pass, so first-pass and second-pass files have different column counts.
			  if (!firstPass)
			  {			  
				  setAttributeHeader("---orgFPProbability", "real");
				  setAttributeHeader("---distFromPrevPerFP", "real");
				  setAttributeHeader("---distFromFollowingPerFP", "real");
			  }
			  
			  
			
			
			 // Unlike the --- group above, this group declares no isSlash. Its second-pass block
			 // also adds perFPProbability and both sure-list attributes.
			 setAttributeHeader("--isEndOfPeriod", vals1);
			 setAttributeHeader("--length", "real");
			 setAttributeHeader("--isFirstLetterCapital", vals1);
			  setAttributeHeader("--isCapitalized", vals1);
			  setAttributeHeader("--grEnding", vals1);
			  setAttributeHeader("--isGrWord", vals1);
			  setAttributeHeader("--isEnWord", vals1);
			  setAttributeHeader("--isNumber", vals1);		  
			  setAttributeHeader("--inPlural", vals1);
			  setAttributeHeader("--isDot", vals1);
			  setAttributeHeader("--isComma", vals1);
			  setAttributeHeader("--isAdjective", vals1);
			  setAttributeHeader("--grPrefix", vals1);
			  setAttributeHeader("--grSuffix", vals1);
			  setAttributeHeader("--greekNamesList", "real");
			  setAttributeHeader("--insideSubtitle", vals1);
			  setAttributeHeader("--inGenetive", vals1);
			  setAttributeHeader("--sigmaTel", vals1);
			  setAttributeHeader("--ypoyrg-xrhm", vals1);
			  setAttributeHeader("--clf", "real");
			  setAttributeHeader("--isDash", vals1);

			  // The six attributes in this block are added only for second-pass headers. A
			  // second-pass row therefore needs six extra values at exactly this point of the
			  // layout.
			  if (!firstPass)
			  {
				  setAttributeHeader("--perFPProbability", "real");
				  setAttributeHeader("--orgFPProbability", "real");
				  setAttributeHeader("--inPerFPSureList", "real");
				  setAttributeHeader("--inOrgFPSureList", "real");
				  setAttributeHeader("--distFromPrevPerFP", "real");
				  setAttributeHeader("--distFromFollowingPerFP", "real");
			  }


			 // The - group declares isSlash again, so it has one more first-pass column than the
			 // -- group.
			 setAttributeHeader("-isEndOfPeriod", vals1);
		 setAttributeHeader("-length", "real");
		 setAttributeHeader("-isFirstLetterCapital", vals1);
		  setAttributeHeader("-isCapitalized", vals1);
		  setAttributeHeader("-grEnding", vals1);
		  setAttributeHeader("-isGrWord", vals1);
		  setAttributeHeader("-isEnWord", vals1);
		  setAttributeHeader("-isNumber", vals1);		  
		  setAttributeHeader("-inPlural", vals1);
		  setAttributeHeader("-isDot", vals1);
		  setAttributeHeader("-isComma", vals1);
		  setAttributeHeader("-isAdjective", vals1);
		  setAttributeHeader("-grPrefix", vals1);
		  setAttributeHeader("-grSuffix", vals1);
		  setAttributeHeader("-greekNamesList", "real");
		  setAttributeHeader("-insideSubtitle", vals1);
		  setAttributeHeader("-inGenetive", vals1);
		  setAttributeHeader("-sigmaTel", vals1);
		  setAttributeHeader("-ypoyrg-xrhm", vals1);
		  setAttributeHeader("-clf", "real");
		  setAttributeHeader("-isSlash", vals1);
		  setAttributeHeader("-isDash", vals1);

		  if (!firstPass)
		  {
			  setAttributeHeader("-perFPProbability", "real");
			  setAttributeHeader("-orgFPProbability", "real");
			  setAttributeHeader("-inOrgFPSureList", "real");
			  setAttributeHeader("-distFromFollowingPerFP", "real");
		  }
		  
		  
		  
		  
		  // The unprefixed group declares neither isNumber nor isSlash, so its column count
		  // differs from the groups on either side.
		  setAttributeHeader("isEndOfPeriod", vals1);
		setAttributeHeader("length", "real");
	 setAttributeHeader("isFirstLetterCapital", vals1);
	  setAttributeHeader("isCapitalized", vals1);
	  setAttributeHeader("grEnding", vals1);
	  setAttributeHeader("isGrWord", vals1);
	  setAttributeHeader("isEnWord", vals1);
	 	  setAttributeHeader("inPlural", vals1);
	  setAttributeHeader("isDot", vals1);
	  setAttributeHeader("isComma", vals1);
	  setAttributeHeader("isAdjective", vals1);
	  setAttributeHeader("grPrefix", vals1);
	  setAttributeHeader("grSuffix", vals1);
	  setAttributeHeader("greekNamesList", "real");
	  setAttributeHeader("insideSubtitle", vals1);
	  setAttributeHeader("inGenetive", vals1);
	  setAttributeHeader("sigmaTel", vals1);
	  setAttributeHeader("ypoyrg-xrhm", vals1);
	  setAttributeHeader("clf", "real");
	  setAttributeHeader("isDash", vals1);

	  if (!firstPass)
	  {
		  setAttributeHeader("perFPProbability", "real");
		  setAttributeHeader("orgFPProbability", "real");
		  setAttributeHeader("inPerFPSureList", "real");
		  setAttributeHeader("distFromPrevPerFP", "real");
		  setAttributeHeader("distFromFollowingPerFP", "real");
		  setAttributeHeader("distFromFollowingOrgFP", "real");
	  }
	
	
		  // The + group keeps greekNamesList and ypoyrg-xrhm but declares no clf. In its
		  // second-pass block it adds both prev and both following distance attributes.
		  setAttributeHeader("+isEndOfPeriod", vals1);
		setAttributeHeader("+length", "real");
	 setAttributeHeader("+isFirstLetterCapital", vals1);
	  setAttributeHeader("+isCapitalized", vals1);
	  setAttributeHeader("+grEnding", vals1);
	  setAttributeHeader("+isGrWord", vals1);
	  setAttributeHeader("+isEnWord", vals1);
	  setAttributeHeader("+isNumber", vals1);		  
	  setAttributeHeader("+inPlural", vals1);
	  setAttributeHeader("+isDot", vals1);
	  setAttributeHeader("+isComma", vals1);
	  setAttributeHeader("+isAdjective", vals1);
	  setAttributeHeader("+grPrefix", vals1);
	  setAttributeHeader("+grSuffix", vals1);
	  setAttributeHeader("+greekNamesList", "real");
	  setAttributeHeader("+insideSubtitle", vals1);
	  setAttributeHeader("+inGenetive", vals1);
	  setAttributeHeader("+sigmaTel", vals1);
	  setAttributeHeader("+ypoyrg-xrhm", vals1);
	  setAttributeHeader("+isSlash", vals1);
	  setAttributeHeader("+isDash", vals1);

	  if (!firstPass)
	  {
		  setAttributeHeader("+perFPProbability", "real");
		  setAttributeHeader("+orgFPProbability", "real");
		  setAttributeHeader("+inPerFPSureList", "real");
		  setAttributeHeader("+inOrgFPSureList", "real");
		  setAttributeHeader("+distFromPrevPerFP", "real");
		  setAttributeHeader("+distFromPrevOrgFP", "real");
		  setAttributeHeader("+distFromFollowingPerFP", "real");
		  setAttributeHeader("+distFromFollowingOrgFP", "real");
	  }
	
	
		  // The ++ group drops greekNamesList, ypoyrg-xrhm and clf, leaving nineteen first-pass
		  // columns.
		  setAttributeHeader("++isEndOfPeriod", vals1);
		setAttributeHeader("++length", "real");
	 setAttributeHeader("++isFirstLetterCapital", vals1);
	  setAttributeHeader("++isCapitalized", vals1);
	  setAttributeHeader("++grEnding", vals1);
	  setAttributeHeader("++isGrWord", vals1);
	  setAttributeHeader("++isEnWord", vals1);
	  setAttributeHeader("++isNumber", vals1);		  
	  setAttributeHeader("++inPlural", vals1);
	  setAttributeHeader("++isDot", vals1);
	  setAttributeHeader("++isComma", vals1);
	  setAttributeHeader("++isAdjective", vals1);
	  setAttributeHeader("++grPrefix", vals1);
	  setAttributeHeader("++grSuffix", vals1);
	  setAttributeHeader("++insideSubtitle", vals1);
	  setAttributeHeader("++inGenetive", vals1);
	  setAttributeHeader("++sigmaTel", vals1);
	  setAttributeHeader("++isSlash", vals1);
	  setAttributeHeader("++isDash", vals1);

	  if (!firstPass)
	  {  
		  setAttributeHeader("++perFPProbability", "real");
		  setAttributeHeader("++orgFPProbability", "real");
		  setAttributeHeader("++inPerFPSureList", "real");
		  setAttributeHeader("++inOrgFPSureList", "real");
		  setAttributeHeader("++distFromPrevPerFP", "real");
		  setAttributeHeader("++distFromPrevOrgFP", "real");
		  setAttributeHeader("++distFromFollowingPerFP", "real");
		  setAttributeHeader("++distFromFollowingOrgFP", "real");
	  }
	
	
		  // The +++ group has greekNamesList and ypoyrg-xrhm but no clf and no isSlash.
		  setAttributeHeader("+++isEndOfPeriod", vals1);
		setAttributeHeader("+++length", "real");
	 setAttributeHeader("+++isFirstLetterCapital", vals1);
	  setAttributeHeader("+++isCapitalized", vals1);
	  setAttributeHeader("+++grEnding", vals1);
	  setAttributeHeader("+++isGrWord", vals1);
	  setAttributeHeader("+++isEnWord", vals1);
	  setAttributeHeader("+++isNumber", vals1);		  
	  setAttributeHeader("+++inPlural", vals1);
	  setAttributeHeader("+++isDot", vals1);
	  setAttributeHeader("+++isComma", vals1);
	  setAttributeHeader("+++isAdjective", vals1);
	  setAttributeHeader("+++grPrefix", vals1);
	  setAttributeHeader("+++grSuffix", vals1);
	   setAttributeHeader("+++greekNamesList", "real");
	  setAttributeHeader("+++insideSubtitle", vals1);
	  setAttributeHeader("+++inGenetive", vals1);
	  setAttributeHeader("+++sigmaTel", vals1);
	  setAttributeHeader("+++ypoyrg-xrhm", vals1);
	  setAttributeHeader("+++isDash", vals1);
	  
	  if (!firstPass)
	  {
		  setAttributeHeader("+++perFPProbability", "real");
		  setAttributeHeader("+++orgFPProbability", "real");
		  setAttributeHeader("+++inPerFPSureList", "real");
		  setAttributeHeader("+++distFromPrevPerFP", "real");
		  setAttributeHeader("+++distFromPrevOrgFP", "real");
		  setAttributeHeader("+++distFromFollowingPerFP", "real");
		  setAttributeHeader("+++distFromFollowingOrgFP", "real");
	  }
	  
	  
  
		  // The attributes from here on are not tied to a window position. They appear in both
		  // passes, after all seven groups.
		  setAttributeHeader("mr", vals1);
		  setAttributeHeader("messrs", vals1);
		  setAttributeHeader("PERfrequencyPrevList5to20dist7", "real");
		  setAttributeHeader("PERfrequencyPrevList5to20dist1", "real");
		  setAttributeHeader("PERfrequencyPrevList3to4dist7", "real");
		  setAttributeHeader("PERfrequencyPrevList3to4dist1", "real");
		  setAttributeHeader("PERfrequencyPrevList1to2dist7", "real");
		  setAttributeHeader("PERfrequencyPrevList1to2dist1", "real");
		
		 
		 
		  
		  // The ORG frequency list in this header starts at 5to20dist1.
		  // ORGfrequencyPrevList5to20dist7 is not declared here, although setHeaderForOrganization
		  // declares it.
		  setAttributeHeader("ORGfrequencyPrevList5to20dist1", "real");
		   setAttributeHeader("ORGfrequencyPrevList3to4dist7", "real");
		  setAttributeHeader("ORGfrequencyPrevList3to4dist1", "real");
		  setAttributeHeader("ORGfrequencyPrevList1to2dist7", "real");
		  setAttributeHeader("ORGfrequencyPrevList1to2dist1", "real");
		  
		  // Seven binary flags, one for each threshold from 1 to 7, each coded -1/1 like the other
		  // nominal features.
		  setAttributeHeader("distFromStartLessThan1", vals1);
		  setAttributeHeader("distFromStartLessThan2", vals1);
		  setAttributeHeader("distFromStartLessThan3", vals1);
		  setAttributeHeader("distFromStartLessThan4", vals1);
		  setAttributeHeader("distFromStartLessThan5", vals1);
		  setAttributeHeader("distFromStartLessThan6", vals1);
		  setAttributeHeader("distFromStartLessThan7", vals1);
		 
		 // The class is declared only when mark is true. When it is false, setData still moves
		 // element 0 of each vector to the end of the row. Each vector must then have exactly as
		 // many elements as there are declared attributes, with its first element being the last
		 // feature.
		 if (mark)
		  setAttributeHeader("class", vals1);
		 
		 try
		 {
		 	// No newline follows @data. Each setData row begins with "\n", which ends this line,
		 	// so a file with no rows ends on "@data".
		 	fos.write("@data".getBytes());
		 }
		 catch(Exception e)
		 {
		 	e.printStackTrace();
		 }
		
	}


/**
 * Writes the header of the arff (based on defined fos attribute) describing the features
 * modeling Organisations.
 */
public void setHeaderForOrganization(	boolean mark, boolean firstPass)
{
	// The relation name encodes the pass: "orgFP" for the first pass and "orgSP" for the second.
	// The person header uses the same name for both passes.
	try
	{
		fos.write(("@relation org"+(firstPass?"FP":"SP")+"\n").getBytes());
	}
	 catch(Exception e)
	 {
	 	e.printStackTrace();
	 }
	 
		// The same -1/1 coding as the person header applies to every nominal feature and to the
		// class here.
		String[] vals1 = {"-1", "1"};
	 		
	 
	

		 // The group order matches setHeaderForPerson, but the lists differ. For example, this ---
		 // group adds seven second-pass attributes where the person header adds three.
		 setAttributeHeader("---isEndOfPeriod", vals1);
		 setAttributeHeader("---length", "real");
		 setAttributeHeader("---isFirstLetterCapital", vals1);
		  setAttributeHeader("---isCapitalized", vals1);
		  setAttributeHeader("---grEnding", vals1);
		  setAttributeHeader("---isGrWord", vals1);
		  setAttributeHeader("---isEnWord", vals1);
		  setAttributeHeader("---isNumber", vals1);		  
		  setAttributeHeader("---inPlural", vals1);
		  setAttributeHeader("---isDot", vals1);
		  setAttributeHeader("---isComma", vals1);
		  setAttributeHeader("---isAdjective", vals1);
		  setAttributeHeader("---grPrefix", vals1);
		  setAttributeHeader("---grSuffix", vals1);
		  setAttributeHeader("---greekNamesList", "real");
		  setAttributeHeader("---insideSubtitle", vals1);
		  setAttributeHeader("---inGenetive", vals1);
		  setAttributeHeader("---sigmaTel", vals1);
		  setAttributeHeader("---ypoyrg-xrhm", vals1);
		  setAttributeHeader("---clf", "real");
		  setAttributeHeader("---isSlash", vals1);
		  setAttributeHeader("---isDash", vals1);

		  
		  if (!firstPass)
		  {			  
			  setAttributeHeader("---perFPProbability", "real");
			  setAttributeHeader("---orgFPProbability", "real");
			  setAttributeHeader("---inOrgFPSureList", "real");
			  setAttributeHeader("---distFromPrevPerFP", "real");
			  setAttributeHeader("---distFromPrevOrgFP", "real");
			  setAttributeHeader("---distFromFollowingPerFP", "real");
			  setAttributeHeader("---distFromFollowingOrgFP", "real");
		  }
		  
		  
		
		
		 // In this header the -- group declares isSlash, and its second-pass block matches the ---
		 // group's seven attributes.
		 setAttributeHeader("--isEndOfPeriod", vals1);
		 setAttributeHeader("--length", "real");
		 setAttributeHeader("--isFirstLetterCapital", vals1);
		  setAttributeHeader("--isCapitalized", vals1);
		  setAttributeHeader("--grEnding", vals1);
		  setAttributeHeader("--isGrWord", vals1);
		  setAttributeHeader("--isEnWord", vals1);
		  setAttributeHeader("--isNumber", vals1);		  
		  setAttributeHeader("--inPlural", vals1);
		  setAttributeHeader("--isDot", vals1);
		  setAttributeHeader("--isComma", vals1);
		  setAttributeHeader("--isAdjective", vals1);
		  setAttributeHeader("--grPrefix", vals1);
		  setAttributeHeader("--grSuffix", vals1);
		  setAttributeHeader("--greekNamesList", "real");
		  setAttributeHeader("--insideSubtitle", vals1);
		  setAttributeHeader("--inGenetive", vals1);
		  setAttributeHeader("--sigmaTel", vals1);
		  setAttributeHeader("--ypoyrg-xrhm", vals1);
		  setAttributeHeader("--clf", "real");
		  setAttributeHeader("--isSlash", vals1);
		  setAttributeHeader("--isDash", vals1);

		  if (!firstPass)
		  {
			  setAttributeHeader("--perFPProbability", "real");
			  setAttributeHeader("--orgFPProbability", "real");
			  setAttributeHeader("--inOrgFPSureList", "real");
			  setAttributeHeader("--distFromPrevPerFP", "real");
			  setAttributeHeader("--distFromPrevOrgFP", "real");
			  setAttributeHeader("--distFromFollowingPerFP", "real");
			  setAttributeHeader("--distFromFollowingOrgFP", "real");
		  }


		 // The - group's second-pass block has eight attributes, including both sure-list flags.
		 setAttributeHeader("-isEndOfPeriod", vals1);
	 setAttributeHeader("-length", "real");
	 setAttributeHeader("-isFirstLetterCapital", vals1);
	  setAttributeHeader("-isCapitalized", vals1);
	  setAttributeHeader("-grEnding", vals1);
	  setAttributeHeader("-isGrWord", vals1);
	  setAttributeHeader("-isEnWord", vals1);
	  setAttributeHeader("-isNumber", vals1);		  
	  setAttributeHeader("-inPlural", vals1);
	  setAttributeHeader("-isDot", vals1);
	  setAttributeHeader("-isComma", vals1);
	  setAttributeHeader("-isAdjective", vals1);
	  setAttributeHeader("-grPrefix", vals1);
	  setAttributeHeader("-grSuffix", vals1);
	  setAttributeHeader("-greekNamesList", "real");
	  setAttributeHeader("-insideSubtitle", vals1);
	  setAttributeHeader("-inGenetive", vals1);
	  setAttributeHeader("-sigmaTel", vals1);
	  setAttributeHeader("-ypoyrg-xrhm", vals1);
	  setAttributeHeader("-clf", "real");
	  setAttributeHeader("-isSlash", vals1);
	  setAttributeHeader("-isDash", vals1);

	  if (!firstPass)
	  {
		  setAttributeHeader("-perFPProbability", "real");
		  setAttributeHeader("-orgFPProbability", "real");
		  setAttributeHeader("-inPerFPSureList", "real");
		  setAttributeHeader("-inOrgFPSureList", "real");
		  setAttributeHeader("-distFromPrevPerFP", "real");
		  setAttributeHeader("-distFromPrevOrgFP", "real");
		  setAttributeHeader("-distFromFollowingPerFP", "real");
		  setAttributeHeader("-distFromFollowingOrgFP", "real");
	  }
	  
	  
	  
	  
	  // The unprefixed group here declares isNumber and isSlash, which the person header's
	  // unprefixed group omits.
	  setAttributeHeader("isEndOfPeriod", vals1);
	  setAttributeHeader("length", "real");
 setAttributeHeader("isFirstLetterCapital", vals1);
  setAttributeHeader("isCapitalized", vals1);
  setAttributeHeader("grEnding", vals1);
  setAttributeHeader("isGrWord", vals1);
  setAttributeHeader("isEnWord", vals1);
  setAttributeHeader("isNumber", vals1);		  
  setAttributeHeader("inPlural", vals1);
  setAttributeHeader("isDot", vals1);
  setAttributeHeader("isComma", vals1);
  setAttributeHeader("isAdjective", vals1);
  setAttributeHeader("grPrefix", vals1);
  setAttributeHeader("grSuffix", vals1);
  setAttributeHeader("greekNamesList", "real");
  setAttributeHeader("insideSubtitle", vals1);
  setAttributeHeader("inGenetive", vals1);
  setAttributeHeader("sigmaTel", vals1);
  setAttributeHeader("ypoyrg-xrhm", vals1);
  setAttributeHeader("clf", "real");
  setAttributeHeader("isSlash", vals1);
  setAttributeHeader("isDash", vals1);

  // The second-pass block for the unprefixed group has seven attributes but no
  // distFromFollowingPerFP.
  if (!firstPass)
  {
	  setAttributeHeader("perFPProbability", "real");
	  setAttributeHeader("orgFPProbability", "real");
	  setAttributeHeader("inPerFPSureList", "real");
	  setAttributeHeader("inOrgFPSureList", "real");
	  setAttributeHeader("distFromPrevPerFP", "real");
	  setAttributeHeader("distFromPrevOrgFP", "real");
	  setAttributeHeader("distFromFollowingOrgFP", "real");
  }


  // The + group has no length attribute, and neither do the ++ and +++ groups below, so their rows
  // skip that column.
  setAttributeHeader("+isEndOfPeriod", vals1);
setAttributeHeader("+isFirstLetterCapital", vals1);
setAttributeHeader("+isCapitalized", vals1);
setAttributeHeader("+grEnding", vals1);
setAttributeHeader("+isGrWord", vals1);
setAttributeHeader("+isEnWord", vals1);
setAttributeHeader("+isNumber", vals1);		  
setAttributeHeader("+inPlural", vals1);
setAttributeHeader("+isDot", vals1);
setAttributeHeader("+isComma", vals1);
setAttributeHeader("+isAdjective", vals1);
setAttributeHeader("+grPrefix", vals1);
setAttributeHeader("+grSuffix", vals1);
setAttributeHeader("+greekNamesList", "real");
setAttributeHeader("+insideSubtitle", vals1);
setAttributeHeader("+inGenetive", vals1);
setAttributeHeader("+sigmaTel", vals1);
setAttributeHeader("+ypoyrg-xrhm", vals1);
setAttributeHeader("+clf", "real");
setAttributeHeader("+isSlash", vals1);
setAttributeHeader("+isDash", vals1);

if (!firstPass)
{
  setAttributeHeader("+perFPProbability", "real");
  setAttributeHeader("+orgFPProbability", "real");
  setAttributeHeader("+inPerFPSureList", "real");
  setAttributeHeader("+inOrgFPSureList", "real");
  setAttributeHeader("+distFromPrevPerFP", "real");
  setAttributeHeader("+distFromPrevOrgFP", "real");
  setAttributeHeader("+distFromFollowingOrgFP", "real");
}


  // The ++ group keeps greekNamesList, ypoyrg-xrhm and clf, whereas the person header's ++ group
  // drops all three.
  setAttributeHeader("++isEndOfPeriod", vals1);
setAttributeHeader("++isFirstLetterCapital", vals1);
setAttributeHeader("++isCapitalized", vals1);
setAttributeHeader("++grEnding", vals1);
setAttributeHeader("++isGrWord", vals1);
setAttributeHeader("++isEnWord", vals1);
setAttributeHeader("++isNumber", vals1);		  
setAttributeHeader("++inPlural", vals1);
setAttributeHeader("++isDot", vals1);
setAttributeHeader("++isComma", vals1);
setAttributeHeader("++isAdjective", vals1);
setAttributeHeader("++grPrefix", vals1);
setAttributeHeader("++grSuffix", vals1);
setAttributeHeader("++greekNamesList", "real");
setAttributeHeader("++insideSubtitle", vals1);
setAttributeHeader("++inGenetive", vals1);
setAttributeHeader("++sigmaTel", vals1);
setAttributeHeader("++ypoyrg-xrhm", vals1);
setAttributeHeader("++clf", "real");
setAttributeHeader("++isSlash", vals1);
setAttributeHeader("++isDash", vals1);

if (!firstPass)
{  
  setAttributeHeader("++perFPProbability", "real");
  setAttributeHeader("++orgFPProbability", "real");
  setAttributeHeader("++inOrgFPSureList", "real");
  setAttributeHeader("++distFromPrevPerFP", "real");
  setAttributeHeader("++distFromPrevOrgFP", "real");
  setAttributeHeader("++distFromFollowingOrgFP", "real");
}


  // The +++ group declares neither greekNamesList nor isSlash. Its second-pass block stops after
  // the two prev distance attributes.
  setAttributeHeader("+++isEndOfPeriod", vals1);
  
setAttributeHeader("+++isFirstLetterCapital", vals1);
setAttributeHeader("+++isCapitalized", vals1);
setAttributeHeader("+++grEnding", vals1);
setAttributeHeader("+++isGrWord", vals1);
setAttributeHeader("+++isEnWord", vals1);
setAttributeHeader("+++isNumber", vals1);		  
setAttributeHeader("+++inPlural", vals1);
setAttributeHeader("+++isDot", vals1);
setAttributeHeader("+++isComma", vals1);
setAttributeHeader("+++isAdjective", vals1);
setAttributeHeader("+++grPrefix", vals1);
setAttributeHeader("+++grSuffix", vals1);
setAttributeHeader("+++insideSubtitle", vals1);
setAttributeHeader("+++inGenetive", vals1);
setAttributeHeader("+++sigmaTel", vals1);
setAttributeHeader("+++ypoyrg-xrhm", vals1);
setAttributeHeader("+++clf", "real");
setAttributeHeader("+++isDash", vals1);

if (!firstPass)
{
  setAttributeHeader("+++perFPProbability", "real");
  setAttributeHeader("+++orgFPProbability", "real");
  setAttributeHeader("+++inOrgFPSureList", "real");
  setAttributeHeader("+++distFromPrevPerFP", "real");
  setAttributeHeader("+++distFromPrevOrgFP", "real");
}
  

	  // The context attributes are the same as in setHeaderForPerson except for the extra
	  // ORGfrequencyPrevList5to20dist7 below.
	  setAttributeHeader("mr", vals1);
	  setAttributeHeader("messrs", vals1);
		setAttributeHeader("PERfrequencyPrevList5to20dist7", "real");
		  setAttributeHeader("PERfrequencyPrevList5to20dist1", "real");
		  setAttributeHeader("PERfrequencyPrevList3to4dist7", "real");
		  setAttributeHeader("PERfrequencyPrevList3to4dist1", "real");
		  setAttributeHeader("PERfrequencyPrevList1to2dist7", "real");
		  setAttributeHeader("PERfrequencyPrevList1to2dist1", "real");
		
		 
		 
		  // This line is the one context attribute that setHeaderForPerson does not declare.
		  setAttributeHeader("ORGfrequencyPrevList5to20dist7", "real");
		  setAttributeHeader("ORGfrequencyPrevList5to20dist1", "real");
		   setAttributeHeader("ORGfrequencyPrevList3to4dist7", "real");
		  setAttributeHeader("ORGfrequencyPrevList3to4dist1", "real");
		  setAttributeHeader("ORGfrequencyPrevList1to2dist7", "real");
		  setAttributeHeader("ORGfrequencyPrevList1to2dist1", "real");
		  
		  setAttributeHeader("distFromStartLessThan1", vals1);
		  setAttributeHeader("distFromStartLessThan2", vals1);
		  setAttributeHeader("distFromStartLessThan3", vals1);
		  setAttributeHeader("distFromStartLessThan4", vals1);
		  setAttributeHeader("distFromStartLessThan5", vals1);
		  setAttributeHeader("distFromStartLessThan6", vals1);
		  setAttributeHeader("distFromStartLessThan7", vals1);
		 
	 // As in the person header, the class is declared last so that setData's move of element 0 to
	 // the row end lines up with it.
	 if (mark)setAttributeHeader("class", vals1);
	 
	 try
	 {
	   fos.write("@data".getBytes());
	 }
	 catch (Exception e)
	 {
	   e.printStackTrace();
	 }
}

public void setHeaderForLocation(boolean mark, boolean firstPass) {

}

/**
 * Writes the header of the arff (based on defined fos attribute) describing the features
 * modeling Periods defining potentail sentence boundaries.
 */
public void setHeaderForPeriodSeparator(boolean mark)
{
// The period-separator header has one fixed layout with no pass switch. Its relation is named
// "dot", and its nominal codes start at 0 instead of the -1/1 used above.
try
{
	fos.write("@relation dot\n".getBytes());
}
 catch(Exception e)
 {
 	e.printStackTrace();
 }
 
	// The four value sets have 2, 3, 4 and 5 codes. Each attribute below must receive only codes
	// from the set it is declared with.
	String[] vals1 = {"0", "1"};
	String[] vals2 = {"0","1","2"};
	String[] vals3 = {"0","1","2","3"};
	String[] vals4 = {"0","1","2","3","4"};
	
	 // Columns run greekFinal, the two dot distances, the three _ features and the three +
	 // features. That gives nine, plus the class when mark is true.
	 setAttributeHeader("greekFinal", vals4);
	 
	  setAttributeHeader("previousDotDistance", vals2);
	  setAttributeHeader("nextDotDistance", vals2);
	  setAttributeHeader("_wordType", vals4);
	  setAttributeHeader("_length", vals2);
	  setAttributeHeader("_capitalLetter", vals3);
	  setAttributeHeader("+wordType", vals4);
	  setAttributeHeader("+length", vals2);
	  setAttributeHeader("+capitalLetter", vals3);
	 
	 
	 
	 // With mark true, the class takes the 0/1 set and becomes the tenth column.
	 if (mark)setAttributeHeader("class", vals1);
	 
	 try
	 {
	 	fos.write("@data".getBytes());
	 }
	 catch(Exception e)
	 {
	 	e.printStackTrace();
	 }
	
}

@Override
public void setData(String[] attrVector)
{
	// Builds one row. The vector's elements from index 1 onward are joined with commas, then
	// element 0 is appended last, which places a leading libSVM class in the class column declared
	// at the end of the header. For example, {"1", "0.5", "-1"} becomes "\n0.5,-1,1", and a
	// one-element vector {"1"} becomes "\n1". An empty array throws
	// ArrayIndexOutOfBoundsException.
	String attributes="\n";
	final int l=attrVector.length;
	for (int i=1; i<l; i++)
	{
		// Values are copied as they are, with no quoting. A value that contains a comma would be
		// read as two columns.
		attributes += attrVector[i]+",";
	}
	// Element 0 gets no trailing comma, so the row ends cleanly.
	attributes += attrVector[0];
	try
	{
		fos.write(attributes.getBytes());
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Writes the header, then one row per input line, then closes the file. For a category other than
 * PERSON or ORGANIZATION no header is written at all, yet every line is still added as a data row.
 * The header is written before the input file is opened, so a read failure leaves a file holding
 * only the header.
 */
public static void convertToArff(String arffFileName, String libSVMFileName, String pass, String category) throws IOException
{
	ArffFileManager arffManager = new ArffFileManager(arffFileName);
	// The category test ignores case, so "person" and "Person" select the person layout too.
	if (category.equalsIgnoreCase("PERSON"))
	{	
		// Any pass string other than FIRST_PASS (ignoring case) counts as a second pass and adds
		// the FP attributes of every window position.
		arffManager.setHeaderForPerson(true, pass.equalsIgnoreCase("FIRST_PASS"));
	}
	else if (category.equalsIgnoreCase("ORGANIZATION"))
	{	
		// The same FIRST_PASS test chooses the organization layout's pass, which also sets the
		// relation suffix FP or SP.
		arffManager.setHeaderForOrganization(true, pass.equalsIgnoreCase("FIRST_PASS"));
	}
	
	File f = new File(libSVMFileName);
	// The buffer is sized from the file length cast to int. For a missing file File.length()
	// returns 0, and the FileInputStream constructor then throws FileNotFoundException, which is
	// printed and rethrown below.
	byte[] buff =  new byte[(int)f.length()]; 
	try
	{						 
		FileInputStream fis = new FileInputStream(f);
		fis.read(buff);
		fis.close();
	}
	catch(IOException e)
	{
		e.printStackTrace();
		// no ARFF is reported for vectors that can't be read
		throw e;
	}
	
	// The bytes are decoded with the platform default charset before the text goes to
	// TextPreprocessor.
	String text = new String(buff);
	text = TextPreprocessor.removeNoisySpaces(text);
	
	// StringTokenizer returns no empty tokens, so consecutive newlines produce no blank rows.
	StringTokenizer strTok = new StringTokenizer(text, "\n");
	// Prints the number of input lines to standard error before conversion starts.
	System.err.println( strTok.countTokens());
	while (strTok.hasMoreTokens())
	{
		String line = strTok.nextToken();
		
		// libSVM line: class followed by index:value pairs; keep only the values
		StringTokenizer vector	= new StringTokenizer (line, " :" );
		// Space and colon both act as separators, so "1 3:0.5 7:-1" gives five tokens: "1", "3",
		// "0.5", "7" and "-1". That sizes the array at 5/2+1 = 3, enough for the class and two
		// values.
		String[] featvector 	= new String[vector.countTokens()/2 +1];
		
		int i = 0;
		// The first token goes into slot 0, which setData later writes at the end of the row.
		featvector[i++]	= vector.nextToken();	
		while(vector.hasMoreTokens())
		{
			// The index token is dropped, so values land by position alone. A line that leaves out
			// an index shifts every later column, and an index with no value after it, such as
			// "3:" at the end, makes nextToken throw NoSuchElementException.
			vector.nextToken();
			featvector[i++]	= vector.nextToken();
		}		
		arffManager.setData(featvector);			
	}
	// The file is closed once, after the last row, so no further setData call can follow on this
	// manager.
	arffManager.closeFile();
	// getCanonicalPath resolves the relative path against the working directory and can itself
	// throw IOException.
	System.out.println("Arrf file created at:\n"+new File(arffFileName).getCanonicalPath());
	
	
}

public static void main(String[]args) throws IOException
{
	// The result of mkdirs is ignored. The doubled slash resolves to a single separator, and the
	// directory is created relative to the working directory.
	new File("./files//arffs/").mkdirs();
	
	// Both calls pass SECOND_PASS, so each header includes the second-pass attributes and the
	// class. The input vector files are read from ./system/training_vectors relative to the
	// working directory.
	convertToArff("./files//arffs//SECOND_PASS_TRAIN_PERSON.arff",
			"./system/training_vectors/SECOND_PASS_TRAIN_PERSON", "SECOND_PASS", "PERSON");
	convertToArff("./files//arffs//SECOND_PASS_TRAIN_ORGANIZATION.arff",
			"./system/training_vectors/SECOND_PASS_TRAIN_ORGANIZATION", "SECOND_PASS", "ORGANIZATION");

}

}
