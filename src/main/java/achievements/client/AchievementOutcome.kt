/*
 * Models the per-achievement result of a sync: a success with the updated entry, or an error with
 * a status, an optional entry and an optional server message. Each variant's companion decodes its
 * toString text when the class loads.
 */
package achievements.client

import app.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry

sealed interface AchievementOutcome {
    val status: AchievementStatus
    val achievement: AchievementEntry?

    data class SuccessOutcome(
        override val achievement: AchievementEntry
    ) : AchievementOutcome {

        // Fixed at OK; only this variant guarantees a non-null achievement.
        override val status: AchievementStatus = AchievementStatus.OK

        override fun toString(): String {
            return "$successPrefix$achievement)"
        }

        companion object {
            private lateinit var successPrefix: String
            private lateinit var achievementNullMessage: String
            init {
                initStrings(false)
            }

            // Decodes the string constants used by this class.
            @JvmStatic
            fun initStrings(recursing: Boolean) {
                if (recursing) {
                    initStrings(false)
                }
                successPrefix = StringDecoder.decode("")
                achievementNullMessage = StringDecoder.decode("")
            }
        }
    }

    /**
     * Created for failed requests, missing accounts, missing data, unknown and locked
     * achievements; errorMessage is set only from a server error result.
     */
    data class ErrorOutcome(
        override val status: AchievementStatus,
        override val achievement: AchievementEntry? = null,
        val errorMessage: String? = null
    ) : AchievementOutcome {

        override fun toString(): String {
            // A null achievement or message is appended as the text null, so every field appears
            // in fixed order followed by a closing parenthesis.
            return buildString {
                append(errorPrefix)
                append(status)
                append(achievementSeparator)
                append(achievement)
                append(errorSeparator)
                append(errorMessage)
                append(')')
            }
        }

        companion object {
            private lateinit var errorPrefix: String
            private lateinit var errorSeparator: String
            private lateinit var achievementSeparator: String
            private lateinit var statusNullMessage: String

            init {
                initStrings(false)
            }

            // Decodes the string constants used by this class.
            @JvmStatic
            fun initStrings(recursing: Boolean) {
                // Recursing true just runs the plain pass before assigning again; the end state is
                // identical.
                if (recursing) {
                    initStrings(false)
                }
                errorSeparator = StringDecoder.decode("")
                errorPrefix = StringDecoder.decode("")
                statusNullMessage = StringDecoder.decode("")
                achievementSeparator = StringDecoder.decode("")
            }
        }
    }
}
