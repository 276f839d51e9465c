package app.ui

/**
 * Applies an XOR cipher against character position using a lazily built
 * static key table. Also serves as the [ItemResult] returned by
 * [LazyListHelper.Companion.addComposableItem].
 */
object StringCipher : ItemResult(0) {
    @JvmField
    var keyTable: CharArray? = null

    /**
     * XORs each character of the input with the entry at the same position in
     * [keyTable]. The table is initialised on first call to length 32767
     * using a simple hash chain.
     *
     * @param input the string to transform
     * @return a new string where each character is XOR'd with the corresponding
     *         key table entry
     */
    fun xorWithKeyTable(input: String): String {
        val builder = StringBuilder()
        var table = keyTable
        if (table == null) {
            val tableSize = 32767
            table = CharArray(tableSize)
            keyTable = table
            var accumulator = 3
            var xorFactor: Int
            for (i in 0..< tableSize) {
                xorFactor = 43
                accumulator = (accumulator + (accumulator xor i) + xorFactor) % 63
                table[i] = (accumulator + 0).toChar()
            }
        }
        val inputChars = input.toCharArray()

        var i = 0

        while (i < input.length) {
            builder.append((inputChars[i].code xor table[i].code).toChar())
            i++
        }

        return builder.toString()
    }
}
