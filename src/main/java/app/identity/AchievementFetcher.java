package app.identity;

/** The environment a key identity belongs to. */
public enum AchievementFetcher { DEFAULT, ALTERNATE }
