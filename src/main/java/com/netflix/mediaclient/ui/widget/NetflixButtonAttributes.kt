package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet

/** How a NetflixTextButton looks: its colours, corner, stroke and icon. */
data class NetflixButtonAttributes(
    val strokeColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT),
    val buttonColor: ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(Color.DKGRAY, Color.WHITE)
    ),
    val textColor: ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(Color.LTGRAY, Color.BLACK)
    ),
    val iconColor: ColorStateList = textColor,
    val rippleColor: Int = 0x33000000,
    val cornerRadius: Int = 8,
    val strokeWidth: Int = 0,
    val iconSize: Int = 0,
    val iconCentered: Boolean = false,
    val borderlessRipple: Boolean = false,
) {
    companion object {
        /** The default look; the SDK declares no button attributes of its own for a layout to set. */
        fun fromAttributeSet(context: Context, attrs: AttributeSet?): NetflixButtonAttributes = NetflixButtonAttributes()

        fun fromStyle(context: Context, style: Int): NetflixButtonAttributes = NetflixButtonAttributes()
    }
}

/** A NetflixTextButton's background: a rounded shape in the button colour, with its stroke and ripple. */
class NetflixButtonDrawable(attributes: NetflixButtonAttributes) : RippleDrawable(
    ColorStateList.valueOf(attributes.rippleColor),
    GradientDrawable().apply {
        color = attributes.buttonColor
        cornerRadius = attributes.cornerRadius.toFloat()
        setStroke(attributes.strokeWidth, attributes.strokeColor)
    },
    null
)
