package com.netflix.nfgsdk.internal.storage

import app.persistence.StoreContext

/** A store that takes values and keeps none: each value goes to [logAndAccept]. */
abstract class WriteOnlyStore(val context: StoreContext, val listener: NgpStoreApi.StoreListener) {
    abstract fun logAndAccept(value: String): Any

    abstract fun getStoreKey(): String
}
