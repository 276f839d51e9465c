package app.achievements;

import java.util.List;

public interface ProgressSource {

    /**
     * Gets the current state of this source.
     */
    AchievementStatus2 getState();

    /**
     * @return A list of the achievements associated with this source.
     */
    List getAchievements();
}
