package com.netflix.mediaclient.ui

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.Log

/**
 * A One time use ViewModel Object that is used to track number of visible fragments and activities.
 */
@Keep
class VisibilityCounterViewModel : ViewModel() {

    init {
        Log.debug(decodeString(""), decodeString(""))
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        super.onCleared()
        Log.debug(decodeString(""), decodeString(""))
        UiVisibilityManager.decrementActivityCounter()
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes an obfuscated string by XOR with a lazily generated key table.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            var seed = 3
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                for (i in 0 until 32767) {
                    seed = (seed + (seed xor i) + 85) % 63
                    table[i] = seed.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
