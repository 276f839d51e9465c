package stats.submit

import com.netflix.games.NetflixResult

/** A submission of stat records; [submit] gives one result per record. */
interface StatSubmitter {
    fun submit(): List<NetflixResult<*>?>
}
