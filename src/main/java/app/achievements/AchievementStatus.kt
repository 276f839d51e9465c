package app.achievements

import com.netflix.games.errors.ErrorCodes

/** The outcome of an achievements call; [code] is the error code that the game receives. */
enum class AchievementStatus(override val code: Int) : AchievementStatus2 {
    OK(0),
    ERROR(ErrorCodes.Common.INTERNAL),
    MISSING_ACCOUNT(ErrorCodes.Common.PLAYER_NOT_SELECTED),
    NETWORK_ERROR(ErrorCodes.Common.NETWORK),
    NO_DATA(ErrorCodes.Achievements.ACHIEVEMENT_NOT_FOUND),
    UNKNOWN_ACHIEVEMENT(ErrorCodes.Achievements.ACHIEVEMENT_NOT_FOUND),
    LOCKED(ErrorCodes.Common.INTERNAL)
}
