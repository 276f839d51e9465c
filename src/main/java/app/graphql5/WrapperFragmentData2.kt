/*
 * Wraps one optional EntityConnectionData as fragment data. Two instances are equal when both
 * inner values are equal or both are null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

public class WrapperFragmentData2(
  public val inner: EntityConnectionData?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as WrapperFragmentData2

    if (inner != other.inner) return false

    return true
  }

  /**
   * A null inner hashes to 0.
   */
  override fun hashCode(): Int = inner?.hashCode() ?: 0

  override fun toString(): String = t5.Ne("") +
      inner +
      ")"
}
