/*
 * Holds a fragment's required name and optional body, with value equality, a 31-based hash, and a
 * toString that ends in a closing parenthesis.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class SummaryFragmentData(
  val name: String,
  val body: StringsData?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SummaryFragmentData) return false
    if (name != other.name) return false
    if (body != other.body) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // With body null, the hash is name.hashCode() * 31.
    result = result * 31 + (body?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      StringBuilder(StringsData.decode("")).append(name).append(StringsData.decode("")).append(body).append(')').toString()
}
