package metadata;

/** What builds the achievement metadata that achievement events carry (AchievementMetadataFactory). */
public interface AchievementMetadataSource {
}
