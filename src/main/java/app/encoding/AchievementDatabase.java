package app.encoding;

/** The encoder a message context reads its data with. */
public interface AchievementDatabase {
}
