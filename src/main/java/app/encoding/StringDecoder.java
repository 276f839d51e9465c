package app.encoding;

import com.netflix.msl.io.MslEncoderParseException;

/** A source of MSL tokens: checks its format's tag and tells the length of the current container. */
public interface StringDecoder {
    void checkTag() throws MslEncoderParseException;

    int getExpectedLength();
}
