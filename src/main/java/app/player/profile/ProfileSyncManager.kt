package app.player.profile

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PrefsEditor
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

/**
 * Syncs current profile/label with endpoint.
 */
class ProfileSyncManager(
    private val store: PrefsEditor,                         // storage
    private val userAgent: UserAgent,                      // provides current profile guid
    profileRequester: ProfileRequester,              // profile retriever
    languageRequester: LanguageRequester,            // label uploader
    override val coroutineContext: CoroutineContext = Dispatchers.IO,   // Coroutine context
    private val maxRetries: Int = 5,                     // Retry count
    private val retryDelayMs: Long = 30_000 // 30 secondi
) : CoroutineScope {
    internal val profileFetcher: ProfileResultFetcher = profileRequester
    internal val languageFetcher: LanguageFetcher = languageRequester
    internal val currentProfile = AtomicReference<ProfileLanguageKey?>(null)
    val syncMutex = Mutex()

    init {
        // Load saved profile from cache
        currentProfile.set(loadCachedProfile())
    }

    /**
     * Sincronizza il profilo e la label correnti.
     */
    suspend fun syncCurrentProfile() {
        Log.a(XorStrings.decode(""), XorStrings.decode(""))
        val currentProfileSnapshot = currentProfile.get()
        val language = currentProfileSnapshot?.languageSetTo
        if (currentProfileSnapshot == null || language == null) {
            Log.a(XorStrings.decode(""), XorStrings.decode(""))
        } else if (language == "") {
            syncWithRetries(currentProfileSnapshot) { profileFetcher.fetchProfileResult() }
        } else {
            syncWithRetries(currentProfileSnapshot) { key -> languageFetcher.fetchLanguageResult(key.languageSetTo) }
        }
    }

    /**
     * Drops the pending profile and removes its entry from storage.
     *
     * @param failedGuid The guid of the profile whose entry is removed
     */
    internal fun logFailure(failedGuid: String) {
        currentProfile.set(null)
        store.remove(XorStrings.decode("") + failedGuid)
        store.commit()
    }

    /**
     * Generic method to sync with retries.
     *
     * @param key The profile label to sync
     * @param action The sync action (fetch or save)
     */
    @Suppress("MagicNumber")
    private suspend fun syncWithRetries(
        key: ProfileLanguageKey?,
        action: suspend (ProfileLanguageKey) -> SyncResult
    ) {
        if (key == null) {
            Log.a(XorStrings.decode(""), XorStrings.decode(""))
            return
        }
        repeat(maxRetries) { attempt ->
            // Check if the profile label is still the active one
            if (key != currentProfile.get()) {
                Log.a(
                    XorStrings.decode(""),
                    XorStrings.decode("")
                )
                return
            }

            // Check if the user is still logged in as this profile
            if (key.profileGuid != userAgent.currentProfileGuid) {
                Log.a(
                    XorStrings.decode(""),
                    XorStrings.decode("")
                )
                logFailure(key.profileGuid)
                return
            }

            val result = action(key)
            when (result) {
                SyncResult.SUCCESS -> {
                    Log.a(XorStrings.decode(""), XorStrings.decode(""))
                    logFailure(key.profileGuid)
                    return
                }

                SyncResult.NOT_FOUND -> {
                    Log.a(XorStrings.decode(""), XorStrings.decode(""))
                    return
                }

                else -> {
                    // Wait longer after each failed attempt
                    val delayTime = retryDelayMs * (attempt + 1)
                    delay(delayTime)
                }
            }
        }
        logFailure(key.profileGuid)
        val brands = buildString { append(XorStrings.decode("")); append(maxRetries); append(XorStrings.decode("")) }
        Log.c(XorStrings.decode(""), brands)
    }


    /**
     * Loads the current profile from cache.
     * This function is called in the init block.
     *
     */
    private fun loadCachedProfile(): ProfileLanguageKey? {
        // Use the current profile guid if available
        val authProfileGuid = userAgent.currentProfileGuid
        if (authProfileGuid == null) {
            return null
        }

        val userLabel = loadProfileLabel(
            profileGuid = authProfileGuid,
            store = store
        )

        return if (userLabel != null) {
            ProfileLanguageKey(userLabel, authProfileGuid)
        } else {
            null
        }
    }

    /**
     * Loads a profile label from storage based on the profile guid.
     *
     * @param profileGuid The guid of the profile
     * @param store The node used for storage management
     * @return The loaded profile label, or null if not found
     */
    private fun loadProfileLabel(
        profileGuid: String,
        store: PrefsEditor
    ): String? {
        val key = XorStrings.decode("") + profileGuid
        if (StringUtils.isEmpty(key)) {
            Log.f(XorStrings.decode(""), XorStrings.decode(""))
            return null
        }
        @Suppress("TooGenericExceptionCaught")
        return try {
            PrefsStore.getString(userAgent.clientContext.context, key, null)
        } catch (e: Throwable) {
            Log.b(
                XorStrings.decode(""),
                XorStrings.decode(""),
                e
            )
            null
        }
    }

    /**
     * Saves a profile label in storage.
     *
     * @param key The profile label to save
     */
    fun saveProfile(key: ProfileLanguageKey) {
        val profileId = key.profileGuid
        val storageKey = XorStrings.decode("") + profileId
        val label = key.languageSetTo

        if (StringUtils.isEmpty(storageKey)) {
            Log.f(XorStrings.decode(""), XorStrings.decode(""))
        } else {
            @Suppress("TooGenericExceptionCaught")
            try {
                store.editor.putString(storageKey, label)
            } catch (e: Throwable) {
                Log.b(XorStrings.decode(""), XorStrings.decode(""), e)
            }
        }
        store.commit()
    }
}
