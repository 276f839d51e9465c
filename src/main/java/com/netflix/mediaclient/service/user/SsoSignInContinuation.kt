package com.netflix.mediaclient.service.user

internal class SsoSignInContinuation {
    companion object {
        /** Decodes the obfuscated string constants of this package. */
        @JvmStatic
        fun decode(string: String): String {
            var prev = 3

            if (xorTable == null) {
                xorTable = CharArray(32767)
                for (i in xorTable!!.indices) {
                    prev = (prev + (prev xor i) + 0x57) % 63
                    xorTable!![i] = prev.toChar() // values 0..62
                }
            }

            val sb = CharArray(string.length)
            for (i in sb.indices) {
                sb[i] += string[i].code xor xorTable!![i].code
            }

            return String(sb)
        }

        /** The holder's other name for its hidden strings (LocaleManager's): hands its argument back as it is. */
        @JvmStatic
        fun decrypt(s: String): String = s

        /** Key table, built lazily on the first call to [decode]. */
        @JvmField
        var xorTable: CharArray? = null

    }
}
