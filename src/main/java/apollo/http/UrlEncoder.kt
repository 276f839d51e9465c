/*
 * Encodes a string by replacing each character found in a fixed set with the hex of its UTF-16
 * code and leaving every other character unchanged.
 */
package apollo.http

import java.util.Locale

internal object UrlEncoder {

    private val reservedChars = c_2.ma("")

    fun encode(s: String): String {
        val builder = StringBuilder()
        for (i in s.indices) {
            val char = s[i]
            if (reservedChars.contains(char)) {
                // The hex is not zero-padded; code 47 gives 2f, which becomes 2F, and Locale.ROOT
                // keeps the default locale from changing the result.
                val hexStr =
                        Integer.toString(char.code, 16)
                builder.append(("" + hexStr).uppercase(Locale.ROOT))
            } else {
                builder.append(char)
            }
        }
        return builder.toString()
    }
}
