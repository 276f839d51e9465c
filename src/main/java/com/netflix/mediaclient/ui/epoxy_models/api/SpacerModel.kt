/*
 * Describes an Epoxy list row that is a bare view used as a spacer. Epoxy inflates the basic view
 * layout, and the holder gives it the spacer id once the view is attached. Each time the row is
 * bound, bind pushes onto that view the measuring flag, the visibility, any size overrides and the
 * click listener.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    @EpoxyAttribute
    var width: Int? = null

    @EpoxyAttribute
    var height: Int? = null

    @EpoxyAttribute
    var visibility: Int = View.VISIBLE

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    /**
     * Whether the row opts in to measuring; set as a tag on the item view when bound.
     */
    @EpoxyAttribute
    var optInMeasuring: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.epoxy_basic_view

    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = object : KotlinEpoxyHolder() {
        override fun onViewBound(itemView: View) {
            itemView.id = R.id.spacer
        }
    }

    override fun bind(holder: KotlinEpoxyHolder) {
        holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)
        holder.itemView.visibility = visibility
        // A null width or height leaves that dimension from the layout untouched, so only values
        // that are set override it.
        width?.let {
            holder.itemView.layoutParams.width = it
        }
        height?.let {
            holder.itemView.layoutParams.height = it
        }
        // Needed because writing the layoutParams fields in place does not by itself start a new
        // layout pass.
        holder.itemView.requestLayout()
        holder.itemView.setOnClickListener(clickListener)
    }
}
