package com.netflix.nfgsdk.internal.zenvadex.queue.db

/**
 * A queued cloud-save request: the profile ([queueName]) and slot id ([key]) it is for, its payload, when it
 * was queued, the id ([url]) its callback waits under and the kind of request ([retryCount], the action's
 * ordinal). The profile sync reads it as (first, second, third, count).
 */
class RequestEntry(
    id: Long,
    accountId: String,
    relativePath: String,
    @JvmField val payload: String?,
    @JvmField val createdAt: Long,
    @JvmField val url: String,
    @JvmField val retryCount: Int,
) {
    @JvmField val rowId: Long = id
    @JvmField val key: String = accountId
    @JvmField val queueName: String = relativePath

    val first: String get() = queueName
    val second: String get() = key
    val third: String get() = url
    val count: Int get() = retryCount

    override fun toString(): String = "($rowId, $key, $queueName, $createdAt, $url, $retryCount)"

    companion object {
        @JvmStatic fun decode(s: String): String = s
    }
}
