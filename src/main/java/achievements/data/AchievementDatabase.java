package achievements.data;

import androidx.room.RoomDatabase;

/**
 * The Room database of the profiles' achievement entries (its generated side is AchievementDatabase_Impl).
 * The DAO's query callables reach the database and its type converters through the two fields.
 */
public abstract class AchievementDatabase extends RoomDatabase {
    public final RoomDatabase roomDatabase = this;
    public final EnumConverters converters = new EnumConverters();

    public abstract AchievementDao achievementDao();
}
