/*
 * Loads a profile's achievements from a repository into a cache and keeps them current as the user
 * agent, activity lifecycle and network change. onUserAgentReady is the entry point: with a
 * logged-in profile it launches startSync on an IO coroutine, and otherwise it registers a profile
 * listener whose changes lead to onProfileChanged. startSync marks the instance initialized and
 * starts UI notifications now, or on the next activity resume if no activity is current. It
 * registers the profile and network callbacks only while their fields are still null, then loads
 * the current profile's achievements. On resume, showNotifications also runs
 * syncUnlockedAchievements, which copies entries stored under profile GUIDs the agent no longer
 * lists into the cache and back into the repository.
 */
package app.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import achievements.cache.AchievementCache
import achievements.client.AchievementContext
import achievements.data.AchievementRepository
import achievements.sync.AchievementNotifier
import netflix.lifecycle.ActivityLifecycleTracker
import netflix.lifecycle.PlatformBridge
import app.wrapper.AchievementSource
import util.text.CodecKey
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AchievementSync(
    private val context: Context,
    private val cache: AchievementCache,
) : AchievementSource {

    /**
     * Convenience constructor that gives the instance its own new, empty cache.
     */
    constructor(context: Context) : this(
        context,
        AchievementCache(),
    )

    val repository = AchievementRepository(context)

    /**
     * Shares the same cache instance as loadAchievements and syncUnlockedAchievements, so entries
     * they store are visible to this client.
     */
    val graphQlClient = AchievementContext(cache)

    private val randomSuffix = Formats.database

    /**
     * Set by startSync; onProfileChanged starts a sync only while this is still false.
     */
    private var initialized = false

    private var userAgent: UserAgent? = null

    private var profileListener: AchievementProfileListener? = null

    private var networkCallback: AchievementNetworkCallback? = null

    private var platformListener: PlatformBridge? = null

    // elapsed realtime, reset when the network callback is registered
    var lastSyncTime = SystemClock.elapsedRealtime()

    /**
     * 20000 ms is 20 seconds.
     */
    val retryIntervalMs = 20000

    /**
     * Must run before any sync path, because it stores the agent that showNotifications and
     * startSync read through userAgent.
     */
    suspend fun onUserAgentReady(agent: UserAgent) {
        this.userAgent = agent
        val repo = agent.graphQLRepository
        graphQlClient.repository = repo

        if (agent.isUserLoggedIn && agent.currentProfileGuid != null) {
            // Runs in a new IO scope that nobody awaits, so this method returns before the sync
            // finishes.
            CoroutineScope(Dispatchers.IO).launch {
                startSync(agent)
            }
        } else if (profileListener == null) {
            Log.debug(decryptString(""), decryptString("") + agent.isUserLoggedIn)
            profileListener = AchievementProfileListener(this, agent).also {
                agent.addListener(it)
            }
        } else {
          Log.debug(decryptString(""), decryptString(""))
        }

        Log.debug(decryptString(""), decryptString("") + (randomSuffix.value == CodecKey.ACTIVE))
    }

    fun attachPlatform(tracker: ActivityLifecycleTracker) {
      Log.debug(decryptString(""), decryptString(""))
        // The listener ignores which activity resumed and hands it to showNotifications, so
        // notifications start on every resume after attachment.
        val listener = PlatformBridge{
            activity ->
            showNotifications(activity)
        }
        platformListener = listener
        tracker.resumeListeners.add(listener)
    }

    suspend fun startSync(agent: UserAgent) {
        initialized = true

        // Either the platform or its registry can be missing; then neither notifications nor the
        // resume hook are set up here.
        val netflixPlatform = NetflixPlatformProvider.netflixPlatform
        val tracker = netflixPlatform?.agentRegistry?.lifecycleCallbacks

        tracker?.let {
            Log.debug(decryptString(""), decryptString("") + it.currentActivity)
            if (it.currentActivity != null) {
                userAgent?.clientContext?.ui?.startAchievementNotifications()
            } else {
                // No activity is visible yet, so notifications are deferred to the first resume
                // through attachPlatform.
                attachPlatform(it)
            }
        }

        if (profileListener == null) {
            Log.debug(decryptString(""), decryptString("") + agent.isUserLoggedIn)
            profileListener = AchievementProfileListener(this, agent).also {
                agent.addListener(it)
            }
        } else {
          Log.debug(decryptString(""), decryptString(""))
        }

        NetflixGames.getInstance().achievementApi

        // register for network changes
        val appContext = context

        // The null check means a repeated startSync neither registers a second network callback
        // nor resets lastSyncTime.
        if (networkCallback == null) {
            Log.debug(
                decryptString(""),
                decryptString("") +
                    agent.isUserLoggedIn +
                    decryptString("") +
                    (randomSuffix.value == CodecKey.ACTIVE)
            )
            lastSyncTime = SystemClock.elapsedRealtime()
            val callback = AchievementNetworkCallback(this, agent)
            networkCallback = callback
            // The request needs internet capability on Wi-Fi or cellular transport; other
            // transports don't trigger the callback.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            (appContext.getSystemService(ConnectivityManager::class.java) as ConnectivityManager)
                .registerNetworkCallback(request, callback)
        }

        // load achievements
        loadAchievements(agent.currentProfileGuid, repository, cache)

        Log.debug(
            decryptString(""),
            decryptString("") + (randomSuffix.value == CodecKey.ACTIVE)
        )
    }

    private fun showNotifications(activity: Activity) {
      // When the agent or its UI is absent, nothing happens: neither notifications nor the
      // unlocked-achievement sync.
      userAgent?.clientContext?.ui?.let {
        Log.debug(decryptString(""), decryptString(""))
        it.startAchievementNotifications()

        CoroutineScope(Dispatchers.IO).launch {
          userAgent?.let { agent ->
            syncUnlockedAchievements(this@AchievementSync, agent)
          }
        }
      }
    }

    suspend fun loadAchievements(
        guid: String?,
        repository: AchievementRepository,
        cache: AchievementCache,
    ) {
        // A null GUID skips both the fetch and the cache store.
        guid?.let {
            val list = repository.fetchAchievements(it)
            cache.store(list)
        }
    }

    companion object {
        suspend fun syncUnlockedAchievements(sync: AchievementSync, agent: UserAgent) {
          Log.debug(decryptString(""), decryptString(""))
            // A null profile list ends the method without reading the repository.
            val profileGuids = agent.allProfiles?.map { p -> p.profileGuid }?.toSet() ?: return
            val existingGuids = sync.repository.loadProfileGuids()
            val freeAchievements = mutableListOf<AchievementEntry>()

            // Example: the repository holds GUIDs A and B and the agent lists only A; B's entries
            // are fetched, cached and collected for saving.
            for (guid in existingGuids) {
                if (guid !in profileGuids) {
                    val freed = sync.repository.fetchAchievements(guid)
                    Log.debug(decryptString(""), decryptString("") + freed.size + decryptString("") + guid)
                    sync.cache.store(freed)
                    freeAchievements.addAll(freed)
                }
            }

            // Returns early when every stored GUID still belongs to a listed profile, so no save
            // is made.
            if (freeAchievements.isEmpty()) {
              Log.debug(decryptString(""), decryptString(""))
                return
            }
            sync.repository.saveAchievements(freeAchievements)
            Log.debug(decryptString(""), decryptString("") + freeAchievements.size + decryptString(""))
        }

        suspend fun onProfileChanged(sync: AchievementSync, agent: UserAgent) {
                    val hasAchievements = sync.repository.hasAchievements()
            // Once ACTIVE, randomSuffix is never set back here, even if the repository later
            // empties.
            if (hasAchievements && sync.randomSuffix.value != CodecKey.ACTIVE) {
                sync.randomSuffix.value = CodecKey.ACTIVE
            }

            Log.debug(decryptString(""), decryptString("") + agent.currentProfileGuid + ' ')

            val guid = agent.currentProfileGuid
            // Runs between the two hasAchievements checks, so entries it adds to the repository
            // count in the second check.
            AchievementNotifier.policy.checkAndNotify(guid, sync.context, sync.repository, sync.graphQlClient, sync.cache)

            val repository = sync.repository.hasAchievements()
            // Example: empty before, non-empty after checkAndNotify gives ACTIVE; empty both times
            // gives INACTIVE.
            if (sync.randomSuffix.value != CodecKey.ACTIVE) {
                sync.randomSuffix.value = if (repository) CodecKey.ACTIVE else CodecKey.INACTIVE
            }

            // Starts the sync only for the first profile change that finds achievements before any
            // sync has run.
            if (repository && !sync.initialized) {
                sync.startSync(agent)
            }
        }
          /**
           * Built on the first decryptString call and reused by every call after it.
           */
          private var decodeTable: CharArray? = null

          // decodes a string by XOR with a lazily generated table
          @JvmStatic
          fun decryptString(encoded: String): String {
              if (decodeTable == null) {
                  // The table has 32767 entries, and entry i is used for character i of every
                  // input, so only inputs up to that length fit.
                  val s = CharArray(32767)
                  var tmp = 3
                  for (i in s.indices) {
                      tmp += i xor tmp
                      tmp = (tmp + 83) % 63
                      s[i] = tmp.toChar()
                  }
                  decodeTable = s
              }
            val t = decodeTable
              val chars = CharArray(encoded.length)
              val encodedChars = encoded.toCharArray()
              for (i in encoded.indices) {
                  // chars[i] starts at code 0, so each output character is just the input
                  // character's code XORed with the table entry at the same position.
                  chars[i] = (chars[i].code + (encodedChars[i].code xor t!![i].code)).toChar()
              }
              return String(chars)
          }
    }
}
