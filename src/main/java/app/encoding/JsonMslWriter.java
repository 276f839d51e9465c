/*
 * Writes Payload trees to bytes with a Jackson generator, using a JSON factory or a CBOR factory
 * according to the scheme given at construction. toBytes starts the recursion. writeValue
 * dispatches on the runtime type, and writeObject writes maps key by key. MslEncodable values are
 * first resolved into a Payload through the owning CryptoContext. In CBOR, known key names are
 * replaced by numeric field ids.
 */
package app.encoding;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

public final class JsonMslWriter
{
    static String encodeExceptionMessage;
    static String nullKeyMessage;
    static String unknownTypeMessage;
    static String unsupportedEncodingMessage;
    static String writeFailedMessage;
    /**
     * Passed to MslEncodable.resolve so encodable values can turn themselves into Payloads for
     * this format.
     */
    public final CryptoContext factory;
    public final KeyExchangeScheme format;
    public final JsonFactory jsonFactory;

    public JsonMslWriter(CryptoContext cryptocontext, KeyExchangeScheme keyexchangescheme)
    {
        format = keyexchangescheme;
        factory = cryptocontext;
        // Only JSON and CBOR get a factory. Any other scheme fails here, so every writer that is
        // built holds one of the two.
        if (keyexchangescheme.equals(KeyExchangeScheme.JSON))
        {
            jsonFactory = JsonFactoryProvider.getFactory();
            return;
        }
        if (keyexchangescheme.equals(KeyExchangeScheme.CBOR))
        {
            jsonFactory = CborFactoryProvider.getFactory();
            return;
        } else
        {
            throw new IllegalArgumentException(unsupportedEncodingMessage);
        }
    }

    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        unknownTypeMessage = HexPair.decodeString("");
        encodeExceptionMessage = HexPair.decodeString("");
        unsupportedEncodingMessage = HexPair.decodeString("");
        nullKeyMessage = HexPair.decodeString("");
        writeFailedMessage = HexPair.decodeString("");
    }

    public final byte[] toBytes(Payload payload)
        throws MslEncoderException
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        // Try-with-resources closes the generator before toByteArray runs, flushing its output
        // into the array. An IOException, including one that writeValue raises for an unknown
        // type, becomes MslEncoderException.
        try (JsonGenerator jsongenerator = jsonFactory.createGenerator(bytearrayoutputstream))
        {
            writeValue((Object) payload, jsongenerator);
        }
        catch (IOException e)
        {
            throw new MslEncoderException(writeFailedMessage, e);
        }
        return bytearrayoutputstream.toByteArray();
    }

    public final void writeObject(Payload payload, JsonGenerator jsongenerator)
        throws IOException
    {
        // A read-only view of the key set; its size is taken once for the CBOR map header.
        Set keys = Collections.unmodifiableSet(payload.data.keySet());
        int i = keys.size();
        // CBOR declares the entry count up front, so the generator must be a CBORGenerator. JSON
        // opens an object without a count.
        if (format.equals(KeyExchangeScheme.CBOR))
        {
            ((CBORGenerator) jsongenerator).writeStartObject(i);
        } else
        {
            jsongenerator.writeStartObject();
        }
        for (String s : (Set<String>) keys)
        {
            if (format.equals(KeyExchangeScheme.CBOR))
            {
                // CBOR rejects null keys with IllegalArgumentException, while JSON passes every
                // key to writeFieldName.
                if (s == null)
                {
                    throw new IllegalArgumentException(nullKeyMessage);
                }
                // known keys are written as numeric field ids, unknown ones are remembered
                MslFieldId field = (MslFieldId) MslFieldId.byName.get(s);
                Integer integer;
                if (field == null)
                {
                    Set unknownNames = MslFieldId.unknownNames;
                    // The record of unknown names is capped: a new name is added only while fewer
                    // than 64 are held, and a name already held does not grow the set.
                    if (unknownNames.size() < 64)
                    {
                        unknownNames.add(s);
                    }
                    integer = null;
                } else
                {
                    integer = field.id;
                }
                // Unknown names still reach the output as text field names, so one CBOR map can
                // mix numeric ids and strings.
                if (integer != null)
                {
                    jsongenerator.writeFieldId(integer.intValue());
                } else
                {
                    jsongenerator.writeFieldName(s);
                }
            } else
            {
                jsongenerator.writeFieldName(s);
            }
            // Values are written recursively, so the nesting depth of the payload sets the
            // recursion depth.
            writeValue(payload.getValue(s), jsongenerator);
        }
        jsongenerator.writeEndObject();
    }

    public final void writeValue(Object obj, JsonGenerator jsongenerator)
        throws IOException
    {
        // Type tests run in order. A Payload that is also an MslEncodable is written directly
        // without resolve, and null is reached only after every test fails.
        if (obj instanceof String)
        {
            jsongenerator.writeString((String)obj);
        } else
        if (obj instanceof Boolean)
        {
            jsongenerator.writeBoolean(((Boolean)obj).booleanValue());
        } else
        if (obj instanceof Integer)
        {
            jsongenerator.writeNumber(((Integer)obj).intValue());
        } else
        if (obj instanceof Long)
        {
            jsongenerator.writeNumber(((Long)obj).longValue());
        } else
        if (obj instanceof Double)
        {
            jsongenerator.writeNumber(((Double)obj).doubleValue());
        } else
        if (obj instanceof byte[])
        {
            // Jackson writes binary as base64 text in JSON and as a byte string in CBOR.
            jsongenerator.writeBinary((byte[])obj);
        } else
        if (obj instanceof Payload)
        {
            writeObject((Payload)obj, jsongenerator);
        } else
        if (obj instanceof MslArray)
        {
            MslArray array = (MslArray)obj;
            int l = array.entries.size();
            // The element count is passed so CBOR can write a definite-length array.
            jsongenerator.writeStartArray(l);
            for (int i = 0; i < l; i++)
            {
                writeValue(array.get(i), jsongenerator);
            }

            jsongenerator.writeEndArray();
        } else
        if (obj instanceof MslEncodable)
        {
            MslEncodable encodable = (MslEncodable)obj;
            try
            {
                // The resolved Payload is written as an object. A resolve failure is wrapped as
                // IOException, which toBytes turns back into MslEncoderException with
                // writeFailedMessage.
                writeObject(encodable.resolve(factory, format), jsongenerator);
            }
            catch (MslEncoderException e)
            {
                throw new IOException(encodeExceptionMessage, e);
            }
        } else
        if (obj instanceof JsonString)
        {
            jsongenerator.writeString(((JsonString)obj).text);
        } else
        {
            // Only null is written as a null value; any other unrecognized type stops the write
            // with IOException.
            if (obj != null)
            {
                throw new IOException(unknownTypeMessage);
            } else
            {
                jsongenerator.writeNull();
                return;
            }
        }
    }

    static 
    {
        initStrings(false);
    }
}
