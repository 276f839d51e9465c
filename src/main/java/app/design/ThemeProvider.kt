/*
 * Acts as a function that returns the current theme, always Theme.a, and hosts the string decoder
 * that the design objects call from initStrings.
 */
package app.design

import com.netflix.hawkins.consumer.tokens.Theme

object ThemeProvider : () -> Theme {
    override fun invoke(): Theme {
        return Theme.a
    }

    private var decodeTable: CharArray? = null;
    fun decodeString(str: String): String {
        var tableKey = 3;
        if (decodeTable === null) {
            val len = 32767;
            decodeTable = CharArray(len);
            for (i in decodeTable!!.indices){
                tableKey = (tableKey + (tableKey xor i) + 109) % 63;
                decodeTable!![i] = tableKey.toChar();
            }
        }
        val res = CharArray(str.length)
        // Output char i is input char i XOR table entry i, so input longer than 32767 chars throws
        // IndexOutOfBoundsException.
        for (char in str.toCharArray().indices){
            res[char] = (res[char] + (str.toCharArray()[char].code xor decodeTable!![char].code));
        }
        return String(res);

    }
}
