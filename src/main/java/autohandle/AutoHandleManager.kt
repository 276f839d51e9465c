package autohandle

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesEnd
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesError
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleEnd
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleError
import com.netflix.cl.model.event.discrete.game.mobile.ServePlayerAutoGenHandle
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import deviceauth.FlagsReadCallback
import app.graphql.HandleStatus
import app.graphql.RepositoryFetcher
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent

/**
 * Agent which manages requesting, saving, and setting a server-provided auto-generated handle
 */
class AutoHandleManager(private val context: Context) : AutoHandleAgent {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Set by initialize, as are currentProfile and handleStore; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent
    lateinit var currentProfile: GamerAccessService
    /**
     * Per-profile flags, changed by updateProfileFlags and written back as a whole by
     * suggestHandleTooltipShown.
     */
    val profileFlags = mutableListOf<NgpStoreApi.ProfileFeatureFlags>()
    /**
     * Non-null once initialize has registered a listener, which keeps later initialize calls from
     * adding a second one.
     */
    var agentListener: AgentStateListener? = null

    /** A store used for saved and serving auto-generated handles */
    lateinit var handleStore: HandleHistoryStore

    /**
     * Serializes prefetch loops so overlapping ensureHandlesSet calls don't fetch handles for the
     * same free slots.
     */
    val mutex = Mutex()

    /**
     * Starts prefetching handles in the background unless every profile already has a handle
     * or doesn't need one.
     */
    fun ensureHandlesSet(service: UserAgent, oldHandle: String) {
        // Returns early only when the profile list is non-null and no profile needs a handle,
        // meaning a non-kids profile with no fullHandle whose configuration marks a handle as
        // required. Example: one kids profile and two profiles that have handles filter to an
        // empty list, so nothing is fetched. A null list goes on to prefetching.
        val profiles = service.allProfiles
        if (profiles != null && profiles
                .filter { !(it.isKidsProfile || it.fullHandle != null || it.handleConfiguration?.isHandleRequired != true) }
                .isEmpty()
        ) {
            Log.debug(AgentStateListener.decode(""), AgentStateListener.decode(""))
            return
        }

        // Runs on a fresh IO scope that isn't tied to any lifecycle, and the empty exception
        // handler drops any failure, so an exception ends prefetching without a trace.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> }) {
            mutex.withLock {
                // Fill the free prefetch slots
                while (countSavedHandles() < 2) {
                    val result = fetchSuggestedHandle()
                    saveSuggestedHandle(result.handle ?: break)
                }
            }
        }
    }

    /**
     * Any status other than NONE is logged as an error event carrying the description and status
     * name. Otherwise a non-null handle is logged as fetched and, on a first attempt, served into
     * the history. edits is passed through to both events.
     */
    fun logFetchResult(result: HandleStatus, retry: Boolean, edits: String) {
        val status = result.status
        val handle = result.handle
        if (status != ErrorKind.NONE) {
            // Log an error if the fetch failed
            Logger.logEvent(
                FetchPlayerAutoGenHandlesError(
                    0L,
                    null,
                    edits,
                    ErrorType.identity,
                    ErrorDetails(
                        result.errorDescription,
                        status.name,
                        false,
                        AgentStateListener.decode(""),
                        arrayOf<String>()
                    ),
                    (currentProfile as GamerAccessAgent).getSessionStatus()
                )
            )
            return
        }

        // A NONE status with a null handle logs no event and, through the check below, serves
        // nothing.
        handle?.let { newHandle ->
            Logger.logEvent(
                FetchPlayerAutoGenHandlesEnd(
                    arrayOf(newHandle),
                    retry,
                    null,
                    false,
                    0L,
                    null,
                    null,
                    edits,
                    (currentProfile as GamerAccessAgent).getSessionStatus()
                )
            )
        }

        // Serve the handle unless this was a retry
        if (retry || handle == null) {
            return
        }
        serveSuggestedHandle(handle)
    }

    /**
     * Saves a handle into the first free prefetch slot.
     */
    private fun saveSuggestedHandle(suggestedHandle: String) {
        // Slots are checked in a fixed order, so the first key is filled before the second, and
        // the method returns after one write.
        for (handleType in listOf<String>(AgentStateListener.decode(""), AgentStateListener.decode(""))) {
            val existingValue = PrefsStore.getString(context, handleType, null)
            if (existingValue == null) {
                PrefsStore.putString(context, handleType, suggestedHandle)
                return
            }
        }

        // Reached only when both slots already hold a value, in which case the handle is dropped.
        Log.debug(AgentStateListener.decode(""), AgentStateListener.decode(""))
    }

    /**
     * Get the number of saved handles.
     *
     * @return the number of handles
     */
    private fun countSavedHandles(): Int {
        // Counts non-null entries under the two slot keys, so the result is 0, 1 or 2, which
        // matches the bound of the ensureHandlesSet loop.
        var numSavedHandles = 0
        for (handleType in listOf(AgentStateListener.decode(""), AgentStateListener.decode(""))) {
            val savedHandle = PrefsStore.getString(context, handleType, null)
            if (savedHandle == null) {
                continue
            }
            numSavedHandles += 1
        }
        return numSavedHandles
    }

    /**
     * Records a handle served to the user in the handle history and logs it.
     */
    fun serveSuggestedHandle(handle: String) {
        // Blank handles are kept out of the history but are still logged as served below.
        val store = handleStore
        if (handle.isNotBlank()) {
            store.handles.add(handle)
            // The whole history is re-serialized and written on every serve, so the stored copy
            // matches the in-memory list after each call.
            val json = JsonUtils.gson.toJson(store.handles)
            PrefsStore.putString(store.context, AgentStateListener.decode(""), json)
            val msg = AgentStateListener.decode("") + json
            Log.debug(AgentStateListener.decode(""), msg)
        }
        Logger.logEvent(ServePlayerAutoGenHandle(handle, (currentProfile as GamerAccessAgent).getSessionStatus()))
    }


    /**
     * Turns the callback-style fetchHandle into a suspend call. A random request id tags the
     * RepositoryFetcher, and the caller stays suspended until the continuation passed to
     * fetchHandle is resumed.
     */
    override suspend fun fetchSuggestedHandle(): HandleStatus = suspendCoroutine { continuation ->

        Log.debug(AgentStateListener.decode(""), AgentStateListener.decode(""))
        val requestId: String = UUID.randomUUID().toString()
        val fetch = RepositoryFetcher(userAgent, false, requestId)
        // Launched on a separate IO scope whose empty handler swallows exceptions, with this
        // manager passed to fetchHandle as its saver dependencies.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> }) {
            fetchHandle(fetch, saverDependencies = this@AutoHandleManager, requestId, continuation)
        }
    }

    /**
     * Takes the first non-null slot, empties it, serves it and returns NONE with that handle. With
     * both slots empty it falls back to a live fetch built the same way as fetchSuggestedHandle.
     * Emptying a slot here doesn't start a refill.
     */
    override suspend fun usePrefetchedSuggestedHandle(): HandleStatus {
        for (handleType in listOf<String>(AgentStateListener.decode(""), AgentStateListener.decode(""))) {
            val s = PrefsStore.getString(context, handleType, null)
            if (s != null) {
                // The slot is cleared before serving, so each prefetched handle is handed out only
                // once.
                PrefsStore.putString(context, handleType, null)
                serveSuggestedHandle(s)
                return HandleStatus(ErrorKind.NONE, s, 0)
            }
        }

        return suspendCoroutine { cont ->
            Log.debug(AgentStateListener.decode(""), AgentStateListener.decode(""))
            val requestId = UUID.randomUUID().toString()
            val fetch: RepositoryFetcher = RepositoryFetcher(userAgent, false, requestId)
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, _ -> }) {
                fetchHandle(
                    fetch = fetch,
                    saverDependencies = this@AutoHandleManager,
                    requestId = requestId,
                    continuation = cont
                )
            }
        }
    }


    /**
     * Marks the handle tooltip as shown for the current profile and writes the feature flags
     * to the shared store.
     */
    override fun suggestHandleTooltipShown() {
        Log.debug(AgentStateListener.decode(""), AgentStateListener.decode(""))

        // Nothing happens without a current profile guid. Otherwise the flag is set in memory
        // first, so the written blob includes it.
        userAgent.currentProfileGuid?.let {
            updateProfileFlags(it, true)
            val platform2 = NetflixPlatformProvider.getNetflixPlatform()
            var storeapi: NgpStoreApi? = null
            if (platform2 != null) {
                val registry2 = platform2.agentRegistry
                if (registry2 != null) {
                    storeapi = registry2.storeApi
                }
            }
            // When the platform, its registry or its store API is null, the flag stays only in
            // memory.
            if (storeapi != null) {
                var s = AgentStateListener.decode("")
                s += profileFlags
                Log.debug(AgentStateListener.decode(""), s)
                // The blob carries the flags of every profile in profileFlags, stamped with the
                // current time and this app's package name as writer.
                val fml = NgpStoreApi.FeatureFlagsBlob()
                fml.creationTimeInMs = System.currentTimeMillis()
                fml.flags = profileFlags
                fml.writer = context.packageName
                storeapi.writeFeatureFlagsStore(fml)
            }
        }
    }

    /**
     * Sets up the agent for the given user and profile, starts handle prefetching for a logged-in
     * user, registers the state listener once and loads the feature flags.
     */
    suspend fun initialize(agent: UserAgent, profile: GamerAccessAgent) {
        // The lateinit fields are set before ensureHandlesSet, whose background fetch reads
        // userAgent, and handleStore is created before prefetching starts.
        userAgent = agent
        currentProfile = profile

        // Makes sure the current profile has a flag entry without changing its tooltip state; a
        // new entry starts as false.
        userAgent.currentProfileGuid?.let {
            updateProfileFlags(it, false)
        }

        handleStore = HandleHistoryStore(context, profile)

        // Prefetching starts only for a logged-in user.
        if (agent.isUserLoggedIn) {
            ensureHandlesSet(agent, AgentStateListener.decode(""))
        }

        if (agentListener == null) {
            Log.debug(AgentStateListener.decode(""), AgentStateListener.decode("") + agent.isUserLoggedIn)
            val al = AgentStateListener(this, agent)
            agent.addListener(al)
            agentListener = al
        } else {
            Log.debug(AgentStateListener.decode(""), AgentStateListener.decode(""))
        }

        // Flags are read last, and the result comes back through FlagsCallback rather than a
        // return value.
        loadFeatureFlags()
    }

    /**
     * Any status other than AVAILABLE logs a save error and leaves the history intact. On success
     * the event carries the chosen handle name, or a fallback string, and every served handle, and
     * then the history is cleared in memory and in preferences.
     */
    internal fun onSetHandleResult(result: SetHandleRequest.Result) {
        if (result.status != AvailabilityStatus.AVAILABLE) {
            Logger.logEvent(
                SavePlayerHandleError(
                    0L,
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        result.alert.toString(),
                        result.status.name,
                        false,
                        AgentStateListener.decode(""),
                        arrayOf<String>()
                    ),
                    (currentProfile as GamerAccessAgent).getSessionStatus()
                )
            )
            return
        }

        Logger.logEvent(
            SavePlayerHandleEnd(
                result.handle?.name ?: AgentStateListener.decode(""),
                handleStore.handles.toTypedArray(),
                null,
                false,
                0L,
                null,
                null,
                null,
                (currentProfile as GamerAccessAgent).getSessionStatus()
            )
        )
        // Clearing after the event means the logged list is the full history up to this save.
        val store = handleStore
        store.handles.clear()
        PrefsStore.putString(store.context, AgentStateListener.decode(""), null)

    }

    /**
     * Does nothing when the platform, its registry or its store API is null.
     */
    fun loadFeatureFlags() {
        val callback = FlagsCallback(this)
        val platform = NetflixPlatformProvider.getNetflixPlatform()
        var storeapi: NgpStoreApi? = null
        if (platform != null) {
            val registry = platform.agentRegistry
            if (registry != null) {
                storeapi = registry.storeApi
            }
        }
        if (storeapi != null) {
            storeapi.readFeatureFlagsStore(FlagsReadCallback(callback))
        }
    }

    /**
     * Finds or creates the entry for profileId, and a new entry starts with the tooltip unshown.
     * tooltipShown can only set the flag to true, never back to false. Example: false for a new
     * guid adds an entry with false, a later true flips it, and a further false leaves it true.
     */
    fun updateProfileFlags(profileId: String, tooltipShown: Boolean) {
        var profileFlag = profileFlags.find { it.profileGuid == profileId }
        if (profileFlag == null) {
            profileFlag = NgpStoreApi.ProfileFeatureFlags()
            profileFlag.profileGuid = profileId
            profileFlag.autoHandleToolTipShown = false
            profileFlags.add(profileFlag)
        }
        if (tooltipShown) {
            profileFlag.autoHandleToolTipShown = true
        }

        var prnt2msg = AgentStateListener.decode("")
        prnt2msg += profileFlags
        Log.debug(AgentStateListener.decode(""), prnt2msg)
    }
}
