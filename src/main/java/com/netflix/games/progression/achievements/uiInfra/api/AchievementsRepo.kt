package com.netflix.games.progression.achievements.uiInfra.api

import app.wrapper.ItemList
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/** The current profile's achievements as the screens show them (the achievements panel and the menu's count). */
interface AchievementsRepo {
    /** The achievements, ordered by the comparators that [sortBy] holds, first one first. */
    fun fetch(sortBy: ItemList): Flow<List<Achievement>>

    fun getAchievementCount(): Flow<AchievementCount>
}
