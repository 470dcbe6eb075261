package ipl.nerc.preprocessing;

/**
 * A class for cleaning text from web pages, retrieved from the Web,
 * provided it is found already in this format.
 * The usage of this class lean more towards private use than towards
 * common use as it is tuned to perform specific format need.
 * Moreover, if the input text does not comply with the format's specification,
 * it is quite possible that module won't perform as it had to.
 *
 */
public class TextPreprocessor {


	/**
	 * Removes noisy whitespace characters brought from html page,
	 * i.e. all whitespace characters except for EOL and spaces.
	 * This method should be called once in the beginning
	 * before all  the real processing. That is because it may change output
	 * text length or shift the order of characters there, so its invocation
	 * in the midst of the processing may cause to incorrect work of the latter.
	 * @param text Text to be cleaned
	 * @return Input text without the noisy whitespace characters.
	 */
	public static String removeNoisySpaces(String text) {


		// Only space and '\n' are kept among whitespace characters. Tabs, '\r' and other
		// whitespace characters are deleted one at a time.
		for(int i = 0; i < text.length(); i++) {

			if(Character.isWhitespace(text.charAt(i))) {

				if(text.charAt(i) == ' ' || text.charAt(i) == '\n')
					continue;

				String tmp;
				if(i == 0)
					tmp = text.substring(1, text.length());
				else {

					int start, end;
					start = i;
					end = start + 1; 
					tmp = text.substring(0, start);
					tmp = tmp.concat(text.substring(end, text.length()));
				}
				text = tmp;
				// check the character that moved into this position
				i--;
			}
		}

		return text;
	}

	/**
	 * Cuts the text so that it starts at the <tt><body></tt> tag,
	 * removes script blocks and all tags except for paragraph
	 * and heading tags, removes <tt>nbsp</tt> entities, noisy
	 * whitespace, spaces around newlines and repeated newlines,
	 * and replaces <tt><p></tt> tags with PARAGRAPH tags.
	 * @return Cleaned text or empty string if no <tt><body></tt>
	 * tag has been found.
	 */
	protected static String removeHTMLtags(String text) {


		if(text.toLowerCase().indexOf("<body") != -1) {

			// Everything before the first "<body" is dropped, matched case-insensitively. The tag
			// itself is left for the tag loop below to remove.
			text = text.substring(text.toLowerCase().indexOf("<body"));

			int start, end;
			String tmp;
			// Each script block is cut from its "<script" up to the end of the first "</script>"
			// after it, or up to the end of the text when it is never closed.
			while( (start = text.toLowerCase().indexOf("<script")) != -1) {

				end = text.toLowerCase().indexOf("</script>", start);
				end = end == -1 ? text.length() : end + ("</script>").length();
				tmp = text.substring(0, start);
				tmp = tmp.concat(text.substring(end, text.length()));
				text = tmp;
			}
			
			start = 0;
			// After a tag is removed, start is left unchanged because new text has moved into that
			// position. The scan moves forward only past tags that are kept.
			while( (start = text.indexOf("<", start)) != -1) {

				// "<p>" tags and heading tags of the forms "<h..." and "</h..." are kept. "<hr>"
				// is removed even though it starts with "<h".
				if(!text.toLowerCase().startsWith("<p>", start) 
						&&
						//	 tag found is neither paragraph's, nor heading's
						(!text.toLowerCase().startsWith("<h", start)
								||
								text.toLowerCase().startsWith("<hr>", start))
								&&
								!text.toLowerCase().startsWith("</h", start)) {

					// 		 remove the tag
					end = text.indexOf(">", start);
					tmp = text.substring(0, start);
					tmp = tmp.concat(text.substring(end + 1));
					text = tmp;
					continue;

				}

				start ++;
				continue;
			}

			// remove &nbsp entities from the text
			int end1;

			while(text.indexOf("&nbsp;") != -1) {

				int start1 = text.indexOf("&nbsp;");
				end1 = start1 + ("&nbsp;").length();
				tmp = text.substring(0, start1);
				text = tmp.concat(text.substring(end1, text.length()));
			}

			// This second pass removes "&nbsp" written without its semicolon. It runs after the
			// first pass so that "&nbsp;" loses its ';' as well.
			while(text.indexOf("&nbsp") != -1) {

				int start2 = text.indexOf("&nbsp");
				int end2 = start2 + ("&nbsp").length();
				String tmp2 = text.substring(0, start2);
				text = tmp2.concat(text.substring(end2, text.length()));
			}

			// Noisy whitespace is removed before the line trimming so that "\r\n" has already
			// become "\n" and the patterns below match.
			text = removeNoisySpaces(text);

			// remove spaces at the beginning of lines
			while(text.indexOf("\n ") != -1) {
				
				// Each pass removes one space after a newline. The loop repeats until lines with
				// several leading spaces are fully trimmed.
				start = text.indexOf("\n ") + 1;
				int end3 = start + 1;
				String tmp3 = text.substring(0, start);
				tmp3 = tmp3.concat(text.substring(end3, text.length()));
				text = tmp3;
			}

			// remove spaces at the end of lines
			while(text.indexOf(" \n") != -1) {

				start = text.indexOf(" \n");
				int end3 = start + 1;
				String tmp4 = text.substring(0, start);
				tmp4 = tmp4.concat(text.substring(end3, text.length()));
				text = tmp4;
			}

			// collapse consecutive newlines into one
			while(text.indexOf("\n\n") != -1) {

				// One newline of each pair is dropped per pass, so a run of n newlines ends up as
				// a single newline.
				start = text.indexOf("\n\n") + 1;
				int end3 = start + 1;
				String tmp5 = text.substring(0, start);
				tmp5 = tmp5.concat(text.substring(end3, text.length()));
				text = tmp5;
			}

			// replace <p> tags with PARAGRAPH words
			text = text.replaceAll("<p\\>", " <PARAGRAPH>");
			text = text.replaceAll("<P\\>", " <PARAGRAPH>");
			return text;
		}
		return "";
	}

	/**
	 * Removes all tags from input <tt>text</tt>, provided that
	 * all tags in the text comply with html format, i.e. begin
	 * with <tt>'<'</tt> and end with <tt>'>'</tt> character,
	 * and all <tt>'<'</tt> are followed by <tt>'>'</tt>.
	 * @param text Text to be cleaned from tags.
	 * @return Input text with any tags removed.
	 */
	protected static String removeTags(String text) {

		int start;

		// Every '<' is taken to have a '>' after it. Each pass removes the first '<' together with
		// everything up to the first '>'.
		while(text.indexOf("<") != -1) {

			start = text.indexOf("<");
			int end = text.indexOf(">");

			String tmp = text.substring(0, start);
			tmp = tmp.concat(text.substring(end + 1, text.length()));
			text = tmp;
		}

		while(text.indexOf("&nbsp;") != -1) {

			start = text.indexOf("&nbsp;");
			int end = start + ("&nbsp;").length();
			String tmp = text.substring(0, start);
			text = tmp.concat(text.substring(end, text.length()));
		}

		while(text.indexOf("&nbsp") != -1) {

			start = text.indexOf("&nbsp");
			int end = start + ("&nbsp").length();
			String tmp = text.substring(0, start);
			text = tmp.concat(text.substring(end, text.length()));
		}

		text = removeNoisySpaces(text);
		return text;
	}

	/**
	 * Find all title blocks (into <tt><h></tt> and <tt></h>
	 * tags) and insert SUBTITLE word into the beginning and
	 * at the end of the block of their tags.
	 * @param text Text to be tagged.
	 * @return New text, consisting of the input text with all
	 * subtitles tagged.
	 */
	protected static String tagSubtitles(String text) {

		int start = 0, end;
		String tmp;

		// sunstiture with lower-case positions of signs are the same as
		// in upper-case input string
		while( (start = text.toLowerCase().indexOf(
				"<h", start)) != -1) {

			// The first loop turns every opening "<h...>" tag into "<SUBTITLE>". The inserted tag
			// does not contain "<h", so the search can resume at start.
			end = text.indexOf(">", start);
			tmp = text.substring(0, start);
			text = tmp + "<SUBTITLE>" + text.substring(end + 1);

		}

		start = 0;
		while( (start = text.toLowerCase().indexOf(
				"</h", start)) != -1) {

			// Closing "</h...>" tags become "</SUBTITLE>". This works in either order because
			// "</h" never matches "<h".
			end = text.indexOf(">", start);
			tmp = text.substring(0, start);
			text = tmp + "</SUBTITLE>" + text.substring(end + 1);
		}

		return text;
	}

	/**
	 * Wraps the input text into ARTICLE tags.
	 * @param text Input text the article tag to be set for.
	 * @return Input text enclosed in the article tags.
	 */
	protected static String setArticleTag(String text) {

		// There is no newline before the closing tag, so the text should end with its own newline
		// if the closing tag is to sit on its own line.
		return "<ARTICLE>\n\n" + text + "</ARTICLE>";
	}

	/**
	 * Wraps the input text into <tt><BODY></tt> tags,
	 * each tag on its own line.
	 * @param text Input text the body tag to be set for.
	 * @return Input text enclosed in the body tags.
	 */
	protected static String setBodyTag(String text) {

		return "<BODY>\n" + text + "\n</BODY>\n\n";
	}
}
