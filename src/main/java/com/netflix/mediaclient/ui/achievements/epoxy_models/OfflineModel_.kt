package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.netflix.nfgsdk.R

/**
 * The offline row that the `offline { }` extension adds, in the form Epoxy's annotation processor gives a model
 * (written by hand; no processor runs in this build): it tells that there is no network.
 */
open class OfflineModel_ : EpoxyModel<TextView>(), OfflineModelBuilder {
    override fun getDefaultLayout() = R.layout.epoxy_text_model

    override fun bind(view: TextView) = view.setText(R.string.error_no_network_title)

    override fun id(id: CharSequence?): OfflineModel_ = apply { super.id(id) }
}

/** The builder of [OfflineModel_]. */
interface OfflineModelBuilder {
    fun id(id: CharSequence?): OfflineModelBuilder
}
