package netflix.lifecycle

/** The resume listener ([AchievementFetcher]) under the name the achievement sync builds it by. */
typealias PlatformBridge = AchievementFetcher
