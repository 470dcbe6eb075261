/*
 * Checked exception, built with or without a detail message, adding no state.
 */
package ipl.exceptions;

public class FeatureErrorException extends Exception {
	public FeatureErrorException() {
	}

	public FeatureErrorException(String message) {
		super(message);
	}
}
