/*
 * Adapts a FragmentRef with one nullable message field, and also provides decodeString, which
 * every adapter in this package calls for its field names. decodeString fills a shared table on
 * its first call and reuses it on every later call. Field names are built only through calls to
 * decodeString.
 */
package app.adapters2

import achievements.graphql.FragmentRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableHolderAdapter : Adapter<FragmentRef> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentRef {
    var text: String? = null
    while (true) {
      when(reader.selectName(NullableHolderAdapter.fieldNames)) {
        // NullableStringAdapter lets the message be a JSON null, and an absent field also leaves
        // it null, so no check follows the loop.
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FragmentRef(
        message = text
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentRef) {
    writer.name(NullableHolderAdapter.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      decodeString(""))
  /**
   * Null until the first decodeString call fills it. It is public and mutable, so code outside
   * this object can replace or clear it.
   */
  var decodeTable: CharArray? = null

  /**
   * Decodes an obfuscated string by XOR with a lazily generated key table.
   */
  fun decodeString(encoded: String): String {
      // state is reset on each call but is only used while the table is being built.
      var state = 3
      if (decodeTable === null) {
          // The table has 32767 entries, and each input character uses the entry at its own index,
          // so inputs may be at most that long.
          decodeTable = CharArray(32767)
          for (i in 0 until decodeTable!!.size) {
              // Each entry depends on the previous state and the index, and the mod 63 keeps every
              // entry in the range 0 to 62.
              state = (state + (state xor i) + 48) % 63
              decodeTable!![i] = state.toChar()
          }
      }
      val buffer = CharArray(encoded.length)
      val charArray = encoded.toCharArray()
      for (i in 0 until charArray.size) {
          // buffer starts as zero chars, so each output char is just the input char XORed with the
          // table entry at the same index.
          buffer[i] = (buffer[i].toInt() + (charArray[i].toInt() xor decodeTable!![i].toInt())).toChar()
      }

      // The result has exactly as many characters as encoded.
      return buffer.concatToString()
  }
}
