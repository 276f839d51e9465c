package com.netflix.mediaclient.ui.achievements

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.wrapper.ItemList
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.text.ZenvaDexService

/**
 * The achievements panel, opened as the SDK's panel flow opens it, lists what the achievements source holds: the
 * unlocked ones in their list and the locked ones in theirs.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsPanelTest {
    private val application = RuntimeEnvironment.getApplication()

    // The panel's data source: the profile's achievements (the device's store is named by a hidden string here)
    private class Source(private val achievements: List<Achievement>) : AchievementsRepo {
        override fun fetch(sortBy: ItemList) = flowOf(achievements)
        override fun getAchievementCount() = flowOf(AchievementCount(0, 0))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun panelListsTheUnlockedAndTheLockedAchievementsApart() {
        val source = Source(listOf(
            Achievement("a1", "First steps", "Walk", null, AchievementStatus.UnlockedAchievementStatus(null, true)),
            Achievement("a2", "Hidden cave", "Find it", null, AchievementStatus.HiddenAchievementStatus(ZenvaDexService(), false)),
        ))
        AchievementsActivity.startAchievementsActivity(application, newTask = true, netflixActivitySessionKey = "panel")
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java, shadowOf(application).nextStartedActivity)
        // the view model that the panel's fragment takes from its activity, over the source
        ViewModelProvider(controller.get(), AchievementsViewModelFactory(source))[AchievementsViewModel::class.java]
        val panel = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val unlocked = texts(panel.findViewById<View>(R.id.unlocked_achievements_recycler_view)!!)
        val locked = texts(panel.findViewById<View>(R.id.locked_achievements_recycler_view)!!)
        assertEquals(unlocked.toString(), true, "First steps" in unlocked && "Hidden cave" !in unlocked)
        assertEquals(locked.toString(), true, "Hidden cave" in locked && "First steps" !in locked)
    }
}
