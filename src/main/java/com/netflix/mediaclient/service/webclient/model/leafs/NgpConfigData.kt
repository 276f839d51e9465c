package com.netflix.mediaclient.service.webclient.model.leafs

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object NgpConfigData {
    @JvmStatic fun decode(s: String): String = s
}
