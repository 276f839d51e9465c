/*
 * Holds the name, avatar, links and badge of a response fragment with value equality. equals
 * checks each field in declaration order and returns at the first mismatch, and toString lists the
 * fields between labels taken from StringsData.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ProfileFragmentData(
  val name: String,
  val avatar: ArtworkWrapper2?,
  val links: PinotNavigateActions?,
  val badge: UnifiedEntityRef?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileFragmentData) return false
    if (name != other.name) return false
    if (avatar != other.avatar) return false
    if (links != other.links) return false
    if (badge != other.badge) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // Null optional fields count as 0, so instances that are equal under equals hash alike as long
    // as the field types keep equals and hashCode consistent.
    result = result * 31 + (avatar?.hashCode() ?: 0)
    result = result * 31 + (links?.hashCode() ?: 0)
    result = result * 31 + (badge?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      StringBuilder(StringsData.decode("")).append(name).append(StringsData.decode("")).append(avatar).append(StringsData.decode("")).append(links).append(StringsData.decode("")).append(badge).append(')').toString()
}
