/*
 * Holds an optional key and an optional url and renders them as text through StringJoiner, with
 * pieces the companion sets when the class loads.
 */
package app.graphql5

import util.StringJoiner

data class KeyUrlPair(
    val key: String?,
    val url: String?,
    ) {
        companion object {
            private lateinit var prefix: String
            private lateinit var separator: String

            init { initStrings() }

            fun initStrings(lazy: Boolean = false) {
                if (lazy) { initStrings() }
                prefix = StringsData.decode("")
                separator = StringsData.decode("")
            }
        }

        override fun toString(): String {
            // The builder already holds prefix, key and separator; url and the closing parenthesis
            // are handed to StringJoiner.join.
            return StringJoiner.join(
                StringBuilder()
                    .append(prefix)
                    .append(key)
                    .append(separator),
                url,
                ')',
            )
        }
    }
