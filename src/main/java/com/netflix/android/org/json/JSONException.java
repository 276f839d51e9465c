package com.netflix.android.org.json;

import java.io.IOException;

/**
 * Thrown to indicate a problem with the JSON API.
 */
public class JSONException extends RuntimeException {
	public static char[] keyTable;
	public Throwable cause;

	public JSONException(IOException iOException){
		super(iOException.getMessage());
		cause = iOException;
	}

	public JSONException(String s) {
		super(s);
	}

	// Decodes an obfuscated string by XOR with a generated key table.
	public static String decode(String str){
		char c = 3;
		if(keyTable == null) {
			keyTable = new char[32767];
			for(int i2 = 0; i2 < 32767; i2++) {
				keyTable[i2] = (char) ((c + ((c ^ i2) + 45)) % 63);
				c = keyTable[i2];
			}
		}
		char[] cArr = new char[str.length()];
		char[] charArray = str.toCharArray();
		for(int i = 0; i < str.length(); i++) {
			cArr[i] = (char) (charArray[i] ^ keyTable[i]);
		}
		return new String(cArr);
	}

	@Override
	public final Throwable getCause(){
		return cause;
	}
}
