/*
 * Loads achievements from the repository as a sorted flow and splits each emitted list into three
 * LiveData states (all, unlocked, locked) plus an unlocked/total count. The flow is created once
 * per view model and shared through stateIn. Nothing is collected until fetchAchievements is
 * called; it posts Loading first, then Loaded after each list. handleNetworkChange rewrites only
 * the offline flag of the three states and leaves their lists as they are, using the same
 * updateState merge.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.LogTagBase
import repository.StatusOrderComparator
import repository.TitleOrderComparator
import app.wrapper.ItemList

class AchievementsViewModel(achievementsRepoProvider: AchievementsRepo) :
    ViewModel() {
    companion object : LogTagBase(AchievementsActivity.decode(""))
    sealed class Event {
        object Loading: Event()
        object Loaded: Event()
    }

    /**
     * Items are sorted by status first, then by title. The initial null from stateIn is filtered
     * out, so collectors only see real lists, and the upstream stays active for five seconds after
     * the last collector stops.
     */
    val achievements = achievementsRepoProvider.fetch(ItemList(listOf(StatusOrderComparator.instance, TitleOrderComparator.instance)))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
        .filterNotNull()

    /**
     * Returns the current state of [value] with the given fields replaced.
     */
    fun updateState(value: MutableLiveData<AchievementsState>, connected: Boolean? = null, newValue: List<AchievementsType>? = null): AchievementsState {
        // A LiveData with no value starts from a default state. Each non-null argument replaces
        // one field; for example, connected = true with newValue null yields a copy with offline =
        // true and the old list.
        var localValue = value.value ?: AchievementsState()

        connected?.let { localValue = localValue.copy(offline = it) }
        newValue?.let { localValue = localValue.copy(achievements = it) }

        return localValue
    }

    private val _navigateTo = MutableLiveData<Event>()
    val navigateTo : MutableLiveData<Event>
        get() = _navigateTo

    private val _allAchievementsState = MutableLiveData(AchievementsState())
    val allAchievements: LiveData<AchievementsState> = _allAchievementsState

    private val _unlockedAchievementsState = MutableLiveData<AchievementsState>(AchievementsState())
    val unlockedAchievements: LiveData<AchievementsState> = _unlockedAchievementsState

    private val _lockedAchievementsState = MutableLiveData<AchievementsState>(AchievementsState())
    val lockedAchievements: LiveData<AchievementsState> = _lockedAchievementsState

    private val _achievementCountState = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = _achievementCountState

    /**
     * Event triggered by Network status changes
     */
    fun handleNetworkChange(disconnected: Boolean) {
        // The disconnected flag is stored as offline in every state.
        _allAchievementsState.value = updateState(_allAchievementsState, connected = disconnected)
        _unlockedAchievementsState.value = updateState(_unlockedAchievementsState, connected = disconnected)
        _lockedAchievementsState.value = updateState(_lockedAchievementsState, connected = disconnected)


        if(disconnected) {
            // Posts the same Loaded event the collector sends after data arrives; reconnecting
            // posts nothing.
            _navigateTo.value = Event.Loaded
        }

    }

    fun fetchAchievements() {
        _navigateTo.value = Event.Loading
        viewModelScope.launch {
            // Each call launches another collector. Setting .value is allowed here because
            // viewModelScope runs on the main dispatcher.
            achievements.collect { all ->
                val unlocked = all.filter { it.status.getSublistType() == SublistTitlesController.SublistType.UNLOCKED }
                _allAchievementsState.value = updateState(_allAchievementsState, newValue = all)
                _unlockedAchievementsState.value = updateState(_unlockedAchievementsState, newValue = unlocked)
                // Locked holds every item not equal to an unlocked one. With 5 items of which 2
                // are unlocked, locked holds 3 and the count is (2, 5).
                _lockedAchievementsState.value = updateState(_lockedAchievementsState, newValue = all - unlocked.toSet())
                _achievementCountState.value = AchievementCount(unlocked.size, all.size)
                _navigateTo.value = Event.Loaded
            }
        }
    }


}
