package achievements.graphql

import com.apollographql.apollo3.api.Query

/** The answer of SingleKeyQuery (the player's own leaderboard entry), as OptionalEntryHolderAdapter builds it. */
data class OptionalEntryHolder(val entry: Entry?) : Query.Data {
    /** Holders of the hidden strings that this package reads: each call hands its argument back as it is. */
    companion object {
        @JvmStatic fun decode(s: String): String = s
        @JvmStatic fun ql(s: String): String = s
    }
}

fun decode(s: String): String = s
