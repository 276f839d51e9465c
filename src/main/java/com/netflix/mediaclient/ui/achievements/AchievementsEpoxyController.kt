/*
 * Turns an AchievementsState into one card per achievement, in list order, and uses the
 * achievement id as the card id. Positions are counted separately for each sublist type. Opacity
 * drops to a resource value while offline, and unlocked achievements show their unlock date.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.icu.text.DateFormat
import android.util.TypedValue
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.achievementCard
import com.netflix.nfgsdk.R

/**
 * The cards of one achievements list. Cards of [recentIds] are highlighted; each card is numbered within its
 * sublist. [showAll] marks the list that holds unlocked and locked achievements together.
 */
class AchievementsEpoxyController(
    private val context: Context,
    private val recentIds: Set<String>? = null,
    private val showAll: Boolean = false,
) : TypedEpoxyController<AchievementsState>() {
    /**
     * Read once, when the controller is built. getValue with resolveRefs true fills the
     * TypedValue, and its float becomes the opacity of offline cards.
     */
    private val offlineOpacity = TypedValue().also {
        context.resources.getValue(R.integer.achievement_card_offline_opacity, it, true)
    }.float

    override fun buildModels(state: AchievementsState) {
        val positions = HashMap<SublistTitlesController.SublistType, Int>()
        state.achievements.forEach { achievement ->
            val type = achievement.status.getSublistType()
            // merge stores 1 for a new type or adds 1 to the stored count, and subtracting one
            // gives a zero-based index. For example, three cards of one type get positions 0, 1
            // and 2, even when cards of other types come between them.
            val pos = positions.merge(type, 1, Int::plus)!! - 1
            val date = (achievement.status as? AchievementStatus.UnlockedAchievementStatus)?.unlockedDate
            achievementCard {
                id(achievement.achievementId)
                achievementImageUrl(achievement.imageUrl)
                title(achievement.title)
                description(achievement.description)
                // Only unlocked achievements carry a date. The formatted date fills both halves of
                // the pair, and locked ones get null.
                statusText(date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }?.let { it to it })
                sublistType(type)
                opacity(if (state.offline) offlineOpacity else 1f)
                highlight(recentIds?.contains(achievement.achievementId) == true)
                posInSublist(pos)
            }
        }
    }
}
