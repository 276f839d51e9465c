package app.report

/**
 * Holds the strings used by the background GraphQL sync. They are stored
 * encoded and decoded once by [initStrings].
 */
internal object SyncStrings {

    lateinit var clientName: String
    lateinit var logSuccessMessage: String
    lateinit var logErrorMessage: String
    lateinit var logStartMessage: String
    lateinit var logTag: String
    lateinit var illegalStateMessage: String

    var decodeKey: CharArray? = null

    /**
     * Decodes a string by XOR-ing each character with a key stream that is
     * built on first use.
     */
    fun decryptString(encrypted: String): String {
        if (decodeKey == null) {
            decodeKey = CharArray(0x7FFF)
            var state = 3
            for (i in decodeKey!!.indices) {
                state = (state + (i xor state) + 48) % 0x3F
                decodeKey!![i] = state.toChar()
            }
        }
        val result = CharArray(encrypted.length)
        val encryptedChars = encrypted.toCharArray()
        for (i in encrypted.indices) {
            result[i] = (result[i].code + (encryptedChars[i].code xor decodeKey!![i].code)).toChar()
        }
        return String(result)
    }

    fun initStrings(force: Boolean = false) {
        if (force) initStrings(false)
        logErrorMessage       = decryptString("")
        illegalStateMessage   = decryptString("")
        logSuccessMessage     = decryptString("")
        clientName            = decryptString("")
        logTag                = decryptString("")
        logStartMessage       = decryptString("")
    }

    init {
        initStrings(false)
    }
}
