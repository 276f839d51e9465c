/*
 * Holds a typename, an entity id and an optional GameSummaryWrapper, and compares instances by all
 * three values.
 */
package app.graphql5

public class UnifiedEntityRef(
  public val __typename: String,
  public val unifiedEntityId: String,
  public val onGame: GameSummaryWrapper?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, then compares fields one by one and returns at the
    // first difference.
    if (other == null || this::class != other::class) return false

    other as UnifiedEntityRef

    if (__typename != other.__typename) return false
    if (unifiedEntityId != other.unifiedEntityId) return false
    if (onGame != other.onGame) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    result = 31 * result + (onGame?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = t5.Ne("") +
      __typename + t5.Ne("") +
      unifiedEntityId + t5.Ne("") +
      onGame +
      ")"
}
