/*
 * Draws one optional Drawable over a host View as a NetflixImageView layer, placed by gravity
 * within either the view's full box or its padded box. The setters push drawable, tint and gravity
 * changes onto the current drawable and request layout. The host view becomes the drawable's
 * callback, so invalidation and scheduling go through it. Bounds are computed lazily: a drawable
 * change or onMeasured sets boundsDirty, and the next draw recomputes the bounds once and assigns
 * them.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import logging.LogTagBase

/**
 * A [NetflixImageView.Layer] that draws a [drawable] placed by [gravity].
 *
 * @see [insidePadding]
 * @see [NetflixImageView]
 * @see [NetflixImageView.Layer]
 */
class DrawableLayer
constructor
(
    private val view: View,
    private val insidePadding: Boolean = true
) : NetflixImageView.Layer
{
    companion object : LogTagBase(AssetType.decode(""))

    /**
     * The compositional [Drawable] for [view].
     *
     * Defaults to `null`.
     *
     * @see [tintList]
     * @see [tintMode]
     * @see [gravity]
     */
    var drawable: Drawable? = null
        set(value)
        {
            if (field != value)
            {
                // The old drawable is detached and its scheduled work cancelled, so it can no
                // longer invalidate or animate through view.
                field?.callback = null
                field?.let(view::unscheduleDrawable)
                field = value
                // The new drawable takes the current tint list and mode, so tint set before or
                // after the drawable ends up the same.
                value?.setTintList(tintList)
                field?.setTintMode(tintMode)
                field?.callback = view
                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION)
                {
                    field?.setLayoutDirection(view.layoutDirection)
                }
                // Syncs the new drawable with the view's current state, then marks the bounds
                // stale and requests layout, since its intrinsic size may differ.
                drawableStateChanged()
                boundsDirty = true
                view.requestLayout()
            }
        }

    /**
     * The [ColorStateList] for [drawable].
     *
     * Defaults to `null`.
     *
     * @see [tintMode]
     * @see [drawable]
     * @see [gravity]
     */
    var tintList: ColorStateList? = null
        set(value)
        {
            if (field != value)
            {
                field = value
                drawable?.setTintList(value)
            }
        }

    /**
     * The blending mode for [tintList].
     *
     * Defaults to [PorterDuff.Mode.SRC_IN].
     *
     * @see [tintList]
     * @see [drawable]
     * @see [gravity]
     */
    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(value)
        {
            if (field !== value)
            {
                field = value
                drawable?.setTintMode(value)
            }
        }

    /**
     * The gravity for [drawable].
     *
     * Defaults to [Gravity.FILL].
     *
     * @see [drawable]
     * @see [tintList]
     * @see [tintMode]
     */
    var gravity: Int = Gravity.FILL
        set(value)
        {
            if (field != value)
            {
                // Missing axes are filled in: no horizontal bits adds START, and no vertical bits
                // adds TOP. For example, CENTER_VERTICAL becomes CENTER_VERTICAL or START, while
                // FILL keeps both axes and stays unchanged.
                val gravity: Int = if ((value and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
                {
                    value or Gravity.START
                }
                else
                {
                    value
                }
                field = if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == 0)
                {
                    gravity or Gravity.TOP
                }
                else
                {
                    gravity
                }
                // Layout is requested only when there is a drawable to place.
                if (drawable !== null)
                {
                    view.requestLayout()
                }
            }
        }

    private val containerBounds: Rect = Rect()

    private val drawableBounds: Rect = Rect()

    private var boundsDirty: Boolean = true

    override var layoutDirection: Int = view.layoutDirection
        get()
        {
            // When drawable layout direction is supported, this reports the drawable's direction,
            // falling back to the view's when there is no drawable.
            return if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION)
            {
                drawable?.layoutDirection ?: view.layoutDirection
            }
            else
            {
                view.layoutDirection
            }
        }
        set(value)
        {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION)
            {
                drawable?.setLayoutDirection(value)
            }
            field = value
        }

    override fun jumpDrawablesToCurrentState()
    {
        drawable?.jumpToCurrentState()
    }

    override fun onMeasured
    (
        measuredWidth: Int,
        measuredHeight: Int
    )
    {
        boundsDirty = true
    }

    // Only the current drawable is claimed, so the host accepts invalidations from it alone.
    override fun verifyDrawable
    (
        who: Drawable
    ): Boolean=
        who === drawable

    override fun draw
    (
        canvas: Canvas
    )
    {
        // With no drawable, nothing is drawn and the bounds stay dirty.
        val drawable: Drawable = drawable ?: return
        if (boundsDirty)
        {
            boundsDirty = false
            // With insidePadding false, the drawable may cover the padding; otherwise the padding
            // is subtracted from the view's size.
            if (!insidePadding)
            {
                containerBounds.set(
                    0,
                    0,
                    view.width,
                    view.height
                )
            }
            else
            {
                containerBounds.set(
                    view.paddingLeft,
                    view.paddingTop,
                    view.width - view.paddingRight,
                    view.height - view.paddingBottom
                )
            }
            // Places the intrinsic size inside the container, resolving START and END with the
            // view's layout direction. For example, a 40x40 drawable with CENTER in a 0,0,200,100
            // container gets 80,30,120,70, while FILL stretches it to the whole container.
            Gravity.apply(
                gravity,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                containerBounds,
                drawableBounds,
                view.layoutDirection
            )
            drawable.bounds = drawableBounds
        }
        drawable.draw(canvas)
    }

    override fun drawableHotspotChanged
    (
        x: Float,
        y: Float
    )
    {
        drawable?.setHotspot(
            x,
            y
        )
    }

    override fun drawableStateChanged()
    {
        // Drawables that are not stateful are skipped, and stateful ones take the view's current
        // drawable state.
        val drawable: Drawable = drawable?.takeIf(Drawable::isStateful) ?: return
        (drawable.setState(view.drawableState))
    }
}
