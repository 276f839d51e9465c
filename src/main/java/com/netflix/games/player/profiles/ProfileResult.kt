package com.netflix.games.player.profiles

import com.netflix.games.Error

/**
 * Result type holding either a profile or an error.
 */
data class ProfileResult(val profile: Profile?, val error: Error?) {

  override fun toString() = "$profileLabel$profile$errorLabel$error"

  companion object {
    private val DecodeIndex = 3

    private lateinit var errorLabel: String
    private lateinit var profileLabel: String
    @JvmField
    var decodeTable: CharArray? = null
    init {
      initProfileResultStrings(false)
    }

    /**
     * Decodes an obfuscated string by xor-ing it with a generated key table.
     */
    @JvmStatic
    fun decryptString(string: String): String {
      var index = DecodeIndex
      if (decodeTable == null) {
          decodeTable = CharArray(32767)
          for (i in 0..32766) {
              index = (index + (index xor i) + 22) % 63
              decodeTable!![i] = index.toChar()
          }
      }
      val chars = CharArray(string.length)
      val charInput = string.toCharArray()
      for (i in string.indices) {
          chars[i] = chars[i] + (charInput[i].code xor decodeTable!![i].code)
      }
      return String(chars)
    }

    /**
     * Loads the encoded labels used by [toString].
     */
    @JvmStatic
    fun initProfileResultStrings(recursive: Boolean) {
      if (recursive) initProfileResultStrings(false)
      errorLabel = decryptString("")
      profileLabel = decryptString("")
    }
  }
}
