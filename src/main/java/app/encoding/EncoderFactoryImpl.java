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
        unsupportedFormatMessage = HexPair.decodeString("");
    }

    @Override
    public final byte[] encode(Payload payload, KeyExchangeScheme keyexchangescheme)
        throws MslEncoderException
    {
        if (KeyExchangeScheme.JSON.equals(keyexchangescheme) || KeyExchangeScheme.CBOR.equals(keyexchangescheme))
        {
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
            KeyExchangeScheme keyexchangescheme = detectFormat(data);
            com.netflix.msl.io.d_2 tokenizer;
            if (KeyExchangeScheme.JSON.equals(keyexchangescheme))
            {
                tokenizer = new com.netflix.msl.io.b_2(data);
            }
            else if (KeyExchangeScheme.CBOR.equals(keyexchangescheme))
            {
                tokenizer = new com.netflix.msl.io.a_2(data);
            } else
            {
                throw new MslEncoderException((new StringBuilder(unsupportedFormatMessage)).append(keyexchangescheme).append("").toString());
            }
            com.netflix.msl.io.e_2 reader = new com.netflix.msl.io.e_2(tokenizer);
            Payload payload;
            try
            {
                if (tokenizer.f().currentToken() != null)
                {
                    tokenizer.b();
                    payload = reader.b(1);
                } else
                {
                    payload = null;
                }
            }
            catch (Throwable e)
            {
                try
                {
                    ((com.netflix.msl.io.d_2) reader.a).close();
                }
                catch (Throwable closeError)
                {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            tokenizer.close();
            return payload;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final BillboardSectionFragment createParser(InputStream inputstream, KeyExchangeScheme keyexchangescheme)
        throws MslEncoderException
    {
        com.netflix.msl.io.d_2 tokenizer;
        if (KeyExchangeScheme.JSON.equals(keyexchangescheme))
        {
            tokenizer = new com.netflix.msl.io.b_2(inputstream);
        } else
        if (KeyExchangeScheme.CBOR.equals(keyexchangescheme))
        {
            tokenizer = new com.netflix.msl.io.a_2(inputstream);
        } else
        {
            throw new MslEncoderException((new StringBuilder(unsupportedFormatMessage)).append(keyexchangescheme).append("").toString());
        }
        return new PasswordLoginListener(tokenizer);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static 
    {
        initStrings(false);
    }
}
