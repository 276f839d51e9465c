package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/** One row of an achievements list. */
typealias AchievementsType = Achievement

/** What one achievements list shows: its achievements, and whether the device is offline. */
data class AchievementsState(
    val achievements: List<AchievementsType> = emptyList(),
    val offline: Boolean = false,
)
