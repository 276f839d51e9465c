/*
 * Summarizes a list of achievements into an AchievementMetadata holding three string arrays:
 * descriptions of hidden achievements, titles of all achievements, and descriptions of unlocked
 * ones. buildMetadata is static and reads only its argument; instances just keep a game id.
 */
package achievements.metadata;

import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement;
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus;

import metadata.AchievementMetadataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AchievementMetadataFactory implements AchievementMetadataSource {
    public final String gameId;

    /**
     * Elements are cast to Achievement, so any other element type throws ClassCastException.
     */
    public static AchievementMetadata buildMetadata(List achievementList) {
        // Null or empty input yields null rather than empty arrays.
        if (achievementList != null && !achievementList.isEmpty()) {
            ArrayList<Achievement> hiddenAchievements = new ArrayList<>();
            Iterator iterator = achievementList.iterator();
            while (iterator.hasNext()) {
                Achievement achievement = (Achievement) iterator.next();
                // Statuses other than hidden or unlocked contribute only their title.
                if (achievement.status instanceof AchievementStatus.HiddenAchievementStatus) {
                    hiddenAchievements.add(achievement);
                }
            }
            ArrayList<Achievement> unlockedAchievements = new ArrayList<>();
            Iterator unlockedIterator = achievementList.iterator();
            while (unlockedIterator.hasNext()) {
                Achievement achievement = (Achievement) unlockedIterator.next();
                if (achievement.status instanceof AchievementStatus.UnlockedAchievementStatus) {
                    unlockedAchievements.add(achievement);
                }
            }
            // Null descriptions are skipped, so an array can be shorter than its matching
            // achievement list. For example, two hidden achievements, one with a null description,
            // give a one-element array.
            ArrayList<String> hiddenDescriptionList = new ArrayList<>();
            for (Achievement achievement : hiddenAchievements) {
                String description = achievement.description;
                if (description != null) {
                    hiddenDescriptionList.add(description);
                }
            }
            String[] hiddenDescriptions = hiddenDescriptionList.toArray(new String[0]);
            ArrayList<String> unlockedDescriptionList = new ArrayList<>();
            for (Achievement achievement : unlockedAchievements) {
                String description = achievement.description;
                if (description != null) {
                    unlockedDescriptionList.add(description);
                }
            }
            String[] unlockedDescriptions = unlockedDescriptionList.toArray(new String[0]);
            // Titles come from every achievement regardless of status, in list order, again
            // skipping nulls.
            ArrayList<String> titleList = new ArrayList<>();
            Iterator titleIterator = achievementList.iterator();
            while (titleIterator.hasNext()) {
                String title = ((Achievement) titleIterator.next()).title;
                if (title != null) {
                    titleList.add(title);
                }
            }
            String[] allTitles = titleList.toArray(new String[0]);
            // The argument order is hidden descriptions, all titles, unlocked descriptions.
            return new AchievementMetadata(hiddenDescriptions, allTitles, unlockedDescriptions);
        }
        return null;
    }

    /**
     * Stores the id given; buildMetadata does not read it.
     */
    public AchievementMetadataFactory(String gameId) {
        this.gameId = gameId;
    }
}
