package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.view.ViewParent
import com.netflix.mediaclient.ui.achievements.SublistTitlesController

/**
 * The model class that Epoxy's annotation processor makes from [AchievementCardModel], written by hand (no
 * processor runs in this build): its holder, the builder's setters, the getters that callers read, and equality
 * over the attributes so that a changed card is bound again.
 */
open class AchievementCardModel_ : AchievementCardModel(), AchievementCardModelBuilder {
    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun id(id: CharSequence?): AchievementCardModel_ = apply { super.id(id) }
    override fun achievementImageUrl(achievementImageUrl: String?) = apply { this.achievementImageUrl = achievementImageUrl }
    override fun title(title: String?) = apply { this.title = title }
    override fun description(description: String?) = apply { this.description = description }
    override fun statusText(statusText: Pair<String, String>?) = apply { this.statusText = statusText }
    override fun sublistType(sublistType: SublistTitlesController.SublistType?) = apply { this.sublistType = sublistType }
    override fun opacity(opacity: Float) = apply { this.opacity = opacity }
    override fun highlight(highlight: Boolean) = apply { this.highlight = highlight }
    override fun posInSublist(posInSublist: Int) = apply { this.posInSublist = posInSublist }

    fun opacity(): Float = opacity

    private fun attributes() = listOf(achievementImageUrl, fallbackImage, title, description, statusText, background,
        sublistType, opacity, highlight, posInSublist, renderCompletionListener)

    override fun equals(other: Any?) =
        other is AchievementCardModel_ && super.equals(other) && attributes() == other.attributes()

    override fun hashCode() = 31 * super.hashCode() + attributes().hashCode()
}

/** The builder of [AchievementCardModel_] that the `achievementCard { }` extension hands out. */
interface AchievementCardModelBuilder {
    fun id(id: CharSequence?): AchievementCardModelBuilder
    fun achievementImageUrl(achievementImageUrl: String?): AchievementCardModelBuilder
    fun title(title: String?): AchievementCardModelBuilder
    fun description(description: String?): AchievementCardModelBuilder
    fun statusText(statusText: Pair<String, String>?): AchievementCardModelBuilder
    fun sublistType(sublistType: SublistTitlesController.SublistType?): AchievementCardModelBuilder
    fun opacity(opacity: Float): AchievementCardModelBuilder
    fun highlight(highlight: Boolean): AchievementCardModelBuilder
    fun posInSublist(posInSublist: Int): AchievementCardModelBuilder
}
