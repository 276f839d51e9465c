/*
 * Holds the log tag, log prefix and error text that the fetchers read, filled when the object is
 * first accessed by running stored strings through decode. decode XORs each input character with
 * the entry at the same position in a 32767-entry key table. It builds that table on its first
 * call and keeps it in decodeTable for later calls.
 */
package com.netflix.mediaclient.service.msg

internal object ProfileQueryCoroutine {
    var decodeTable: CharArray? = null

    var logTag = ""
    var logPrefix = ""
    var stateErrorMessage = ""

    init{
        init(false)
    }

    /**
     * With repeat true, the nested call assigns all three fields first and the lines below then
     * assign them again.
     */
    fun init(repeat: Boolean){
        if (repeat){
            init(false)
        }
        logTag = ProfileQueryCoroutine.decode("")
        logPrefix = ProfileQueryCoroutine.decode("")
        stateErrorMessage = ProfileQueryCoroutine.decode("")
    }

    // Decodes a string by XOR-ing it with a lazily generated key table.
    fun decode(str: String): String {
        var state = 3
        if (decodeTable == null) {
            decodeTable = CharArray(32767)
            var index = 0
            // Each entry comes from the previous entry and its index, reduced mod 63, so every
            // value is in 0..62.
            while (index < 32767) {
                val next = (state + (state xor index) + 98) % 63
                decodeTable!![index] = next.toChar()
                index++
                state = next
            }
        }
        val result = CharArray(str.length)
        val input: CharArray = str.toCharArray()
        for (position in input.indices) {
            // result starts zeroed, so each output char is just the XOR; inputs longer than 32767
            // chars run past the table.
            result[position] = (result[position].toInt() + (input[position].toInt() xor decodeTable!![position].toInt())).toChar()
        }
        return String(result)
    }



}
