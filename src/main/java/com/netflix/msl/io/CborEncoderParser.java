/*
 * Reads MSL data encoded as CBOR through a Jackson CBORParser taken from the shared factory,
 * reporting each container's declared length and checking the current tag for callers such as
 * MslValueParser. Its error texts are static fields set by initMessages when the class loads, and
 * its decodeString is the helper the other parser classes call for their messages.
 */
package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.dataformat.cbor.CBORParser;
import com.fasterxml.jackson.dataformat.cbor.CBORReadContext;
import com.netflix.msl.MslInternalException;

import app.encoding.CborFactoryProvider;

import java.io.IOException;
import java.io.InputStream;

public final class CborEncoderParser extends EncoderParserBase {
	public static char[] decodeTable;
	static String ioErrorMessage;
    static {
        CborEncoderParser.initMessages(false);
    }
	static String internalErrorMessage;
	static String unexpectedTagMessage;
	public final CBORParser parser;

    
    /**
     * Decodes an obfuscated string by XOR-ing it with a generated key table.
     */
    public static String decodeString(String encoded) {
        int seed = 3;
        char[] decodeTable = CborEncoderParser.decodeTable;
        int i = 0;
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            CborEncoderParser.decodeTable = decodeTable;
            int j = 0;
            while (j < Short.MAX_VALUE) {
                int k = seed ^ j;
                seed = (seed + k + 111) % 63;
                decodeTable[j] = (char) seed;

                j++;
            }
        }
        
        char[] charArray = new char[encoded.length()];
        char[] encodedChars = encoded.toCharArray();
        while (i < encoded.length()) {
            charArray[i] += decodeTable[i] ^ encodedChars[i];
            i ++;
        }
        return new String(charArray);
    }
    
	/**
	 * @param in source of MSL object data.
	 * @throws MslEncoderParseException if the underlying parser cannot be
	 *         created.
	 */
	public CborEncoderParser(InputStream in) throws MslEncoderParseException {
	    try {
	        // Creation failures are rethrown with the cause kept, so callers deal with a single
	        // exception type.
	        parser = CborFactoryProvider.getFactory().createParser(in);
	    } catch (IOException e) {
	        throw new MslEncoderParseException(ioErrorMessage, e);
	    }
	}

	/**
	 * @param data MSL object data.
	 * @throws MslEncoderParseException if the underlying parser cannot be
	 *         created.
	 */
	public CborEncoderParser(byte[] data) throws MslEncoderParseException {
	    try {
	        parser = CborFactoryProvider.getFactory().createParser(data);
	    } catch (IOException e) {
	        throw new MslEncoderParseException(ioErrorMessage, e);
	    }
	}

	@Override
	public final int getExpectedLength() {
        final CBORReadContext context = parser.getParsingContext();
        if (context == null)
            throw new MslInternalException(internalErrorMessage);
        final int expectedLength = context.getExpectedLength();
        // A negative length from Jackson means the container's size was not declared (indefinite
        // length); it is mapped to Integer.MIN_VALUE, which MslValueParser.checkExpectedLength
        // rejects, whereas the base class default of -1 is not mapped this way.
        return (expectedLength >= 0) ? expectedLength : Integer.MIN_VALUE;
	}

	@Override
	public final JsonParser getParser() {
		return parser;
	}

	@Override
	public final void checkTag() throws MslEncoderParseException {
        final int currtag = parser.getCurrentTag();
        // 55799 is the CBOR self-describe tag; any other current tag, including the no-tag result,
        // is rejected with an excerpt of the input appended when one is available.
        if (currtag != 55799) {
            throw new MslEncoderParseException(unexpectedTagMessage + getErrorContext());
        }
	}

    public static void initMessages(boolean redecodeAll) {
        if (redecodeAll) {
            initMessages(false);
        }
        ioErrorMessage = decodeString("");
        internalErrorMessage = decodeString("");
        unexpectedTagMessage = decodeString("");
    }
}
