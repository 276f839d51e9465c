package app.encoding;

import com.netflix.msl.io.EncoderParserBase;

/** Reads MSL objects from a JSON or CBOR parser. */
public final class ParserObjectReader extends MslObjectReader {
    public final EncoderParserBase parser;

    public ParserObjectReader(EncoderParserBase parser) { this.parser = parser; }
}
