/*
 * Creates StatSubmitter instances. Because getExisting returns null, createSubmission always
 * builds a new StatSubmission from its arguments.
 */
package stats.submit

import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

class StatSubmissionFactory private constructor() {

    fun createSubmission(userAgent: UserAgent, statList: List<Stat>, profileGuid: String?): StatSubmitter {
        return getExisting() ?: StatSubmission(userAgent, statList, profileGuid)
    }

    fun getExisting(): StatSubmitter? {
        return null
    }
}
