package com.netflix.nfgsdk.internal.zenvadex.db

import androidx.room.RoomDatabase
import app.alrenex.ZenvaDexDao

/** The encrypted Room database of the save slots; ZenvaDexDatabase_Impl is its generated body. */
abstract class ZenvaDexDatabase : RoomDatabase() {
    abstract fun getZenvaDexDao(): ZenvaDexDao
}
