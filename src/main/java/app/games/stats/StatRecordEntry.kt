package app.games.stats

import com.netflix.games.Callback
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import java.util.TimerTask

/**
 * An internally used class for holding on to a stat record callback.
 *
 * @property callback the callback associated with this stat record
 * @property stat the stat whose record is submitting
 * @property timerTask the timer task associated with this stat record
 */
internal data class StatRecordEntry(
    val callback: Callback<SubmitStatRecordResult>,
    val stat: Stat,
    val timerTask: TimerTask
)
