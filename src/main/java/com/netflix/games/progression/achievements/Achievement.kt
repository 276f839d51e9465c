/*
 * Holds an achievement's name and lock flag, and prints them between prefix and suffix strings.
 * The companion fills those strings through decode when it first loads, so they are set before
 * toString reads them.
 */
package com.netflix.games.progression.achievements

data class Achievement(
  val name: String,
  val isLocked: Boolean
) {
  override fun toString(): String = toStringPrefix + name + toStringSuffix + isLocked + ""

  companion object {
    @JvmField
    var xorTable: CharArray? = null
    @JvmStatic
    lateinit var nullNameMessage: String
      private set
    @JvmStatic
    lateinit var toStringPrefix: String
      private set
    @JvmStatic
    lateinit var toStringSuffix: String
      private set

    // Decodes a string by XOR-ing it with a lazily generated key table.
    @JvmStatic
    fun decode(input: String): String {
      if (xorTable == null) {
        // The table is built only on the first call. Each of its 32767 entries stays in 0..62
        // because of the modulo, and each entry depends on the previous one.
        xorTable = CharArray(32767).apply {
          var k = 3
          for (i in indices) {
            k = (k + (k xor i) + 23) % 63
            this[i] = k.toChar()
          }
        }
      }
      // An input longer than the table's 32767 entries throws an index error.
      val output = CharArray(input.length) { i ->
        (input[i].code xor xorTable!![i].code).toChar()
      }
      return String(output)
    }

    init {
      initStrings()
    }

    @JvmStatic
    fun initStrings(init: Boolean = false) {
      if (init) initStrings()
      nullNameMessage = decode("")
      toStringPrefix = decode("")
      toStringSuffix = decode("")
    }
  }
}
