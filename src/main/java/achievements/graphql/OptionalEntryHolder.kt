package achievements.graphql

/** The answer that SingleKeyQuery reads (its one entry); its companion holds the hidden strings of this package: each call hands its argument back as it is. */
data class OptionalEntryHolder(val entry: Entry?) : com.apollographql.apollo3.api.Query.Data {
    companion object {
        @JvmStatic fun decode(s: String): String = s
        @JvmStatic fun ql(s: String): String = s
    }
}

fun decode(s: String): String = s
