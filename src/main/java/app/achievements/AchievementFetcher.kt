package app.achievements

/** What app.core2's string holder makes in its unused factory method; nothing else reaches it. */
class AchievementFetcher
