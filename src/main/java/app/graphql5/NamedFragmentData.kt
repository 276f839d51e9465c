/*
 * Fragment data holding a required name and an optional detail. toString writes the decoded
 * prefix, the name and a separator into a builder, then hands it with the detail and ')' to
 * StringJoiner.appendTo. Equality and hash cover both fields, with a null detail adding 0 to the
 * hash.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment
import util.StringJoiner

class NamedFragmentData(val name: String, val detail: String?) : Fragment.Data {
  override fun toString(): String = StringJoiner.appendTo(StringBuilder(toStringPrefix).append(name).append(separator),
      detail, ')')

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedFragmentData) return false
    if (name != other.name) return false
    if (detail != other.detail) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + (detail?.hashCode() ?: 0)
    return result
  }

  companion object {
    private  lateinit var toStringPrefix: String
    public  lateinit var nullCheckMessage: String
    private  lateinit var separator: String
    init {
      initStrings(false)
    }

    public fun initStrings(reinit:Boolean) {
      if (reinit) {
        initStrings(false)
      }
      nullCheckMessage=StringsData.decode("")
      toStringPrefix=StringsData.decode("")
      separator=StringsData.decode("")
    }
  }
}
