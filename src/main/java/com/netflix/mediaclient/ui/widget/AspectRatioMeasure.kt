/*
 * Rewrites a pair of measure specs so that a view's width divided by its height matches
 * aspectRatio. Callers put the incoming specs into a Spec, call updateMeasureSpec, and then read
 * the adjusted specs back. Only one dimension changes: the height when the layout height is 0 or
 * WRAP_CONTENT, otherwise the width when the layout width is 0 or WRAP_CONTENT.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

/**
 * Adjusts measure specs so that a view keeps a given aspect ratio.
 */
object AspectRatioMeasure
{
    fun updateMeasureSpec
    (
        spec: Spec,
        aspectRatio: Float?,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int
    )
    {
        // A null or non-positive ratio, or missing layout params, leaves both specs untouched.
        if
        (
            aspectRatio == null ||
            aspectRatio <= 0f ||
            layoutParams == null
        )
        {
            return
        }
        // A flexible height follows the width; otherwise a flexible width follows the height.
        when (layoutParams.height)
        {
            0, ViewGroup.LayoutParams.WRAP_CONTENT ->
            {
                // The height is the content width divided by the ratio, plus the vertical padding,
                // clamped by resolveSize to the incoming height spec and then made EXACTLY. For
                // example, a width of 1000 with widthPadding 40, ratio 1.6 and heightPadding 20
                // gives 960 / 1.6 + 20 = 620, which becomes 500 under an AT_MOST 500 spec.
                spec.height =
                    View.MeasureSpec.makeMeasureSpec(
                        View.resolveSize
                        (
                            ((
                                (
                                    View.MeasureSpec.getSize(spec.width) -
                                    widthPadding
                                ) / aspectRatio
                            ) + heightPadding).toInt(),
                            spec.height
                        ),
                        View.MeasureSpec.EXACTLY
                    )
            }
            else ->
            {
                // This is reached only for a fixed height; if the width is fixed too, neither spec
                // changes.
                when (layoutParams.width)
                {
                    0, ViewGroup.LayoutParams.WRAP_CONTENT ->
                    {
                        // This mirrors the height case: the content height times the ratio, plus
                        // the width padding. A height of 520 with heightPadding 20, ratio 1.6 and
                        // widthPadding 40 gives 500 * 1.6 + 40 = 840 before clamping.
                        spec.width =
                            View.MeasureSpec.makeMeasureSpec(
                                View.resolveSize
                                (
                                    (
                                        aspectRatio *
                                        (
                                            View.MeasureSpec.getSize(spec.height) -
                                            heightPadding
                                        ) + widthPadding
                                    ).toInt(),
                                    spec.width
                                ),
                                View.MeasureSpec.EXACTLY
                            )
                    }
                }
            }
        }
    }

    // A mutable in/out holder, so one call can hand back both adjusted specs.
    class Spec
    {
        var width: Int = 0

        var height: Int = 0
    }
}
