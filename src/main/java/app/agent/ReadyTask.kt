/*
 * Notifies a listener that an agent is ready, and holds the string decoder that the other agent
 * tasks use for their text.
 */
package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

// Class: app/agent/ReadyTask
internal class ReadyTask(private val listener: AgentReadyListener, private val agent: BaseAgent) {
    fun run() {
        listener.onReady(agent)
    }
    companion object {
        /**
         * The table is built on the first decode and then reused by every later call.
         */
        private var decodeTable: CharArray? = null
        fun decodeString(encoded: String): String {
            val length = 32767
            var table = decodeTable
            if (table == null) {
                table = CharArray(length)
                decodeTable = table
                var state = 3
                var i = 0
                while (i < length) {
                    // The state and the index are non-negative, so every table entry lies between
                    // 0 and 62.
                    state = (state + (state xor i) + 79) % 63
                    table[i] = state.toChar()
                    i++
                }
            }
            val result = CharArray(encoded.length)
            val encodedChars = encoded.toCharArray()
            var j = 0
            while (j < encoded.length) {
                // Each result slot starts at zero, so each output char is the input char xor the
                // table entry at the same index. Inputs longer than the table run past its end.
                result[j] = (result[j].toInt() + (encodedChars[j].toInt() xor table[j].toInt())).toChar()
                j++
            }
            return String(result)
        }
    }
}
