/*
 * Builds an in-memory tree of MSL values from a JSON or CBOR token stream, with hard limits on
 * nesting, entry counts and field-name length. The constructor advances the wrapped parser to the
 * first token, so readObject or readValue can be called at once. These two methods recurse into
 * each other, producing a Payload for each object and an MslArray for each array, and leave the
 * parser on the container's closing token. Failures surface as MslEncoderParseException, most with
 * an excerpt of the input appended, and close should be called when done.
 */
package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.encoding.MslFieldId;
import app.encoding.MslArray;
import app.encoding.Payload;
import app.encoding.StringDecoder;

public final class MslValueParser implements AutoCloseable {
    static String textLengthErrorMessage;
    static String limitExceededMessage;
    static String objectDepthMessage;
    static String nameTooLongMessage;
    static String floatErrorMessage;
    static String expectedObjectMessage;
    static String arrayDepthMessage;
    static String unknownLengthMessage;
    static String numberTypeErrorMessage;
    static {
        MslValueParser.initMessages(false);
    }
    static String missingValueMessage;
    static String invalidStructureMessage;
    static String fieldNameExpectedMessage;
    static String missingValueTypeMessage;
    static String valueErrorMessage;
    static String tokenMessageSeparator;
    static String unexpectedTokenPrefix;
    static String currentNameErrorMessage;
    /**
     * The constructor only accepts an EncoderParserBase, so the casts to that type below match the
     * stored object.
     */
    public final StringDecoder source;
    static String expectedArrayMessage;

    /**
     * Create a new MSL value parser with the specified underlying parser.
     * The parser will be advanced to the next token before returning.
     * 
     * @param parser underlying parser.
     * @throws MslEncoderParseException if the underlying parser cannot be
     *         advanced to the next token.
     */
    public MslValueParser(EncoderParserBase parser) throws MslEncoderParseException {
        source = parser;
        // After this the current token is the first one of the input, for example START_OBJECT for
        // a top-level object.
        advanceToken();
    }
    
    /**
     * <p>Read a MSL object from the underlying parser.</p>
     * 
     * @param depth current depth.
     * @return the next value.
     * @throws MslEncoderParseException if there is an error parsing
     *         the data or the underlying parser is not advanced.
     */
    public final Payload readObject(final int depth) throws MslEncoderParseException {
        // If called with 0 for the outermost object, 16 nested levels below it pass and the next
        // level fails.
        if (depth > 16)
            throw new MslEncoderParseException(objectDepthMessage + ((EncoderParserBase) source).getErrorContext());
        if (((EncoderParserBase) source).getParser().currentToken() != JsonToken.START_OBJECT)
          throw new MslEncoderParseException(expectedObjectMessage + ((EncoderParserBase) source).getErrorContext());
        
        // For CBOR this rejects containers whose size is undeclared or above 32 before any entry
        // is read; for JSON the -1 default passes.
        checkExpectedLength();
        
        final Map<Object,Object> entries = new HashMap<Object,Object>();
        
        String name;
        int entriesCount = 0;
        // Each iteration first moves off the previous value's last token; END_OBJECT ends the loop
        // and stays the current token.
        while (((EncoderParserBase) source).nextToken2() != JsonToken.END_OBJECT) {
            // The 33rd entry fails; this counter also covers JSON, where no length is declared up
            // front.
            if (++entriesCount > 32)
                throw new MslEncoderParseException(limitExceededMessage + ((EncoderParserBase) source).getErrorContext());
            // The object name.
            if (((EncoderParserBase) source).getParser().currentToken() != JsonToken.FIELD_NAME)
                throw new MslEncoderParseException(fieldNameExpectedMessage + ((EncoderParserBase) source).getErrorContext());
            try {
                // On a FIELD_NAME token the text is the name itself, so names over 64 characters
                // are refused before the name is read.
                if (((EncoderParserBase) source).getParser().getTextLength() > 64)
                    throw new MslEncoderParseException(nameTooLongMessage + ((EncoderParserBase) source).getErrorContext());
            } catch (IOException e) {
                throw new MslEncoderParseException(textLengthErrorMessage, e);
            }
            try {
                name = ((EncoderParserBase) source).getParser().getCurrentName();
            } catch (IOException e) {
                throw new MslEncoderParseException(currentNameErrorMessage + ((EncoderParserBase) source).getErrorContext(), e);
            }
            // Numeric names are replaced by the matching constant's name.
            String nameAlias;
            // A name made only of digits, such as "7", is parsed and looked up in
            // MslFieldId.byNumber; if a constant is found its name replaces the digits, otherwise
            // the name stays as is. An empty name, or a digit string too large for an int such as
            // "99999999999", also keeps its original text.
            if (name != null) {
                if (name.length() == 0) {
                    nameAlias = null;
                } else {
                    boolean all = true;
                    for (int k = 0, len = name.length(); k < len; ++k) {
                        if (!Character.isDigit(name.charAt(k))) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        Integer key = null;
                        try {
                            key = Integer.parseInt(name);
                        } catch (NumberFormatException ex) { key = null; }
                        if (key != null) {
                            final MslFieldId value = (MslFieldId) MslFieldId.byNumber.get(key);
                            nameAlias = (value != null) ? value.name() : null;
                        } else {
                            nameAlias = null;
                        }
                    } else {
                        nameAlias = null;
                    }
                }
            } else {
                nameAlias = null;
            }
            // After the name is settled, the parser moves to the value token that readValue
            // expects to be current, and readValue returns with that value's last token current.
            if (nameAlias != null)
                name = nameAlias;
            ((EncoderParserBase) source).nextToken2();
            
            // The object value.
            final Object value = readValue(depth);
            
            // Set the entry.
            entries.put(name, value);
        }

        // Duplicate names, including a digit name and the constant name it maps to, overwrite
        // earlier entries, so the last one wins; a constructor rejection is reported without its
        // cause.
        try {
          return new Payload(entries);
        } catch (IllegalArgumentException e) {
          throw new MslEncoderParseException(invalidStructureMessage);
        }
    }
    
    /**
     * <p>Read a MSL value from the underlying parser.</p>
     * 
     * @param depth current depth.
     * @return the next value.
     * @throws MslEncoderParseException if there is an error parsing
     *         the data or the underlying parser is not advanced.
     */
    public final Object readValue(final int depth) throws MslEncoderParseException {
        // A null current token means the input ended where a value was expected.
        final JsonToken token = ((EncoderParserBase) source).getParser().currentToken();
        if (token == null)
            throw new MslEncoderParseException(missingValueMessage + ((EncoderParserBase) source).getErrorContext());

        // Object.
        if (token == JsonToken.START_OBJECT) {
            // The depth is raised here rather than inside readObject, so readObject's check sees
            // the nested level.
            return readObject(depth + 1);
        }
        
        // Array.
        if (token == JsonToken.START_ARRAY) {
            final int arrayDepth = depth + 1;
            // Arrays count toward the same 16-level limit as objects, checked before recursing.
            if (arrayDepth > 16) throw new MslEncoderParseException(arrayDepthMessage + ((EncoderParserBase) source).getErrorContext());
            
            final EncoderParserBase parserBase = (EncoderParserBase) source;
            if (parserBase.getParser().currentToken() != JsonToken.START_ARRAY)
                throw new MslEncoderParseException(expectedArrayMessage + parserBase.getErrorContext());
            
            checkExpectedLength();
            
            final ArrayList<Object> list = new ArrayList<Object>();
            int entriesCount = 0;
            // Same loop shape as readObject: each readValue returns on the element's last token
            // and the next call moves past it; the 33rd element fails.
            while (((EncoderParserBase) source).nextToken2() != JsonToken.END_ARRAY) {
                if (++entriesCount > 32)
                    throw new MslEncoderParseException(limitExceededMessage + ((EncoderParserBase) source).getErrorContext());
                list.add(readValue(arrayDepth));
            }
            try {
                return new MslArray(list);
            } catch (IllegalArgumentException e) {
              throw new MslEncoderParseException(invalidStructureMessage);
            }
        }
        
        // Or it better be a terminating value.
        final EncoderParserBase parserBase = (EncoderParserBase) source;
        final JsonToken valueToken = parserBase.getParser().currentToken();
        if (valueToken == null)
            throw new MslEncoderParseException(missingValueTypeMessage + parserBase.getErrorContext());
        try {
            switch (valueToken) {
                case VALUE_EMBEDDED_OBJECT:
                    return parserBase.readEmbeddedObject();
                case VALUE_STRING:
                    // For JSON input this yields a JsonString, for CBOR a plain String, because
                    // JsonEncoderParser overrides readText.
                    return parserBase.readText();
                case VALUE_NUMBER_INT: {
                    final JsonParser.NumberType numberType = parserBase.getParser().getNumberType();
                    // Integers map to the narrower of Integer or Long: 2147483647 stays Integer,
                    // 2147483648 becomes Long, and values beyond the long range (BIG_INTEGER) are
                    // rejected.
                    if (numberType == JsonParser.NumberType.INT)
                        return parserBase.getParser().getIntValue();
                    if (numberType != JsonParser.NumberType.LONG)
                        throw new MslEncoderParseException(numberTypeErrorMessage + parserBase.getErrorContext());
                    return parserBase.getParser().getLongValue();
                }
                case VALUE_NUMBER_FLOAT: {
                    final JsonParser.NumberType numberType = parserBase.getParser().getNumberType();
                    // Double and single-precision values map to Double and Float; BIG_DECIMAL
                    // values are rejected.
                    if (numberType == JsonParser.NumberType.DOUBLE)
                        return parserBase.getParser().getDoubleValue();
                    if (numberType != JsonParser.NumberType.FLOAT)
                        throw new MslEncoderParseException(floatErrorMessage + parserBase.getErrorContext());
                    return parserBase.getParser().getFloatValue();
                }
                case VALUE_TRUE:
                case VALUE_FALSE:
                    return parserBase.getParser().getBooleanValue();
                case VALUE_NULL:
                    // A null value is stored as an actual null, so in readObject the key is
                    // present with a null mapping.
                    return null;
                default:
                    // Any other token type is rejected, with its name included in the message.
                    throw new MslEncoderParseException(unexpectedTokenPrefix + valueToken.name() + tokenMessageSeparator + parserBase.getErrorContext());
            }
        } catch (IOException e) {
            // Read failures on a scalar value keep their cause.
            throw new MslEncoderParseException(valueErrorMessage + parserBase.getErrorContext(), e);
        }
    }

    /**
     * <p>Advance to the next token.</p>
     * 
     * @throws MslEncoderParseException if the next token cannot be
     *         read.
     */
    public final void advanceToken() throws MslEncoderParseException {
        // Advance to the next token.
        ((EncoderParserBase) source).nextToken2();
    }

    /**
     * <p>Close the parser. This method should be called when parsing is
     * complete.</p>
     * 
     * @throws MslEncoderParseException if there is an error closing the
     *         parser.
     */
    @Override
    public final void close() throws MslEncoderParseException {
        // Closing here closes the wrapped EncoderParserBase and, through it, the Jackson parser.
        final EncoderParserBase parserBase = (EncoderParserBase)source;
        parserBase.close();
    }

    /**
     * <p>Checks that the current container has a known length within the
     * entry limit.</p>
     * 
     * @throws MslEncoderParseException if the length is unknown or too
     *         large.
     */
    public final void checkExpectedLength() throws MslEncoderParseException {
        final int length = source.getExpectedLength();
        // Integer.MIN_VALUE is CborEncoderParser's marker for an undeclared size; a declared size
        // of 33 or more exceeds the entry limit.
        if (length == Integer.MIN_VALUE)
            throw new MslEncoderParseException(unknownLengthMessage + ((EncoderParserBase) source).getErrorContext());
        if (length > 32)
            throw new MslEncoderParseException(limitExceededMessage + ((EncoderParserBase) source).getErrorContext());
    }

    public static void initMessages(boolean redecodeAll) {
        // With true, the false pass runs first and every field is then assigned again.
        if (redecodeAll) { initMessages(false); }
        currentNameErrorMessage = CborEncoderParser.decodeString("");
        floatErrorMessage = CborEncoderParser.decodeString("");
        valueErrorMessage = CborEncoderParser.decodeString("");
        tokenMessageSeparator = CborEncoderParser.decodeString("");
        unknownLengthMessage = CborEncoderParser.decodeString("");
        textLengthErrorMessage = CborEncoderParser.decodeString("");
        missingValueTypeMessage = CborEncoderParser.decodeString("");
        invalidStructureMessage = CborEncoderParser.decodeString("");
        numberTypeErrorMessage = CborEncoderParser.decodeString("");
        limitExceededMessage = CborEncoderParser.decodeString("");
        expectedObjectMessage = CborEncoderParser.decodeString("");
        unexpectedTokenPrefix = CborEncoderParser.decodeString("");
        fieldNameExpectedMessage = CborEncoderParser.decodeString("");
        expectedArrayMessage = CborEncoderParser.decodeString("");
        arrayDepthMessage = CborEncoderParser.decodeString("");
        objectDepthMessage = CborEncoderParser.decodeString("");
        nameTooLongMessage = CborEncoderParser.decodeString("");
        missingValueMessage = CborEncoderParser.decodeString("");
    }
}
