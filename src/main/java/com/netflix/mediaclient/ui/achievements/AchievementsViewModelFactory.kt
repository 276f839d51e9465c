/*
 * Builds AchievementsViewModel instances with the given repository when a ViewModelProvider asks
 * for that class or a supertype of it.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

class AchievementsViewModelFactory(private val repo: AchievementsRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AchievementsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AchievementsViewModel(repo) as T
        }
        // A request for any other class fails here.
        throw IllegalArgumentException(AchievementsActivity.decode(""))
    }
}
