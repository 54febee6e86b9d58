/*
 * Stand-in for Audience Network's load error (see Ad). The stand-in never fails, so it makes none.
 */
package com.facebook.ads;

public class AdError {
	private final String message;

	AdError(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
