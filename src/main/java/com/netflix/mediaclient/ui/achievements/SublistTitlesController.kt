/*
 * Keeps a single title view above an achievements list that shows which sublist the first visible
 * card belongs to. The title is refreshed on every scroll and after every Epoxy model build.
 */
package com.netflix.mediaclient.ui.achievements

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R

/**
 * Only hidden statuses count as locked; any other status is treated as unlocked.
 */
fun AchievementStatus.getSublistType(): SublistTitlesController.SublistType =
    when (this) {
        is AchievementStatus.HiddenAchievementStatus -> SublistTitlesController.SublistType.LOCKED
        else -> SublistTitlesController.SublistType.UNLOCKED
    }

/**
 * Shows, above an achievements list, the title of the sublist (unlocked or locked) that the list's first visible
 * card belongs to.
 */
class SublistTitlesController(private val container: FrameLayout, private val controller: AchievementsEpoxyController) {
    enum class SublistType(val title: Int, val a11y: Int) {
        UNLOCKED(R.string.achievement_list_title_unlocked, R.string.achievement_list_title_unlocked_a11y),
        LOCKED(R.string.achievement_list_title_locked, R.string.achievement_list_title_locked_a11y),
    }

    /**
     * The title view is inflated once and added to the container at construction.
     */
    private val titleView = LayoutInflater.from(container.context)
        .inflate(R.layout.list_title, container, false).also { container.addView(it) } as TextView

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update(recyclerView)
        })
        controller.addModelBuildListener { update(recyclerView) }
    }

    private fun update(recyclerView: RecyclerView) {
        // Falls back to position 0 when the layout manager is not linear or nothing is visible.
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?.takeIf { it != RecyclerView.NO_POSITION } ?: 0
        // An empty adapter or a position past its end yields no model. A model that is not a card
        // also yields no type, and in either case the title is hidden.
        val model = controller.adapter.takeIf { first < it.itemCount }?.getModelAtPosition(first)
        val type = (model as? AchievementCardModel_)?.sublistType
        titleView.isVisible = type != null
        type ?: return
        titleView.text = container.context.getString(type.title)
        titleView.contentDescription = container.context.getString(type.a11y)
    }
}
