package app.achievements;

import com.netflix.games.progression.achievements.Achievement;

import java.util.List;

public interface ProgressSource {

    /**
     * Gets the current state of this source.
     */
    AchievementStatus2 getState();

    /**
     * @return A list of the achievements associated with this source.
     */
    List<Achievement> getAchievements();
}
