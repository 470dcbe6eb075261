/*
 * Checked exception, message required, that XmlParseTree throws on malformed tagged input.
 */
package ipl.exceptions;

public class XmlParseErrorException extends Exception {
	public XmlParseErrorException(String msg) {
		super(msg);
	}
}
