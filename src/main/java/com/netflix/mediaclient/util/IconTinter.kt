package com.netflix.mediaclient.util

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

/** Tinting and sizing of icons, and touch targets of small views. */
object IconTinter {
    /** [drawable] tinted with [color] and bounded to size x size (its own size when [size] is not positive). */
    @JvmStatic
    fun tint(drawable: Drawable?, color: ColorStateList?, size: Int): Drawable? {
        if (drawable == null) return null
        val tinted = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(tinted, color)
        if (size > 0) tinted.setBounds(0, 0, size, size) else tinted.setBounds(0, 0, tinted.intrinsicWidth, tinted.intrinsicHeight)
        return tinted
    }

    /** Lets touches within at least minSize x minSize around [child] reach it, through [parent]. */
    @JvmStatic
    fun applyMinTouchTarget(parent: View, minSize: Int, child: View) {
        parent.post {
            val area = Rect()
            child.getHitRect(area)
            val extraWidth = (minSize - area.width()).coerceAtLeast(0) / 2
            val extraHeight = (minSize - area.height()).coerceAtLeast(0) / 2
            area.inset(-extraWidth, -extraHeight)
            parent.touchDelegate = TouchDelegate(area, child)
        }
    }
}
