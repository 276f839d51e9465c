/*
 * Holds the request-composer key and an ApolloHttpEngine built from the DataSource. Its companion
 * turns encoded constants into strings through a character table that is built once and cached.
 */
package app.network

import app.config.ConfigSource
import app.http.ApolloHttpEngine
import app.volley.DataSource

class ClientConfig(
    val key: String,
    clientOptions: DataSource,
) : ConfigSource {
    val delegate = ApolloHttpEngine(clientOptions)


    companion object {
        lateinit var parameterNameB: String
        // Stays null until the first decodeString call fills it, and is shared by every caller,
        // LabelBase included.
        var decodeTable: CharArray? = null
        lateinit var parameterNameA: String

        // Decodes the parameter names when the class loads
        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            // With true, the false path runs first, so both names are assigned twice with the same
            // result.
            if (z) {
                initStrings(false)
            }
            parameterNameA = decodeString("")
            parameterNameB = decodeString("")
        }

        // Decodes an encoded string constant
        fun decodeString(encoded: String): String {
            var keyVal = 3
            // Each of the 32767 entries depends on the previous value and its index and, through
            // the modulo, lies in 0 to 62. Input longer than the table would index past it.
            val table = decodeTable ?: run {
                val newTable = CharArray(32767)
                for (i in newTable.indices) {
                    keyVal = (keyVal + (keyVal xor i) + 0x1e) % 0x3f
                    newTable[i] = keyVal.toChar()
                }
                decodeTable = newTable
                newTable
            }
            val output = CharArray(encoded.length)
            val encodedChars = encoded.toCharArray()
            for (i in encoded.indices) {
                // Because xor binds looser than +, the table entry is first added to output[i],
                // which is still zero, so each char is effectively xored with its table entry.
                output[i] = (encodedChars[i].code xor table[i].code + output[i].code).toChar()
            }
            return String(output)
        }
    }
}
