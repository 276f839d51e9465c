package app.achievements;

import com.netflix.games.progression.achievements.Achievement;

/**
 * Supplies an achievement together with its state.
 */
public interface AchievementProvider {
    /**
     * Gets the current state of this achievement provider.
     */
    AchievementStatus2 getState();

    /** @return The achievement associated with this provider.
     *
     */
    Achievement getAchievement();
}
