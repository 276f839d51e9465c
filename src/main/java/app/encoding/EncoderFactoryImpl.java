/*
 * Serializes Payload objects to bytes and parses them back, supporting only the JSON and CBOR
 * KeyExchangeScheme values. Encoding hands the payload to a JsonMslWriter built for the chosen
 * scheme. Decoding detects the scheme from the bytes, wraps a matching parser in an MslValueParser
 * and reads one object. createParser does the same set-up over a stream and leaves reading to the
 * returned reader. Any other scheme raises MslEncoderException whose message is
 * unsupportedFormatMessage followed by the scheme.
 */
package app.encoding;

import com.netflix.msl.io.MslEncoderException;

import java.io.InputStream;
import java.util.Set;

public final class EncoderFactoryImpl extends CryptoContext
{
    static String unsupportedFormatMessage;

    public EncoderFactoryImpl()
    {
    }

    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        // Called by the static block at the end of the class, so the message is set before any
        // encode or decode can fail.
        unsupportedFormatMessage = HexPair.decodeString("");
    }

    @Override
    public final byte[] encode(Payload payload, KeyExchangeScheme keyexchangescheme)
        throws MslEncoderException
    {
        if (KeyExchangeScheme.JSON.equals(keyexchangescheme) || KeyExchangeScheme.CBOR.equals(keyexchangescheme))
        {
            // A new writer is built per call with this factory, so nested MslEncodable values can
            // resolve themselves against it.
            return (new JsonMslWriter(this, keyexchangescheme)).toBytes(payload);
        } else
        {
            throw new MslEncoderException((new StringBuilder(unsupportedFormatMessage)).append(keyexchangescheme).append("").toString());
        }
    }

    @Override
    public final KeyExchangeScheme selectFormat(Set set)
    {
        if (set == null)
        {
            // With no offered set the choice is JSON. When CBOR is offered it wins, so {JSON,
            // CBOR} gives CBOR and {JSON} gives JSON.
            return KeyExchangeScheme.JSON;
        }
        if (set.contains(KeyExchangeScheme.CBOR))
        {
            return KeyExchangeScheme.CBOR;
        }
        // JSON is the fallback whether or not it was offered
        set.contains(KeyExchangeScheme.JSON);
        return KeyExchangeScheme.JSON;
    }

    @Override
    public final Payload decode(byte data[])
    {
        try
        {
            // detectFormat picks the scheme from the raw bytes; any scheme other than JSON or CBOR
            // is rejected below.
            KeyExchangeScheme keyexchangescheme = detectFormat(data);
            com.netflix.msl.io.EncoderParserBase tokenizer;
            if (KeyExchangeScheme.JSON.equals(keyexchangescheme))
            {
                tokenizer = new com.netflix.msl.io.JsonEncoderParser(data);
            }
            else if (KeyExchangeScheme.CBOR.equals(keyexchangescheme))
            {
                tokenizer = new com.netflix.msl.io.CborEncoderParser(data);
            } else
            {
                throw new MslEncoderException((new StringBuilder(unsupportedFormatMessage)).append(keyexchangescheme).append("").toString());
            }
            com.netflix.msl.io.MslValueParser reader = new com.netflix.msl.io.MslValueParser(tokenizer);
            Payload payload;
            try
            {
                // When the parser has no current token, decode returns null without reading an
                // object.
                if (tokenizer.getParser().currentToken() != null)
                {
                    tokenizer.checkTag();
                    payload = reader.readObject(1);
                } else
                {
                    payload = null;
                }
            }
            catch (Throwable e)
            {
                // On failure the source is closed before rethrowing. A close error is attached as
                // suppressed, so the original error stays the primary exception.
                try
                {
                    ((com.netflix.msl.io.EncoderParserBase) reader.source).close();
                }
                catch (Throwable closeError)
                {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            // The success path closes the tokenizer directly, so the parser is closed on both
            // paths.
            tokenizer.close();
            return payload;
        }
        catch (Throwable thrown)
        {
            // sneakyThrow never returns. Writing throw lets the compiler treat this branch as
            // ending, and checked exceptions such as MslEncoderException leave decode without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final MslObjectReader createParser(InputStream inputstream, KeyExchangeScheme keyexchangescheme)
        throws MslEncoderException
    {
        com.netflix.msl.io.EncoderParserBase tokenizer;
        if (KeyExchangeScheme.JSON.equals(keyexchangescheme))
        {
            tokenizer = new com.netflix.msl.io.JsonEncoderParser(inputstream);
        } else
        if (KeyExchangeScheme.CBOR.equals(keyexchangescheme))
        {
            tokenizer = new com.netflix.msl.io.CborEncoderParser(inputstream);
        } else
        {
            throw new MslEncoderException((new StringBuilder(unsupportedFormatMessage)).append(keyexchangescheme).append("").toString());
        }
        // No bytes are read here; the stream is consumed later through the returned
        // ParserObjectReader.
        return new ParserObjectReader(tokenizer);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so the cast is never checked and the original Throwable is thrown as it is.
        throw (T) thrown;
    }

    static 
    {
        initStrings(false);
    }
}
