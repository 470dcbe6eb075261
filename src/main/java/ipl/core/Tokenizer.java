package ipl.core;

import ipl.exceptions.XmlParseErrorException;
import ipl.nerc.regex.timex.TimexMatcher;
import ipl.splitter.SentenceSplitter;
import ipl.util.Constants;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits an annotated text into tokens: words, numbers and each other mark on its own. Every
 * token keeps the type of the entity tag around it, whether it ends a sentence, whether it lies
 * in a subtitle and the white space before it.
 */
public class Tokenizer {
	/** A word, a run of digits, or any other single character. */
	private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{M}]+|\\p{Nd}+|\\S");

	private ArrayList<TokenNode> tokens = new ArrayList<TokenNode>();

	/** White space met since the last token: "", " " or "\n". */
	private String space = "";

	/**
	 * @param fileName the name of the file the text comes from, for the error messages
	 * @param text the annotated text
	 * @param matcher when not null, marks the date expressions of the text
	 * @param splitter when not null, sets the ends of the sentences
	 */
	public Tokenizer(String fileName, String text, TimexMatcher matcher, SentenceSplitter splitter) {
		// Markup errors never escape the constructor: they are printed, and the tokens added
		// before the failure are kept.
		try {
			ParseTreeNode article = new XmlParseTree(text, fileName).getRoot();
			if (article == null) {
				System.err.println("Tokenizer: no " + Constants.ARTICLE + " found in file " + fileName);
			} else {
				walk(article, Constants.NONE);
			}
		} catch (XmlParseErrorException e) {
			System.err.println("Tokenizer: " + e.getMessage() + " in file " + fileName);
		} catch (RuntimeException e) {
			// text without tags, or a tag left open
			System.err.println("Tokenizer: malformed markup in file " + fileName);
		}
		// Dates and sentence ends are still set when parsing failed, on whatever tokens were
		// added, possibly none.
		if (matcher != null) {
			matcher.setDateTimeTags(this);
		}
		if (splitter != null) {
			splitter.setTokenizer(this);
			splitter.setSentenceTags();
		}
	}

	/**
	 * Adds the tokens of a node and of its children in document order.
	 */
	private void walk(ParseTreeNode node, String type) {
		// A node of type NONE takes the type of its nearest typed ancestor, so plain markup inside
		// an entity keeps the entity's type.
		if (!node.getType().equals(Constants.NONE)) {
			type = node.getType();
		}
		// Index of the first token this node or its children add. The subtitle marks below cover
		// exactly this range.
		int first = tokens.size();
		// Text pieces and children alternate: text i comes before child i, and one more text
		// follows the last child.
		for (int i = 0; i < node.getPointersSize(); i++) {
			addText(node.getText(i), type);
			walk(node.getPointer(i), type);
		}
		addText(node.getText(node.getPointersSize()), type);
		// A node that added no token marks nothing; tokens.get(first) would be out of range.
		if (tokens.size() == first) {
			return;
		}
		TokenNode last = tokens.get(tokens.size() - 1);
		String tag = node.getTag();
		if (tag.equals(Constants.SENTENCE) || tag.equals(Constants.TITLE) || tag.equals(Constants.SUBTITLE)) {
			last.setEndOfPeriod(true);
		}
		if (tag.equals(Constants.SUBTITLE)) {
			tokens.get(first).setStartSubtitle(true);
			last.setEndSubtitle(true);
			for (int i = first; i < tokens.size(); i++) {
				tokens.get(i).setSubtitle(true);
			}
		}
	}

	private void addText(String text, String type) {
		// Paragraph tags are removed so they neither become tokens nor count as white space.
		text = text.replace(Constants.PARAGRAPH_START_TAG, "").replace(Constants.PARAGRAPH_END_TAG, "");
		Matcher m = TOKEN.matcher(text);
		// TOKEN matches every non-space character, so the gaps between matches hold only white
		// space.
		int end = 0;
		while (m.find()) {
			noteSpace(text.substring(end, m.start()));
			tokens.add(new TokenNode(m.group(), type, false, false, space));
			// space is cleared only when a token is added. White space at the end of one text
			// piece therefore carries over to the first token of the next piece or child.
			space = "";
			end = m.end();
		}
		noteSpace(text.substring(end));
	}

	/**
	 * A newline wins over a space, and a space never replaces a newline already noted. For
	 * example, gaps " " then "\n" give "\n", and "\n" then " " give "\n".
	 */
	private void noteSpace(String gap) {
		if (gap.indexOf('\n') != -1) {
			space = "\n";
		} else if (gap.length() > 0 && space.length() == 0) {
			space = " ";
		}
	}

	public int size() {
		return tokens.size();
	}

	/**
	 * @return the token at the position, itself and not a copy
	 */
	public TokenNode get(int pos) {
		return tokens.get(pos);
	}

	/**
	 * @return the start tag of the entity that begins at the position, or ""
	 */
	public String getStartTag(int pos) {
		String type = tokens.get(pos).getTagType();
		// A token continuing a run of the same type, with no run end between, opens no tag.
		if (pos > 0 && !isRunEnd(pos - 1) && tokens.get(pos - 1).getTagType().equals(type)) {
			return "";
		}
		return startTagOf(type);
	}

	/**
	 * @return the end tag of the entity that ends at the position, or ""
	 */
	public String getEndTag(int pos) {
		String type = tokens.get(pos).getTagType();
		// The bound check also keeps isRunEnd from reading past the last token.
		if (pos < tokens.size() - 1 && !isRunEnd(pos) && tokens.get(pos + 1).getTagType().equals(type)) {
			return "";
		}
		String tag = startTagOf(type);
		// The end tag is the start tag's name up to its first space, e.g. "<X TYPE=..>" gives
		// "</X>". A start tag must have a space after its name.
		return tag.length() == 0 ? "" : "</" + tag.substring(1, tag.indexOf(' ')) + ">";
	}

	/** A run of one type ends at a sentence end and at the edges of a subtitle. */
	private boolean isRunEnd(int pos) {
		// Reads the token at pos + 1, so pos must be below size() - 1.
		return tokens.get(pos).getEndOfPeriod() || tokens.get(pos).isEndSubtitle() || tokens.get(pos + 1).isStartSubtitle();
	}

	/**
	 * Any type not listed, NONE included, gives "" and so no entity tags.
	 */
	private static String startTagOf(String type) {
		if (type.equals(Constants.PERSON)) {
			return Constants.PERSON_START_TAG;
		} else if (type.equals(Constants.ORGANIZATION)) {
			return Constants.ORGANIZATION_START_TAG;
		} else if (type.equals(Constants.LOCATION)) {
			return Constants.LOCATION_START_TAG;
		} else if (type.equals(Constants.MONEY)) {
			return Constants.MONEY_START_TAG;
		} else if (type.equals(Constants.PERCENT)) {
			return Constants.PERCENT_START_TAG;
		} else if (type.equals(Constants.DATE)) {
			return Constants.DATE_START_TAG;
		} else if (type.equals(Constants.TIME)) {
			return Constants.TIME_START_TAG;
		}
		return "";
	}

	public String getStartSubtitle(int pos) {
		return tokens.get(pos).isStartSubtitle() ? Constants.SUBTITLE_START_TAG : "";
	}

	public String getEndSubtitle(int pos) {
		return tokens.get(pos).isEndSubtitle() ? Constants.SUBTITLE_END_TAG : "";
	}
}
