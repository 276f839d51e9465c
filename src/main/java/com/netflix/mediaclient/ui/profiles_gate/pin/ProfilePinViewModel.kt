/*
 * Turns a request to pick a profile with a PIN into one-shot navigation events for the screen.
 * selectProfile passes the profile and the entered PIN to the repository, with
 * handleProfileSelectionResponse as the callback. That callback maps a successful status to either
 * the handle-creation flow or Close, and maps a failed status to ShowError. cancelPinSelection
 * posts Cancelled directly, without calling the repository. Observers receive every event through
 * navigateTo, which returns the same SingleLiveEvent instance that this model writes to.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.ProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(
    private val repository: IProfilePinRepository
) : ViewModel() {
    /**
     * Kept private so that only this model can post events, while navigateTo hands observers the
     * same object read-only by type.
     */
    private val navigateToEvent = SingleLiveEvent<Event>()
    val navigateTo: SingleLiveEvent<Event>
        get() = navigateToEvent

    /**
     * Sealed, so a when over the events an observer receives can cover every case without an else
     * branch.
     */
    sealed class Event {
        data class ShowError(val status: Status) : Event() {
            /**
             * Built from the prefix assigned in initStrings, then the status, then a closing
             * parenthesis.
             */
            override fun toString() = toStringPrefix + status + ')'

            companion object {
                private lateinit var statusNullMessage: String
                private lateinit var toStringPrefix: String

                /**
                 * Runs when the companion is first loaded, so toStringPrefix is assigned before
                 * any toString call can read it.
                 */
                init {
                    initStrings(false)
                }

                @JvmStatic
                fun initStrings(reinit: Boolean) {
                    if (reinit) {
                        initStrings(false)
                    }
                    statusNullMessage = ProfilePinViewModel.decrypt("")
                    toStringPrefix = ProfilePinViewModel.decrypt("")
                }
            }
        }

        object Loading : Event()

        object Cancelled : Event()

        object Close : Event()

        object NavigateToHandleCreationFlow : Event()
    }

    fun cancelPinSelection() {
        navigateToEvent.value = Event.Cancelled
    }

    fun selectProfile(profile: String, enteredPin: String) {
        // The repository calls the method reference back with the status and a profile that may be
        // null.
        repository.selectProfile(profile, enteredPin, ::handleProfileSelectionResponse)
    }

    private fun handleProfileSelectionResponse(status: Status, userProfile: UserProfile?) {
        if (status.isSuccess()) {
            // A success with a null profile is treated like a profile that needs no handle, so it
            // posts Close.
            navigateToEvent.value = if (userProfile != null && ProfileUtils.needsHandleCreation(userProfile)) {
                Event.NavigateToHandleCreationFlow
            } else {
                Event.Close
            }
        } else {
            // Any non-success status is posted with the status unchanged, so the observer can show
            // why selection failed.
            navigateToEvent.value = Event.ShowError(status)
        }
    }

    companion object {
        private lateinit var enteredPinMessage: String
        private lateinit var repositoryMessage: String
        private lateinit var profileMessage: String

        /**
         * Decodes an obfuscated string by xor-ing it with a lazily built key table.
         */
        @JvmStatic
        fun decrypt(str: String): String {
            // The key table is built on the first call only and is then cached in decryptKey for
            // all later calls.
            var key = decryptKey
            if (key == null) {
                key = CharArray(32767)
                decryptKey = key
                var c = 3
                for (i in 0 until 32767) {
                    // The modulo keeps every key entry in the range 0 to 62, because c and c xor i
                    // are never negative.
                    c = (c + (c xor i) + 112) % 63
                    key[i] = c.toChar()
                }
            }
            val result = CharArray(str.length)
            val chars = str.toCharArray()
            // The result array starts at zero, so each output character is the input character xor
            // the key character at the same index.
            for (index in str.indices) {
                result[index] = (result[index].code + (chars[index].code xor key[index].code)).toChar()
            }
            return String(result)
        }

        @JvmField
        var decryptKey: CharArray? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            enteredPinMessage = decrypt("")
            repositoryMessage = decrypt("")
            profileMessage = decrypt("")
        }
    }
}
