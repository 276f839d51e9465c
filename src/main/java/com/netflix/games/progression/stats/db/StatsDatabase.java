package com.netflix.games.progression.stats.db;

import androidx.room.RoomDatabase;

import dao.StatsDao;

/** The Room database of the stat records that wait for submission (its generated side is StatsDatabase_Impl). */
public abstract class StatsDatabase extends RoomDatabase {
    public abstract StatsDao getStatsDao();
}
