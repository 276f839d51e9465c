/*
 * Wraps a nullable sectionEdge as Query.Data, with equality, hash and text form all driven by that
 * single field.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query

class SectionEdgeData(val sectionEdge: NestedHolder?) : Query.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionEdgeData) return false
        val that = other
        // Two null sectionEdge values are equal; a null and a non-null one are not.
        if (if (sectionEdge != null) sectionEdge != that.sectionEdge else that.sectionEdge != null) return false
        return true
    }

    override fun hashCode(): Int {
        // Returning 0 for null keeps instances that both hold null on the same hash, matching
        // equals.
        return if (sectionEdge != null) sectionEdge.hashCode() else 0
    }

    override fun toString(): String {
        return (toStringPrefix + sectionEdge + ')')
    }

    companion object {
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringPrefix = OptionalEntryHolder.ql("")
        }
    }
}
