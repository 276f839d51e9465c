/*
 * Provides decodeString, which every adapter in this package calls for field names and error
 * arguments, and is itself an Adapter<String> that throws in both directions. decodeString builds
 * a shared character table on first use. It then XORs each input char with the table entry at the
 * same position.
 */
package app.adapters

import app.adapters2.AdapterErrors
import checks.ValueChecker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringDecoderAdapter : Adapter<String> {

  /**
   * Throws the error from AdapterErrors.unsupportedError; strings are never read through this
   * adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    throw AdapterErrors.unsupportedError(
      reader,
      decodeString(""),
      customScalarAdapters,
      decodeString(""),
      decodeString(""),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: String) {
    // ValueChecker.check runs on the value before the throw below, so whatever it does still
    // happens.
    ValueChecker.check(value)
    // Always fails: values of this type cannot be written.
    throw NullPointerException()
  }

  /**
   * The table is shared by all callers and built on first use. It is public and mutable, so
   * reassigning it changes every string decoded afterwards.
   */
  @JvmField
  var decodeTable: CharArray? = null

  @JvmStatic
  fun decodeString(encodedStr: String): String {
    // Concurrent first calls may each build the table. The recurrence is fixed, so they fill it
    // with the same contents.
    if (decodeTable == null) {
      // Short.MAX_VALUE gives 32767 entries, so an input longer than that throws
      // ArrayIndexOutOfBoundsException in the loop below.
      decodeTable = CharArray(Short.MAX_VALUE.toInt())
      var prev = 3
      for (i in decodeTable!!.indices) {
        // prev never goes negative and the modulo keeps every entry in the range 0 to 62.
        prev = (prev + (prev xor i) + 80) % 63
        decodeTable!![i] = prev.toChar()
      }
    }
    val decoded = CharArray(encodedStr.length)
    val chars = encodedStr.toCharArray()
    for (i in encodedStr.indices) {
      // decoded[i] starts as the zero char, so each output char is the input char code XOR the
      // table entry at the same index.
      decoded[i] = decoded[i] + (chars[i].code xor decodeTable!![i].code)
    }
    return String(decoded)
  }
}
