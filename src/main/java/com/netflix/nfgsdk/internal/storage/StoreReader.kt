package com.netflix.nfgsdk.internal.storage

import app.persistence.StoreContext

/**
 * A read of one kind of value from the shared store: every app's copy is parsed, and the newest one the callback
 * takes as valid is handed to it (null when there is none).
 */
abstract class StoreReader(private val context: StoreContext, private val dependencies: NgpStoreApi.StoreDependencies) {
    abstract fun parse(stored: String): Any?

    abstract fun getToken(): String

    @Suppress("UNCHECKED_CAST")
    fun read() = context.execute {
        val callback = dependencies.callback as NgpStoreApi.ReadCallback<Any?>
        val newest = context.readAll(getToken())
            .mapNotNull { runCatching { parse(it.second) }.getOrNull() }
            .filter { callback.isResponseValid(it) }
            .maxByOrNull { (it as? NgpStoreApi.StoreBlob)?.creationTimeInMs ?: 0L }
        callback.onNgpStoreReadDone(newest)
    }
}
