/*
 * Carries fragment data made of a typename, an entity id and four optional parts, with equality
 * and hashing over all six.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ResultFragmentData(
  val typename: String,
  val entityId: String,
  val label: String?,
  val value: Any?,
  val summary: GamesSdkTrackingData?,
  val extras: PageConnection?,
) : Fragment.Data {
  override fun equals(`other`: Any?): Boolean {
     if (this === other) return true
     // This is an is check, so any ResultFragmentData with equal fields matches; the class is
     // final, so no subclass can take part.
     if (other !is ResultFragmentData) return false
     if (typename != other.typename) return false
     if (entityId != other.entityId) return false
     if (label != other.label) return false
     if (value != other.value) return false
     if (summary != other.summary) return false
     if (extras != other.extras) return false
     return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + entityId.hashCode()
    // Each null adds 0. For example, typename hash 1 and entityId hash 2 with all others null give
    // 33, then 33 × 31³ = 30476193.
    result = 31 * result + (label?.hashCode() ?: 0)
    result = 31 * result + (value?.hashCode() ?: 0)
    result = 31 * result + (summary?.hashCode() ?: 0)
    result = 31 * result + (extras?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = t5.Ne("") +
      typename + t5.Ne("") +
      entityId + t5.Ne("") +
      label + t5.Ne("") +
      value + t5.Ne("") +
      summary + t5.Ne("") +
      extras +
      ")"
}
