/*
 * Reads MSL data encoded as JSON through a Jackson parser that accepts single-quoted strings, and
 * returns string values wrapped in JsonString instead of as plain String. It keeps the base
 * class's -1 expected length, so MslValueParser's length check passes and only that class's
 * per-entry counters limit size.
 */
package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.InputStream;

import app.encoding.JsonFactoryProvider;
import app.encoding.JsonString;

public final class JsonEncoderParser extends EncoderParserBase {
	public final JsonParser parser;
    static String ioErrorMessage;
    static {
        JsonEncoderParser.initMessages(false);
    }

	/**
	 * @param in source of MSL object data.
	 * @throws MslEncoderParseException if the underlying parser cannot be
	 *         created.
	 */
	public JsonEncoderParser(InputStream in) throws MslEncoderParseException {
        try {
            parser = JsonFactoryProvider.getFactory().createParser(in);
            // Set right after creation so the option is in effect before the first token is read.
            parser.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        } catch (IOException e) {
            throw new MslEncoderParseException(ioErrorMessage, e);
        }
	}

	/**
	 * @param data MSL object data.
	 * @throws MslEncoderParseException if the underlying parser cannot be
	 *         created.
	 */
	public JsonEncoderParser(byte[] data) throws MslEncoderParseException {
	    try {
	        parser = JsonFactoryProvider.getFactory().createParser(data);
	        parser.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
	    } catch (IOException e) {
	        throw new MslEncoderParseException(ioErrorMessage, e);
	    }
	}

	@Override
	public final JsonParser getParser() {
		return parser;
	}

	@Override
	public final Object readText() throws IOException {
		final String text = parser.getText();
		// Unlike the base readText, which returns the raw String, values here come back as
		// JsonString.
		return new JsonString(text);
	}

    public static void initMessages(boolean redecodeAll) {
        if (redecodeAll) {
            initMessages(false);
        }
        ioErrorMessage = CborEncoderParser.decodeString("");
    }
}
