package app.core2

import app.achievements.AchievementFetcher

class StringDecoder
    // This type is the Kotlin equivalent of a class with a private constructor
    private constructor(
    )
{
    private fun createServiceInstance(): AchievementFetcher {
        return AchievementFetcher()
    }

    companion object {

        @JvmField
        var xorKeys: CharArray? = null

        // XORs each char with a lazily built key table
        @JvmStatic
        fun decodeString(str: String): String {
            if (xorKeys == null) {
                xorKeys = CharArray(32767)

                var value = 3
                for (i in 0 until 32767) {
                    value += (value xor i) + 44
                    value %= 63

                    xorKeys!![i] = value.toChar()
                }
            }

            val decoded = CharArray(str.length)
            val code = str.toCharArray()

            for (i in str.indices) {
                decoded[i] += code[i].code xor xorKeys!![i].code
            }

            return String(decoded)
        }
    }
}
