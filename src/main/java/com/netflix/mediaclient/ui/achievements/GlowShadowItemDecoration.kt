/*
 * Paints a blurred glow behind the card of each highlighted achievement item in a RecyclerView
 * that uses an Epoxy controller adapter. The paint and corner radius are built once from
 * resources. onDraw then walks the attached children, looks up each child's Epoxy model and bound
 * holder, and draws a rounded rectangle matching the inner card's bounds, faded by the model's
 * opacity.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R
import logging.LogTagBase

class GlowShadowItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {
    private val glowPaint: Paint
    private val glowRadius: Float

    init {
        glowPaint = Paint().apply {
            color = ContextCompat.getColor(
                context,
                R.color.achievement_card_glow_shadow
            )
            // The blur radius is 10dp in pixels, truncated to whole pixels. OUTER blurs only
            // outside the rectangle, so the card area itself stays unpainted.
            maskFilter = BlurMaskFilter(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat(),
                BlurMaskFilter.Blur.OUTER
            )
        }
        // The card corner radius plus 2dp; with a 24px corner at density 2 this gives 28px.
        glowRadius = (context.resources.getDimensionPixelSize(
            R.dimen.achievement_card_corner_radius
        ) + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        ).toInt()).toFloat()
    }
    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // ItemDecoration.onDraw runs before the children are drawn, so the glow sits underneath
        // the cards.
        super.onDraw(c, parent, state)

        val epoxyAdapter = parent.adapter as? EpoxyControllerAdapter ?: return
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            // A child without a layout position ends the whole pass and skips any later children.
            val adapterPosition = parent.getChildLayoutPosition(view)
                .takeIf { it != RecyclerView.NO_POSITION }
                ?: return

            val epoxyModel = epoxyAdapter.getModelAtPosition(adapterPosition)
            if (epoxyModel is AchievementCardModel_) {

                if (!epoxyModel.highlight) {
                    continue
                }

                // An opacity of 0.5 gives an alpha of 127.
                glowPaint.alpha = (255 * epoxyModel.opacity()).toInt()

                val holder = epoxyAdapter.boundViewHolders.getHolderForModel(epoxyModel)?.holder
                val card = (holder as? AchievementCardModel.Holder)?.card ?: continue

                // Card bounds are relative to the item view, so they are shifted by the view's
                // position in the parent.
                c.drawRoundRect(
                    (view.left + card.left).toFloat(),
                    (view.top + card.top).toFloat(),
                    (view.left + card.right).toFloat(),
                    (view.top + card.bottom).toFloat(),
                    glowRadius,
                    glowRadius,
                    glowPaint
                )
            }
        }
    }

    companion object : LogTagBase(AchievementsActivity.decode(""))
}
