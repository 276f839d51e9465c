package com.netflix.games.leaderboards.internal

import com.netflix.games.errors.ErrorCodes

/** The outcome of a leaderboard query; [value] is the error code that the game receives. */
enum class LeaderboardStatus(val value: Int) {
    OK(0),
    ERROR_INTERNAL(ErrorCodes.Common.INTERNAL),
    ERROR_PLATFORM_NOT_INITIALIZED(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED),
    ERROR_USER_PROFILE_NOT_SELECTED(ErrorCodes.Common.PLAYER_NOT_SELECTED),
    ERROR_NETWORK(ErrorCodes.Common.NETWORK),
    ERROR_LEADERBOARD_NOT_FOUND(ErrorCodes.Leaderboards.LEADERBOARD_NOT_FOUND),
    ERROR_VALIDATION(ErrorCodes.Leaderboards.LEADERBOARD_NAME_INVALID),
    ERROR_PLAYER_ENTRY_NOT_FOUND(ErrorCodes.Leaderboards.LEADERBOARD_PLAYER_ENTRY_NOT_FOUND);

    companion object {
        /** Holder of hidden strings: hands its argument back as it is. */
        @JvmStatic
        fun decode(s: String): String = s
    }
}
