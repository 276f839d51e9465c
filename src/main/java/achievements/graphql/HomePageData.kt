/*
 * Holds a GraphQL query result made of an optional home page field and an optional list of global
 * assets. It implements Query.Data so an Apollo operation can return it, and compares by value on
 * both fields.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query
import util.StringJoiner

class HomePageData
   (val pinotGamesSdkHomePage: ConditionalField?,
    val globalAssets: List<GlobalAsset>?) : Query.Data {
    companion object {
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparator: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
        }
    }

    override fun toString(): String {
        return StringJoiner.appendAndClose(
            StringBuilder(toStringPrefix).append(pinotGamesSdkHomePage).append(toStringSeparator),
            globalAssets, ')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HomePageData) {
            return false
        }
        if (pinotGamesSdkHomePage != other.pinotGamesSdkHomePage) {
            return false
        }
        if (globalAssets != other.globalAssets) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Both fields may be null and then count as 0. The list hashes through List.hashCode, so
        // two lists with equal elements in the same order give the same value, consistent with the
        // list comparison in equals.
        var result = pinotGamesSdkHomePage?.hashCode() ?: 0
        result = 31 * result + (globalAssets?.hashCode() ?: 0)
        return result
    }
}
