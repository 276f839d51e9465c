package app.encoding;

import com.netflix.msl.io.EncoderParserBase;

/** Reads MSL objects from a JSON or CBOR parser. */
public final class PasswordLoginListener extends MslObjectReader {
    public final EncoderParserBase parser;

    public PasswordLoginListener(EncoderParserBase parser) { this.parser = parser; }
}
