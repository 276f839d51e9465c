/*
 * Models the result of listing achievements as either a success carrying a list or a status-only
 * outcome, both exposing a status and an optional list.
 */
package achievements.client

import app.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry

sealed interface AchievementListOutcome {
    val status: AchievementStatus
    val achievements: List<AchievementEntry>?


    data class ListSuccessOutcome(
        override val achievements: List<AchievementEntry>?
    ) : AchievementListOutcome {
        // Success always reports OK, whatever the list holds.
        override val status: AchievementStatus = AchievementStatus.OK

        override fun toString(): String {
            // The prefix is decoded when the class loads, so it is set before any toString call;
            // the text ends with a closing parenthesis.
            return "$listPrefix$achievements)"
        }

        companion object {
            private lateinit var listPrefix: String
            init {
                initStrings(false)
            }

            // Decodes the string constants used by this class.
            @JvmStatic
            fun initStrings(recursing: Boolean) {
                // With recursing true the plain pass runs first and the fields are then assigned
                // again, so both calls leave the same values.
                if (recursing) {
                    initStrings(false)
                }
                listPrefix = StringDecoder.decode("")
            }
        }
    }

    /**
     * Used for missing account, no data and request failures; the list defaults to null.
     */
    data class StatusListOutcome(
        override val status: AchievementStatus,
        override val achievements: List<AchievementEntry>? = null
    ) : AchievementListOutcome {

        override fun toString(): String {
            return "$listPrefix$status$listSeparator$achievements)"
        }

        companion object {
            private lateinit var listPrefix: String
            private lateinit var listSeparator: String
            private lateinit var statusNullMessage: String
            init {
                initStrings(false)
            }

            // Decodes the string constants used by this class.
            @JvmStatic
            fun initStrings(recursing: Boolean) {
                if (recursing) {
                    initStrings(false)
                }
                listSeparator = StringDecoder.decode("")
                statusNullMessage = StringDecoder.decode("")
                listPrefix = StringDecoder.decode("")
            }
        }
    }
}
