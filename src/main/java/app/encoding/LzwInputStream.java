/*
 * Decodes an LZW code stream read from a byte array and serves the result through the InputStream
 * interface. Codes are read most significant bit first, with a width that starts at 8 and grows.
 * Each code is looked up in a per-stream dictionary seeded with the 256 single-byte entries, and
 * each new entry is the previous sequence plus one byte. readCodes does the decoding. read() and
 * read(byte[],int,int) first drain pendingBytes, the output that did not fit an earlier request.
 */
package app.encoding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;

public final class LzwInputStream extends InputStream
{
    public static final HashMap initialDictionary;
    /**
     * Source bytes not yet fully consumed; bitOffset counts the bits already taken from the head
     * byte.
     */
    public final LinkedList bitBuffer = new LinkedList();
    public int bitOffset;
    public boolean closed;
    public int codeWidth;
    /**
     * Copied from the shared seed so that additions stay per stream. Codes are the map keys and
     * stay contiguous from 0, so dictionary.size() is the next free code.
     */
    public final HashMap dictionary = new HashMap(initialDictionary);
    public final LinkedList pendingBytes = new LinkedList();
    /**
     * Holds the sequence output for the previous code, which new dictionary entries extend.
     */
    public final ByteArrayOutputStream previousSequence = new ByteArrayOutputStream();
    public final InputStream source;

    public LzwInputStream(ByteArrayInputStream inputstream)
    {
        bitOffset = 0;
        codeWidth = 8;
        closed = false;
        source = inputstream;
    }

    /**
     * Fills up to length bytes at offset and returns how many it wrote, or -1 when the source ends
     * before any byte. It never reads pendingBytes, only adds to them.
     */
    public final int readCodes(byte buffer[], int offset, int length)
        throws IOException
    {
        int count = 0;
        while (count < length)
        {
            // read enough whole bytes to complete the next code
            int bitsAvailable = bitBuffer.size() * 8 - bitOffset;
            // At the top of the loop fewer than 8 bits are buffered, so bitsMissing is positive
            // and ceiling division gives whole bytes. With 3 bits left and width 9, 6 bits are
            // missing and one byte is read.
            int bitsMissing = codeWidth - bitsAvailable;
            int bytesNeeded = bitsMissing / 8 + (bitsMissing % 8 != 0 ? 1 : 0);
            byte chunk[] = new byte[bytesNeeded];
            int read;
            for (int k = 0; k < bytesNeeded; k += read)
            {
                read = source.read(chunk, k, bytesNeeded - k);
                // End of source stops decoding; bytes already read into chunk for the unfinished
                // code are not decoded.
                if (read == -1)
                {
                    if (count == 0)
                    {
                        return -1;
                    }
                    return count;
                }
            }

            for (int k = 0; k < bytesNeeded; k++)
            {
                bitBuffer.add(Byte.valueOf(chunk[k]));
            }

            // assemble the code from the buffered bits, most significant first
            int bitsRead = 0;
            int code = 0;
            while (bitsRead < codeWidth)
            {
                int bits = Math.min(codeWidth - bitsRead, 8 - bitOffset);
                byte current = ((Byte)bitBuffer.peek()).byteValue();
                // Shifting left by bitOffset and masking discards the bits already used, and the
                // unsigned right shift keeps the top bits. With bitOffset 5 and bits 3, this
                // yields the head byte's low three bits.
                int value = (current << bitOffset & 0xff) >>> 8 - bits;
                bitsRead += bits;
                bitOffset = bitOffset + bits;
                if (bitOffset == 8)
                {
                    bitOffset = 0;
                    bitBuffer.remove();
                }
                // Each piece goes just below the bits read so far, building the code most
                // significant bit first.
                code |= (value & 0xff) << codeWidth - bitsRead;
            }

            byte entry[] = (byte[])dictionary.get(Integer.valueOf(code));
            // The first code only emits its entry and widens codes from 8 to 9 bits, since the
            // next dictionary index, 256, needs 9 bits.
            if (previousSequence.size() == 0)
            {
                codeWidth = codeWidth + 1;
            } else
            {
                // A code missing from the dictionary is taken as the entry being added now: the
                // previous sequence plus its own first byte. For example, previous {65} with code
                // 256 stores and emits {65,65}.
                if (entry == null)
                {
                    byte previous[] = previousSequence.toByteArray();
                    previousSequence.write(previous[0]);
                } else
                {
                    previousSequence.write(entry[0]);
                }
                dictionary.put(Integer.valueOf(dictionary.size()), previousSequence.toByteArray());
                previousSequence.reset();
                // Width grows once the dictionary fills every code of the current width. At width
                // 9, adding entry 511 makes the next code 10 bits wide.
                if (dictionary.size() == 1 << codeWidth)
                {
                    codeWidth = codeWidth + 1;
                }
                if (entry == null)
                {
                    entry = (byte[])dictionary.get(Integer.valueOf(code));
                }
            }

            for (int k = 0; k < entry.length; k++)
            {
                byte b = entry[k];
                // Bytes beyond the caller's length are queued in pendingBytes, and the loop then
                // ends because count has reached length.
                if (count < length)
                {
                    buffer[count + offset] = b;
                    count++;
                } else
                {
                    pendingBytes.add(Byte.valueOf(b));
                }
            }

            // The emitted entry becomes the previous sequence for the next code; the reset above
            // emptied it first.
            previousSequence.write(entry);
        }
        return count;
    }

    @Override
    public final void close()
        throws IOException
    {
        // A second close does nothing, so finalize can call it after an explicit close.
        if (!closed)
        {
            closed = true;
            source.close();
        }
    }

    @Override
    public final void finalize()
        throws Throwable
    {
        close();
        super.finalize();
    }

    @Override
    public final int read()
        throws IOException
    {
        if (closed)
        {
            throw new IOException(HexPair.decodeString(""));
        }
        // Queued bytes are served first, so output stays in order.
        if (pendingBytes.size() == 0)
        {
            byte single[] = new byte[1];
            if (readCodes(single, 0, 1) == -1)
            {
                return -1;
            } else
            {
                return single[0] & 0xff;
            }
        } else
        {
            return ((Byte)pendingBytes.remove()).byteValue() & 0xff;
        }
    }

    @Override
    public final int read(byte buffer[], int offset, int length)
        throws IOException
    {
        if (closed)
        {
            throw new IOException(HexPair.decodeString(""));
        }
        if (offset < 0)
        {
            throw new IndexOutOfBoundsException(HexPair.decodeString(""));
        }
        if (length < 0)
        {
            throw new IndexOutOfBoundsException(HexPair.decodeString(""));
        }
        // Standard InputStream bounds checks, run before any queued byte is consumed.
        if (length > buffer.length - offset)
        {
            throw new IndexOutOfBoundsException(HexPair.decodeString(""));
        }
        int remaining = length;
        while (remaining > 0 && pendingBytes.size() > 0)
        {
            buffer[offset] = ((Byte)pendingBytes.remove()).byteValue();
            remaining--;
            offset++;
        }

        if (remaining == 0)
        {
            return length;
        }
        int decoded = readCodes(buffer, offset, remaining);
        if (decoded == -1)
        {
            // At end of source the call still reports any queued bytes it copied, and returns -1
            // only when it copied none.
            if (remaining == length)
            {
                return -1;
            } else
            {
                return length - remaining;
            }
        } else
        {
            // The count is the bytes drained from pendingBytes plus the bytes decoded. With length
            // 10, 4 queued bytes and 6 decoded, it returns 10.
            return length - (remaining - decoded);
        }
    }

    static 
    {
        // Seed of 256 one-byte sequences, with code i mapping to byte i; every stream copies it.
        initialDictionary = new HashMap(256);
        for (int i = 0; i < 256; i++)
        {
            byte single[] = new byte[1];
            single[0] = (byte)i;
            initialDictionary.put(Integer.valueOf(i), single);
        }

    }
}
