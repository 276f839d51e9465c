package app.encoding;

import com.netflix.msl.io.MslEncoderException;

/** A value that encodes itself as an MSL object. */
public interface MslEncodable {
    Payload resolve(CryptoContext encoder, KeyExchangeScheme format) throws MslEncoderException;
}
