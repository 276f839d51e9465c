package com.netflix.mediaclient.util

/** The package constant that SdkBaseActivity's store check reads; nothing in the code uses its value. */
object PackageConstants {
    @JvmField
    val constant: String? = null
}
