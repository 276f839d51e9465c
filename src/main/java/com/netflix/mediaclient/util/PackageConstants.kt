package com.netflix.mediaclient.util

/** The store's package constant that SdkBaseActivity reads before it opens the store (a hidden string). */
object PackageConstants {
    @JvmField val constant: String = StringDecoder.decode("")
}
