package zenvadex.queue

import androidx.room.RoomDatabase

/** The request table's DAO, over the database its queries run on. */
abstract class RequestDao(@JvmField val database: RoomDatabase)
