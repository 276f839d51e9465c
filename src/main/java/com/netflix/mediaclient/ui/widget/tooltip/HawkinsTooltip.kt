/*
 * Shows a themed tooltip in a compose overlay beside an anchor view. The anchor's window position
 * is read once. Inside the overlay, the tooltip measures itself and then places itself above or
 * below the anchor from its own height. Style supplies the offsets, paddings, corner and theme
 * colour.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.design.ThemeColors
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

/** A tooltip shown beside an anchor view, in the colours of its theme. */
object HawkinsTooltip {
    /**
     * Top places the tooltip above the anchor and Bottom places it below.
     */
    enum class Position { Top, Bottom }

    /**
     * The primary-axis offset is the vertical gap from the anchor; the secondary-axis offset
     * shifts the tooltip right from the anchor's left edge.
     */
    data class Style(
        val theme: Theme,
        val offsetSecondaryAxis: Dp,
        val horizontalPadding: Dp,
        val verticalPadding: Dp,
        val position: Position,
        val offsetPrimaryAxis: Dp,
        val cornerRadius: Dp,
    )
}

/**
 * Shows [selectableContentFSC] as a tooltip above or below [anchor] in this overlay, and calls
 * [onTooltipLayoutCalculated] once it is laid out; a tap on it dismisses it.
 */
fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    style: HawkinsTooltip.Style,
    onTooltipLayoutCalculated: () -> Unit,
    selectableContentFSC: @Composable () -> Unit,
) {
    // The anchor's window position is taken once, so the tooltip does not follow the anchor if it
    // moves later.
    val location = IntArray(2).also { anchor.getLocationInWindow(it) }
    // Multiplying by density turns the dp offsets into pixels.
    val density = anchor.resources.displayMetrics.density
    show {
        // The height stays -1 until the first measurement, which lets the code tell an unmeasured
        // tooltip apart.
        var height by remember { mutableStateOf(-1) }
        val primary = (style.offsetPrimaryAxis.value * density).toInt()
        // Top: y = anchorY − height − offset. For example, with anchorY 500, height 80 and 8 dp at
        // density 2 (16 px), y = 404. Before measurement the height is -1, giving 485 for one
        // frame. Bottom: 500 + anchor height 100 + 16 = 616.
        val y = if (style.position == HawkinsTooltip.Position.Top) location[1] - height - primary else location[1] + anchor.height + primary
        Box(
            Modifier
                .offset { IntOffset(location[0] + (style.offsetSecondaryAxis.value * density).toInt(), y) }
                .onSizeChanged { height = it.height }
                .background(ThemeColors.colorFor(style.theme, Token.Color.GradientStart), RoundedCornerShape(style.cornerRadius))
                .clickable { dismiss() }
                .padding(style.horizontalPadding, style.verticalPadding)
        ) { selectableContentFSC() }
        // The callback runs once, after the first measurement; later size changes do not call it
        // again.
        if (height >= 0) LaunchedEffect(Unit) { onTooltipLayoutCalculated() }
    }
}
