package com.netflix.mediaclient.util

import java.util.UUID

/** Holder of hidden strings (hands its argument back) and of the Widevine DRM scheme's UUID. */
object DecryptingContinuation {
    /** The Widevine DRM scheme (edef8ba9-79d6-4ace-a3c8-27dcd51d21ed), as MediaDrm names it. */
    @JvmField
    val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    @JvmField
    val uuid: UUID = WIDEVINE_UUID

    @JvmStatic
    fun decode(s: String): String = s
}
