/*
 * Checks how Tokenizer splits a tagged Greek article into TokenNode objects, with each token's
 * text, entity type, preceding whitespace, sentence-end flag and subtitle flags. describe turns a
 * whole tokenization into one string, so a single assertion can compare it. The tests compare that
 * string with an expected one and with the result of writing the tokens through FileManager and
 * reading them back. They also check the start and end tags reported for runs of one type, and
 * that malformed or untagged input gives no tokens.
 */
package ipl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ipl.util.file_manager.FileManager;

import java.io.File;

import org.junit.Test;

public class TokenizerTest {
	/**
	 * Sample article with TITLE, SUBTITLE, PARAGRAPH and SENTENCE markup and every ENAMEX, TIMEX
	 * and NUMEX type; NamedEntityJobsTest reuses it.
	 */
	public static final String ARTICLE = "<ARTICLE>\n"
			+ "<TITLE>Συνάντηση <ENAMEX TYPE=\"PERSON\">Καραμανλή</ENAMEX></TITLE>\n"
			+ "<SUBTITLE>Στην <ENAMEX TYPE=\"LOCATION\">Αθήνα</ENAMEX> την <TIMEX TYPE=\"DATE\">Δευτέρα</TIMEX></SUBTITLE>\n"
			+ "<PARAGRAPH><SENTENCE>Ο κ. <ENAMEX TYPE=\"PERSON\">Γιάννης Παπαδόπουλος</ENAMEX> της "
			+ "<ENAMEX TYPE=\"ORGANIZATION\">ΔΕΗ Α.Ε.</ENAMEX> μίλησε στις <TIMEX TYPE=\"TIME\">10:30</TIMEX>.</SENTENCE> "
			+ "<SENTENCE>Άνοδος <NUMEX TYPE=\"PERCENT\">5%</NUMEX> στα <NUMEX TYPE=\"MONEY\">12 ευρώ</NUMEX>.</SENTENCE></PARAGRAPH>\n"
			+ "</ARTICLE>";

	/**
	 * Each token becomes its preceding whitespace (newlines shown as \n), the token, a slash and
	 * its tag type, then "|" for an end of period, "~" inside a subtitle, "<" at the subtitle's
	 * start and ">" at its end, followed by a space; the subtitle's first token gives
	 * "\nΣτην/NONE~<".
	 */
	static String describe(Tokenizer t) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < t.size(); i++) {
			TokenNode n = t.get(i);
			s.append(n.getPrevChar().replace("\n", "\\n")).append(n.getToken()).append('/').append(n.getTagType())
					.append(n.getEndOfPeriod() ? "|" : "").append(n.isSubtitle() ? "~" : "")
					.append(n.isStartSubtitle() ? "<" : "").append(n.isEndSubtitle() ? ">" : "").append(' ');
		}
		return s.toString();
	}

	@Test
	public void tokensCarryTypesSentenceEndsSubtitlesAndSpaces() {
		Tokenizer t = new Tokenizer("a.txt", ARTICLE, null, null);
		// Dots split abbreviations, so "κ." gives κ and "." with no space between them, and every
		// piece of "ΔΕΗ Α.Ε." keeps ORGANIZATION; the final dot of each sentence is NONE and
		// carries the end of period.
		assertEquals("\\nΣυνάντηση/NONE  Καραμανλή/PERSON| "
				+ "\\nΣτην/NONE~<  Αθήνα/LOCATION~  την/NONE~  Δευτέρα/DATE|~> "
				+ "\\nΟ/NONE  κ/NONE ./NONE  Γιάννης/PERSON  Παπαδόπουλος/PERSON  της/NONE "
				+ " ΔΕΗ/ORGANIZATION  Α/ORGANIZATION ./ORGANIZATION Ε/ORGANIZATION ./ORGANIZATION "
				+ " μίλησε/NONE  στις/NONE  10/TIME :/TIME 30/TIME ./NONE| "
				+ " Άνοδος/NONE  5/PERCENT %/PERCENT  στα/NONE  12/MONEY  ευρώ/MONEY ./NONE| ",
				describe(t));
	}

	@Test
	public void writtenTextParsesAgainIntoTheSameTokens() throws Exception {
		Tokenizer t = new Tokenizer("a.txt", ARTICLE, null, null);
		File out = File.createTempFile("tok", ".txt");
		FileManager.write(t, out.getPath());
		String written = FileManager.read(out.getPath());
		assertTrue(written.contains("<ENAMEX TYPE=\"PERSON\">Γιάννης Παπαδόπουλος</ENAMEX>"));
		assertTrue(written.contains("<SUBTITLE><SENTENCE>Στην"));
		// Reparsing the written text under another file name must give the same description, so
		// writing keeps whitespace, types, sentence ends and subtitle flags.
		assertEquals(describe(t), describe(new Tokenizer("b.txt", written, null, null)));
	}

	@Test
	public void runsOfOneTypeEndAtSentenceEndsAndTypeChanges() {
		Tokenizer t = new Tokenizer("a.txt", "<ARTICLE><SENTENCE><ENAMEX TYPE=\"PERSON\">Α</ENAMEX></SENTENCE>"
				+ "<SENTENCE><ENAMEX TYPE=\"PERSON\">Β</ENAMEX><ENAMEX TYPE=\"ORGANIZATION\">Γ</ENAMEX> δ</SENTENCE></ARTICLE>", null, null);
		// Token 0 (Α) ends its run at its sentence end; token 1 (Β) starts a PERSON run and ends
		// it where ORGANIZATION begins at token 2; δ at token 3 is NONE and gets no tags.
		assertEquals("</ENAMEX>", t.getEndTag(0));
		assertEquals("<ENAMEX TYPE=\"PERSON\">", t.getStartTag(1));
		assertEquals("</ENAMEX>", t.getEndTag(1));
		assertEquals("<ENAMEX TYPE=\"ORGANIZATION\">", t.getStartTag(2));
		assertEquals("", t.getStartTag(3));
		assertEquals("", t.getEndTag(3));
	}

	@Test
	public void malformedMarkupGivesNoTokens() {
		// A closing TITLE with no opening one, or text with no tags, leaves size at 0.
		assertEquals(0, new Tokenizer("a.txt", "<ARTICLE><SENTENCE>α</TITLE></ARTICLE>", null, null).size());
		assertEquals(0, new Tokenizer("a.txt", "χωρίς ετικέτες", null, null).size());
		// With no SENTENCE tags the lone token is not marked as an end of period.
		assertFalse(new Tokenizer("a.txt", "<ARTICLE>α</ARTICLE>", null, null).get(0).getEndOfPeriod());
	}
}
