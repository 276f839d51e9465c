package com.netflix.mediaclient.ui.widget

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object AssetType {
    @JvmStatic fun CxE(s: String): String = s
    @JvmStatic fun decode(s: String): String = s
}
