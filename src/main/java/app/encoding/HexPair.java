/*
 * Pairs two ints, which toString renders as first in hex and second in decimal, each followed by a
 * separator string. The class also hosts decodeString, which the other encoding classes call to
 * fill their static message fields.
 */
package app.encoding;

class HexPair
{
    static String firstSeparator;
    public static char decodeTable[];
    static String secondSeparator;
    public final int first;
    public final int second;

    static
    {
        initStrings(false);
    }

    public HexPair(int i, int j)
    {
        first = i;
        second = j;
    }

    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        firstSeparator = decodeString("");
        secondSeparator = decodeString("");
    }

    public static String decodeString(String s)
    {
        int state = 3;
        if (decodeTable == null)
        {
            // Built once on first use and shared by every later call. The modulo keeps each entry
            // between 0 and 62, and an input longer than 0x7fff chars would index past the end.
            decodeTable = new char[0x7fff];
            for (int i = 0; i < 0x7fff; i++)
            {
                state = (state + (i ^ state) + 117) % 63;
                decodeTable[i] = (char)state;
            }

        }
        char decoded[] = new char[s.length()];
        char encoded[] = s.toCharArray();
        for (int j = 0; j < s.length(); j++)
        {
            // Each char is XORed with the table entry at the same position.
            decoded[j] = (char)((char)((char)(encoded[j] ^ decodeTable[j]) + decoded[j]));
        }

        return new String(decoded);
    }

    @Override
    public String toString()
    {
        // For example, first 255 and second 10 give "ff", firstSeparator, "10", secondSeparator.
        return Integer.toHexString(first) + firstSeparator + second + secondSeparator;
    }
}
