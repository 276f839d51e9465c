package com.unity3d.player

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File

/**
 * The engine's part of asset-pack delivery, run in Robolectric (the README's command for it):
 * gets the wrapper, asks for a pack's state, starts its download and prints what the callbacks hear.
 * The stand-in store serves the packs found in files/assetpack-store; the example puts one there first.
 */
@RunWith(RobolectricTestRunner::class)
class AssetPackExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        File(context.filesDir, "assetpack-store/level2").apply { mkdirs() }.resolve("map.bin").writeBytes(ByteArray(2048))

        val wrapper = AssetPackManagerWrapper.getInstance(UnityPlayer(), context)
        wrapper.queryPackStates(arrayOf("level2")) { total, names, statuses, errors ->
            println("query: ${names.toList()} status ${statuses.toList()} errors ${errors.toList()} ($total bytes)")
        }
        wrapper.fetchPackStates(arrayOf("level2")) { name, status, total, done, percent, error ->
            println("download: $name status $status $done/$total bytes ($percent%) error $error")
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("pack path: ${wrapper.getPackPath("level2")}")
    }
}
