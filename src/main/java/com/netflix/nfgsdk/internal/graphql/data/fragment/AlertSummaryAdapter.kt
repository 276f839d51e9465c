/*
 * Converts a call-to-action fragment to and from GraphQL JSON in the same typename-then-rewind way
 * as AlertFragmentDataAdapter. It also provides decrypt, which the other fragment adapters call
 * for their field names and check messages.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql5.TextPairAdapter

public object AlertSummaryAdapter : Adapter<AlertFields.Cta> {
  /**
   * Null until the first decrypt call fills it, and later calls reuse it; since it is public,
   * outside code can replace it.
   */
  @JvmField
  public var keyTable: CharArray? = null

  private val FIELD_NAMES: List<String> = listOf(
      decrypt("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertFields.Cta {
    var name: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(name != null) {
      decrypt("")
    }
    reader.rewind()
    val data = TextPairAdapter.fromJson(reader, customScalarAdapters)
    return AlertFields.Cta(
        typename = name,
        localizedStrings = data
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertFields.Cta,
  ) {
    writer.name(decrypt(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TextPairAdapter.toJson(writer, customScalarAdapters, value.localizedStrings)
  }

  /**
   * Decodes an obfuscated string by XOR with a lazily built key table.
   */
  @JvmStatic
  public fun decrypt(s: String): String {
    // key carries over from one step to the next, so each table entry depends on all earlier ones.
    var key = 3
    if (keyTable == null) {
      val table = CharArray(32767)
      keyTable = table
      for (i in 0 until 32767) {
        key = (key + (key xor i) + 43) % 63
        table[i] = key.toChar()
      }
    }
    val table = keyTable!!
    val decoded = CharArray(s.length)
    val chars = s.toCharArray()
    // decoded starts zeroed, so the addition sets each char to the input char XOR the table entry
    // at the same index. Input longer than 32767 chars would index past the table.
    for (i in 0 until s.length) {
      decoded[i] = decoded[i] + (chars[i].code xor table[i].code)
    }
    return String(decoded)
  }
}
