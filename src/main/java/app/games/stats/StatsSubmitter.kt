package app.games.stats

import android.content.Context
import android.os.HandlerThread
import androidx.room.Room
import app.agent.PlatformListener
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.games.progression.stats.db.StatsDatabase_Impl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import dao.StatsDao
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import stats.StatsReportable
import stats.submit.AggregatedStatClient
import stats.submit.StatSubmission

/**
 * Submits the game's stat records on its own thread. A queued record ([submitRecord]) is kept in the
 * StatsDatabase (whose file name is hidden; it is built on first use unless [statsDao] is given) and goes out with
 * the rest of the queue once the platform is ready; a record submitted now ([submitRecordWithCallback]) goes out on
 * its own, and the game hears its result or, after [requestTimeoutMillis], a timeout.
 */
class StatsSubmitter(
    val statsRecordSink: StatsReportable,
    private val context: Context,
    netflixPlatform: NetflixPlatform,
    private val requestTimeoutMillis: Long,
    statsDao: StatsDao?,
    private val clientFactory: (UserAgent) -> AggregatedStatClient,
) : StatsRecordSink {

    @Volatile
    var userAgent: UserAgent? = null

    /** The records submitted now whose result the game still waits for, by their request id. */
    internal val pendingStats = ConcurrentHashMap<String, StatRecordEntry>()

    private val dao: StatsDao by lazy {
        statsDao ?: Room.databaseBuilder(context.applicationContext, StatsDatabase::class.java, StatsDatabase_Impl.decodeString(""))
            .build().statsDao
    }

    private val handler = SafeHandler(HandlerThread(StringDecoder.decode("")).apply { start() }.looper, this)

    private val timer = Timer(true)

    init {
        netflixPlatform.addListener(object : PlatformListener {
            override fun onUserAgentReady(userAgent: UserAgent) {
                this@StatsSubmitter.userAgent = userAgent
                handler.post { submitQueued() }
            }

            override fun onStatusChanged(status: Status) {}
        })
    }

    fun fetchStats(statId: String, callback: Callback<AggregatedStat>) {
        val callbackRef = AtomicReference(callback)
        val timeoutTask = CallbackTimeoutTask(callbackRef, this, statId)
        timer.schedule(timeoutTask, requestTimeoutMillis)
        handler.post {
            val agent = userAgent
            val result = if (agent == null) {
                NetflixResult.withError(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED)
            } else {
                clientFactory(agent).getAggregatedStat(statId)
            }
            timeoutTask.cancel()
            callbackRef.getAndSet(null)?.let { MainScope().launch { it.onResult(result) } }
        }
    }

    fun submitRecord(record: StatRecord) {
        val stat = toStat(record)
        handler.post {
            dao.insert(stat)
            submitQueued()
        }
    }

    fun submitRecordWithCallback(record: StatRecord, callback: Callback<SubmitStatRecordResult>) {
        val stat = toStat(record)
        val timeoutTask = TimeoutTask(this, stat.gameId)
        pendingStats[stat.gameId] = StatRecordEntry(callback, stat, timeoutTask)
        timer.schedule(timeoutTask, requestTimeoutMillis)
        handler.post {
            val agent = userAgent
            @Suppress("UNCHECKED_CAST")
            val result = if (agent == null) {
                NetflixResult.withError(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED)
            } else try {
                StatSubmission(agent, listOf(stat), stat.statName).submit().first() as NetflixResult<SubmitStatRecordResult>
            } catch (e: StatsException) {
                NetflixResult.withError(e.errorCode, e.message)
            }
            handleResult(result, stat)
        }
    }

    /** Hands a record's result (or its timeout) to the callback that waits for it, once. */
    fun handleResult(result: NetflixResult<SubmitStatRecordResult>, stat: Stat) {
        val entry = pendingStats.remove(stat.gameId) ?: return
        entry.timerTask.cancel()
        MainScope().launch { entry.callback.onResult(result) }
    }

    fun reportError(code: Int, error: Exception) {
        Log.error(StringDecoder.decode(""), code.toString(), error)
    }

    /**
     * Sends the queue, one submission per profile, and drops what the server answered; what failed on the network
     * stays for the next try.
     */
    private fun submitQueued() {
        val agent = userAgent ?: return
        val stats = dao.getAll()
        if (stats.isEmpty()) return
        statsRecordSink.reportStats(ArrayList(stats))
        for ((profileGuid, profileStats) in stats.groupBy { it.statName }) {
            try {
                StatSubmission(agent, profileStats, profileGuid.ifEmpty { agent.currentProfileGuid }).submit()
                dao.delete(profileStats)
            } catch (e: StatsException) {
                if (e.errorCode != ErrorCodes.Common.NETWORK) dao.delete(profileStats)
                reportError(e.errorCode, e)
            }
        }
    }

    /** A record as the queue keeps it: under a request id of its own, for the profile that is current now. */
    private fun toStat(record: StatRecord): Stat {
        val now = System.currentTimeMillis()
        return Stat(
            UUID.randomUUID().toString(), userAgent?.currentProfileGuid.orEmpty(), record.name, record.value.toLong(), now, 0, 0L
        )
    }
}
