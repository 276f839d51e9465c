/*
 * Fragment data with a primary text, an optional secondary text and a details reference, compared,
 * hashed and printed field by field. Its companion also hosts decode, which the other classes here
 * call for their text pieces, so all of them share one key table.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

public class StringsData(
  public val primaryText: String,
  public val secondaryText: String?,
  public val details: ActionRef,
) : Fragment.Data {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(primaryText)
      append(toStringMiddle)
      append(secondaryText)
      append(toStringSeparatorBeforeDetails)
      append(details)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StringsData) return false
      if (primaryText != other.primaryText) return false
      if (secondaryText != other.secondaryText) return false
      if (details != other.details) return false

      return true
  }

  override fun hashCode(): Int {
      var result = primaryText.hashCode()
      result = 31 * result + (secondaryText?.hashCode() ?: 0)
      result = 31 * result + details.hashCode()
      return result
  }

  public companion object {
      lateinit var toStringSeparatorBeforeDetails: String
      lateinit var toStringPrefix: String
      lateinit var primaryTextMessage: String
      lateinit var detailsMessage: String
      lateinit var toStringMiddle: String
      var decodeTable: CharArray? = null
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          // decodeTable is declared above the init block, so its null initializer runs first and
          // the table built by these calls is not overwritten afterwards.
          toStringSeparatorBeforeDetails = decode("")
          toStringPrefix = decode("")
          primaryTextMessage = decode("")
          detailsMessage = decode("")
          toStringMiddle = decode("")
      }

      // XORs each char with a lazily generated key table.
      fun decode(encoded: String): String {
          var out: CharArray = CharArray(encoded.length);
          if (decodeTable == null) {
              // Inputs may be at most 32767 chars long, since position j reads key j.
              val len = 32767;
              val tbl = CharArray(len);
              var seed = 3;
              for (i in 0 until len) {
                  // The seed stays in 0..62 because the sum is positive and reduced mod 63, so
                  // each key flips only the low six bits of a char.
                  seed = (seed + (seed xor i) + 77) % 63;
                  tbl[i] = seed.toChar();
              }
              decodeTable = tbl;
          }
          for (j in encoded.indices) {
              var shifted = decodeTable!![j].code
              var codePoint = encoded[j].code

              var xored = codePoint xor shifted
              // out[j] starts as char 0, so newCode equals xored; decoding the output again
              // restores the input, because XOR with the same key undoes itself.
              var newCode = out[j].code + xored
              out[j] = newCode.toChar()
          }
          return String(out);
      }
  }
}
