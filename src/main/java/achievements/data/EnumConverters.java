package achievements.data;

/** The type converters of the achievement DAO: an entry's flags are stored as their ordinal. */
public final class EnumConverters {
    public static AchievementFlags toFlags(int value) {
        AchievementFlags[] all = AchievementFlags.values();
        return value >= 0 && value < all.length ? all[value] : null;
    }

    public static int fromFlags(AchievementFlags flags) {
        return flags.ordinal();
    }
}
