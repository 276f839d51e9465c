/*
 * Describes an Epoxy row showing one piece of text that can also serve as a sticky header. bind
 * fills the holder's text view from a string resource or the raw text, attaches the click listener
 * and optionally makes links clickable. unbind drops the listener again. The sticky flag is
 * private and is read or changed only through the StickyHeader methods.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {

    @EpoxyAttribute
    var onClick: View.OnClickListener? = null

    @EpoxyAttribute
    var text: CharSequence? = null

    @EpoxyAttribute
    var stringId: Int = -1

    @EpoxyAttribute
    var linksClickable: Boolean = false

    @EpoxyAttribute
    private var sticky: Boolean = false

    override fun getDefaultLayout() = R.layout.epoxy_text_model

    override fun bind(holder: Holder) {
        // A positive stringId wins over text. The default of -1, or 0, falls back to text.
        holder.textView.text = if (stringId > 0) holder.textView.resources.getString(stringId) else text
        holder.textView.setOnClickListener(onClick)
        holder.textView.isFocusable = true
        // Setting null when links are off clears a movement method left by an earlier bind of a
        // recycled view.
        holder.textView.movementMethod = if (linksClickable) LinkMovementMethod.getInstance() else null
    }

    override fun unbind(holder: Holder) {
        holder.textView.setOnClickListener(null)
        super.unbind(holder)
    }

    override fun isSticky() = sticky

    override fun setSticky(sticky: Boolean) {
        this.sticky = sticky
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var textView: NetflixTextView
            private set

        override fun onViewBound(itemView: View) {
            // Uses the child with id text if there is one. Otherwise the item view itself must be
            // a NetflixTextView, or the cast throws.
            textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
        }
    }
}
