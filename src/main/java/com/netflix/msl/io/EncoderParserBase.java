package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

import app.encoding.StringDecoder;

public abstract class EncoderParserBase implements AutoCloseable, StringDecoder {
    public static final char[] hexDigits;
    static {
        hexDigits = CborEncoderParser.decodeString("").toCharArray();
    }

    public abstract JsonParser getParser();
	
	public EncoderParserBase() {
	}
	
	/**
	 * <p>Advance to the next token and return it.</p>
	 * 
	 * @return the next token.
	 * @throws MslEncoderParseException if the next token cannot be
	 *         read.
	 */
	public final JsonToken nextToken2() throws MslEncoderParseException {
		try {
			return getParser().nextToken();
		} catch (IOException e) {
			throw new MslEncoderParseException(CborEncoderParser.decodeString("") + getErrorContext(), e);
		}
	}
	
	/**
	 * @return an error context for exception better descriptions
	 */
	public final String getErrorContext() {
	    try {
	        final JsonLocation location = getParser().getCurrentLocation();
	        final Object src = location.getSourceRef();
	        if (!(src instanceof byte[])) { return null; }
	        final byte[] bdata = (byte[])src;
	        final int offset = new Long(location.getByteOffset()).intValue();
	        final int extractLength = Math.min(bdata.length - offset - 1, 256);
	        if (extractLength < 0) { return null; }
	        byte[] extract = Arrays.copyOfRange(bdata, offset, offset + extractLength);
	        final char[] hexChars = new char[extract.length * 2];
	        for ( int j = 0; j < extract.length; j++ ) {
	            int v = extract[j] & 0xFF;
	            hexChars[j * 2] = hexDigits[v >>> 4];
	            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
	        }
	        return new String(hexChars);
	    } catch (Exception e) {
	        return "";
	    }
	}

    /**
     * <p>Read a string value from the current token.</p>
     *
     * @return the value.
     * @throws IOException if there is a problem reading the value.
     */
    public Object readText() throws IOException {
        return getParser().getText();
    }

    /**
     * <p>Read a binary value from the current token.</p>
     *
     * @return the value.
     * @throws MslEncoderParseException if the current token is not a
     *         binary value or there is a problem reading it.
     */
    public final Object readEmbeddedObject() throws MslEncoderParseException {
        final JsonToken token = getParser().currentToken();
        if (token != JsonToken.VALUE_EMBEDDED_OBJECT) {
            throw new MslEncoderParseException(CborEncoderParser.decodeString("") + token.name() + CborEncoderParser.decodeString("") + getErrorContext());
        }
        try {
            return getParser().getEmbeddedObject();
        } catch (IOException e) {
            throw new MslEncoderParseException(CborEncoderParser.decodeString("") + getErrorContext(), e);
        }
    }

  /**
   * <p>Closes the parser. This method should be called when parsing is
   * complete.</p>
   * 
   * @throws MslEncoderParseException if there is an error closing the
   *         parser.
   */
  @Override
  public final void close() throws MslEncoderParseException {
    try {
      getParser().close();
    } catch (IOException e) {
      throw new MslEncoderParseException(CborEncoderParser.decodeString(""), e);
    }
  }
  

    @Override
    public void checkTag() throws MslEncoderParseException {
    }
    
    @Override
    public int getExpectedLength() {
        return -1;
    }
}
