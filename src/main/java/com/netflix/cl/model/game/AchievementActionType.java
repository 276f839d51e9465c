package com.netflix.cl.model.game;

/**
 * The achievement operation an achievement event reports.
 */
public enum AchievementActionType {
    achievementReadReceipt, listAchievements
}
