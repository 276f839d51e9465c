/*
 * Pairs a non-null typename with its ContentData, and compares, hashes and prints them by both
 * fields.
 */
package app.graphql5

class TypedEntity(
    val __typename: String,
    val movieOrShowEntity: ContentData,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedEntity) return false
        if (__typename != other.__typename) return false
        if (movieOrShowEntity != other.movieOrShowEntity) return false
        return true
    }

    override fun hashCode(): Int {
        // Both fields are non-null, so the hash needs no null fallback.
        var result = __typename.hashCode()
        result = 31 * result + movieOrShowEntity.hashCode()
        return result
    }

    override fun toString(): String {
        // The entity is printed through its own toString, between the two companion labels,
        // followed by a closing parenthesis.
        return prefix + __typename + separator + movieOrShowEntity + ')'
    }

    companion object {
        val prefix = StringDecoder2.decode("")
        val separator = StringDecoder2.decode("")
    }
}
