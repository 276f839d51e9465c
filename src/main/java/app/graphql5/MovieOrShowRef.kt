/*
 * Holds a typename and its ContentData entity, with value equality over both.
 */
package app.graphql5

public class MovieOrShowRef(
  public val __typename: String,
  public val movieOrShowEntity: ContentData,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as MovieOrShowRef

    if (__typename != other.__typename) return false
    if (movieOrShowEntity != other.movieOrShowEntity) return false

    return true
  }

  /**
   * The hash is 31 × the typename hash + the entity hash, so hashes 2 and 5 give 67.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + movieOrShowEntity.hashCode()
    return result
  }

  override fun toString(): String = t5.Ne("") +
      __typename + t5.Ne("") +
      movieOrShowEntity +
      ")"
}
