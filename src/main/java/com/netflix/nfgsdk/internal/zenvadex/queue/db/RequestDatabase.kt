package com.netflix.nfgsdk.internal.zenvadex.queue.db

import androidx.room.RoomDatabase
import zenvadex.queue.RequestDao

/** The Room database of the queued cloud-save requests; RequestDatabase_Impl is its generated body. */
abstract class RequestDatabase : RoomDatabase() {
    abstract fun getRequestDao(): RequestDao
}
