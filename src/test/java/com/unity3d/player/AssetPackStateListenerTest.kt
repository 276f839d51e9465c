/*
 * Seeds the file-backed pack store with one pack and fetches it together with a pack that has no
 * files. It then runs the main looper so every state callback is delivered before checking the
 * wrapper's bookkeeping.
 */
package com.unity3d.player

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssetPackStateListenerTest {
    @Test
    fun packsThatCompleteOrFailLeaveThePendingSetAndTheLastOneUnregistersTheListener() {
        val context = RuntimeEnvironment.getApplication()
        File(context.filesDir, "assetpack-store/intro").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(10))
        val heard = mutableListOf<Pair<String, Int>>()

        val wrapper = AssetPackManagerWrapper.getInstance(UnityPlayer(), context) as AssetPackManagerWrapper
        wrapper.fetchPackStates(arrayOf("intro", "missing")) { name, status, _, _, _, _ -> heard.add(name to status) }
        shadowOf(Looper.getMainLooper()).idle()

        // Both packs reached a final state, so the pending set is empty and the listener has been
        // unregistered.
        assertTrue(wrapper.pendingPacks.isEmpty())
        assertNull(wrapper.listener)
        assertEquals(4, heard.last { it.first == "intro" }.second)
        assertEquals(5, heard.last { it.first == "missing" }.second)
        // The stored pack's file must be found under the directory getPackPath returns for it.
        assertTrue(File(wrapper.getPackPath("intro"), "a.bin").isFile)
    }
}
