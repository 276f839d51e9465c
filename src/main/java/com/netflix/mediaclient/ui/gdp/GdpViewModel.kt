/*
 * Loads one game's details from DiscoveryRepo and exposes the result as a read-only StateFlow of
 * Async values. Creation starts the first fetch, which moves the state from Uninitialized to
 * Loading. It then ends in Success with mapped page data, or in Fail with the thrown error. The
 * companion holds decodeString and its shared key table, which the fragment and factory companions
 * call while they initialize.
 */
package com.netflix.mediaclient.ui.gdp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model providing state management for Game Detail Page displays
 */
class GdpViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
) : ViewModel() {

    private val _state = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
    val state: StateFlow<Async<GameDetailPageData>> = _state.asStateFlow()

    init {
        // automatically fetch game on creation
        fetchGame()
    }

    /**
     * Each call launches a separate coroutine in viewModelScope, which is cancelled when the view
     * model is cleared; overlapping calls each write the state, and the one that finishes last
     * decides it.
     */
    fun fetchGame() {
        viewModelScope.launch {
            // Set first so that a repeated fetch shows the loading page again.
            _state.value = Async.Loading()

            // publish the mapped game data on success, or the failure otherwise
            runCatching { discoveryRepo.getGameDetail(gameId) }
                .onSuccess {
                    // The billboard and icon URLs both come from the same link and become empty
                    // when it is null; genre, rating and install status are not read from the
                    // response.
                    _state.value = Async.Success(
                        GameDetailPageData(
                            billboardImageUrl = it.onGame.link.link?.url ?: "",
                            appIconImageUrl = it.onGame.link.link?.url ?: "",
                            gameName = it.onGame.list.title,
                            genre = "",
                            rating = "",
                            isInstalled = false,
                        )
                    )
                }.exceptionOrNull()?.let {
                    // exceptionOrNull is non-null only when the call threw, so this runs only on
                    // failure.
                    _state.value = Async.Fail(it)
                }
        }
    }

    companion object {

        @JvmField
        var keyTable: CharArray? = null

        private lateinit var discoveryRepoParam: String

        init {
            initStrings(false)
        }

        // builds the shared key table on first use, then XORs each char with it
        @JvmStatic
        fun decodeString(str: String): String {
            var seed = 3
            var key = keyTable
            if (key == null) {
                // Created once and cached in keyTable, so every later call reuses the same table.
                key = CharArray(32767)
                keyTable = key
                for (i in 0 until 32767) {
                    // The sum is never negative, so each stored value lies between 0 and 62.
                    seed = (seed + (seed xor i) + 75) % 63
                    key[i] = seed.toChar()
                }
            }
            // A new CharArray is zero-filled, so adding arr[idx] adds nothing, and each output
            // char is the input char XORed with the key entry at the same index.
            val arr = CharArray(str.length)
            val chars = str.toCharArray()
            for (idx in str.indices) {
                arr[idx] = (arr[idx].code + (chars[idx].code xor key[idx].code)).toChar()
            }
            return arr.concatToString()
        }

        private fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }
            discoveryRepoParam = decodeString("")
        }
    }
}
