package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus

fun AchievementStatus.getSublistType(): SublistTitlesController.SublistType =
    when (this) {
        is AchievementStatus.HiddenAchievementStatus -> SublistTitlesController.SublistType.LOCKED
        else -> SublistTitlesController.SublistType.UNLOCKED
    }
