package app.encoding;

import com.netflix.msl.io.MslEncoderException;

import java.io.InputStream;
import java.util.Set;

/** Encodes and decodes MSL objects in the formats the peers agree on. */
public abstract class CryptoContext {
    public abstract byte[] encode(Payload payload, KeyExchangeScheme format) throws MslEncoderException;

    public abstract KeyExchangeScheme selectFormat(Set formats);

    public abstract Payload decode(byte[] data);

    public abstract MslObjectReader createParser(InputStream in, KeyExchangeScheme format) throws MslEncoderException;

    /** CBOR data starts with the self-describing tag; anything else is read as JSON. */
    public final KeyExchangeScheme detectFormat(byte[] data) {
        return data.length > 2 && (data[0] & 0xFF) == 0xD9 && (data[1] & 0xFF) == 0xD9 && (data[2] & 0xFF) == 0xF7
                ? KeyExchangeScheme.CBOR : KeyExchangeScheme.JSON;
    }
}
