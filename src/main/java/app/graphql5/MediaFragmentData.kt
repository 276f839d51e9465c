/*
 * Holds the fields of a response fragment with value equality. equals compares the four fields in
 * order, hashCode folds them with a factor of 31, and toString joins them after labels taken from
 * StringsData.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class MediaFragmentData(
  val name: String,
  val image: StatValue?,
  val stats: TypenameData?,
  val extra: TypenameHolder2?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediaFragmentData) return false
    if (name != other.name) return false
    if (image != other.image) return false
    if (stats != other.stats) return false
    if (extra != other.extra) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // A null field adds 0, so with all three optional fields null the hash is name.hashCode() *
    // 29791, which wraps on Int overflow.
    result = result * 31 + (image?.hashCode() ?: 0)
    result = result * 31 + (stats?.hashCode() ?: 0)
    result = result * 31 + (extra?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      StringBuilder(StringsData.decode("")).append(name).append(StringsData.decode("")).append(image).append(StringsData.decode("")).append(stats).append(StringsData.decode("")).append(extra).append(')').toString()
}
