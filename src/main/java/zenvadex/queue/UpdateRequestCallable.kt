package zenvadex.queue

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import java.util.concurrent.Callable

/** Takes the request of a profile ([queueName]), slot ([keyHash]) and callback id ([keyPrefix]) off the queue. */
internal class UpdateRequestCallable(
    private val dao: RequestDaoImpl,
    private val queueName: String,
    private val keyHash: String,
    private val keyPrefix: String,
) : Callable<Unit> {
    override fun call() {
        dao.database.runInTransaction { dao.deleteAdapter.handle(RequestEntry(0, keyHash, queueName, null, 0, keyPrefix, 0)) }
    }
}
