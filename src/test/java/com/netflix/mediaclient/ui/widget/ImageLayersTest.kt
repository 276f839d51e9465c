/*
 * Checks two drawing helpers on bare views. A DrawableLayer fits its drawable inside the view's
 * padding when drawn, and a DrawableBackgroundTarget removes the background it set once its load
 * is cleared.
 */
package com.netflix.mediaclient.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.netflix.mediaclient.util.DrawableBackgroundTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screens' image layers: a drawable layer sits inside its view's padding unless told otherwise. */
@RunWith(RobolectricTestRunner::class)
class ImageLayersTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun drawableLayerSitsInsideTheViewsPaddingByDefault() {
        // layout gives the view its 200x300 size, and the expected bounds below are derived from
        // it.
        val view = View(application).apply { setPadding(10, 20, 30, 40); layout(0, 0, 200, 300) }
        val layer = DrawableLayer(view).apply { drawable = ColorDrawable(Color.RED) }
        layer.draw(Canvas())

        // Padding of 10/20/30/40 on a 200x300 view gives left 10, top 20, right 200-30=170 and
        // bottom 300-40=260.
        assertEquals(Rect(10, 20, 170, 260), layer.drawable!!.bounds)
    }

    @Test
    fun backgroundTargetDropsTheLoadedDrawableWhenItsLoadIsCleared() {
        val view = View(application)
        val target = DrawableBackgroundTarget(view)
        target.onResourceReady(ColorDrawable(Color.RED), null)
        // Clearing with a null placeholder must leave the view with no background at all.
        target.onLoadCleared(null)

        assertNull(view.background)
    }
}
