package z2;

import java.io.IOException;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the stream a message context writes its payload to. */
public interface PayloadWriter {
    void write(byte[] data, int offset, int length) throws IOException;

    void close() throws IOException;
}
