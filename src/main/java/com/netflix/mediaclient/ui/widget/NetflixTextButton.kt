/*
 * A button whose look comes entirely from one NetflixButtonAttributes value: assigning it rebuilds
 * the background drawable, text color, auto-size presets, rounded clip outline and tinted compound
 * icons. The super constructor runs before the attributes exist, so icons it sets stay untinted
 * until the init block's assignment re-sets them through swapRelativeDrawables. onLayout can slide
 * the start and end icons in beside the measured label, and doesLabelFit with setLabelVisibility
 * lets a parent hide the label when it would not fit. setText requests a new layout so the icon
 * positions follow label changes.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.netflix.mediaclient.util.IconTinter
import com.netflix.nfgsdk.R
import logging.LogTagBase

open class NetflixTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.netflixTextViewStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * The setter is the single place where attributes are applied, so applyFrom, updateAttributes
     * and the init block all restyle the view by assigning this property. The initializer here
     * stores the value without running the setter.
     */
    internal var attributes: NetflixButtonAttributes = NetflixButtonAttributes()
        set(value) {
            field = value
            background = NetflixButtonDrawable(value)
            setTextColor(value.textColor)
            // Type 1 is uniform auto-sizing. Its presets are rebuilt from the existing minimum and
            // the current text size, in pixels (unit 0), so the new text size becomes the largest
            // preset.
            if (TextViewCompat.getAutoSizeTextType(this) == 1) {
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(this, intArrayOf(TextViewCompat.getAutoSizeMinTextSize(this), Math.round(textSize)), 0)
            }
            swapRelativeDrawables()
            // The outline is a rounded rectangle the size of the measured view, using the
            // attributes' corner radius, and clipping to it keeps the ripple and background inside
            // the rounded corners.
            setOutlineProvider(object : ViewOutlineProvider() {
                private val outlineBounds = Rect()
                override fun getOutline(view: View, outline: Outline) {
                    this.outlineBounds.right = this@NetflixTextButton.getMeasuredWidth()
                    this.outlineBounds.bottom = this@NetflixTextButton.getMeasuredHeight()
                    outline?.setRoundRect(this.outlineBounds, this@NetflixTextButton.getCornerRadius().toFloat())
                    this@NetflixTextButton.setClipToOutline(true)
                }

                val rect: Rect
                    get() = this.outlineBounds
            })
        }
    private val textBounds = Rect()
    private val iconBounds = Rect()
    /**
     * Captured once, after the super constructor has applied the inflated text. setLabelVisibility
     * restores this value, so later setText calls are not what it brings back.
     */
    private val defaultText = text

    init {
        attributes = NetflixButtonAttributes.fromAttributeSet(context, attrs)
    }

    /**
     * Fills empty start and end slots from the absolute left and right drawables. Direction 1 is
     * right-to-left, where left maps to end and right maps to start. The result goes back through
     * the tinting override.
     */
    fun swapRelativeDrawables() {
        setCompoundDrawablesRelative(
            compoundDrawablesRelative[0] ?: if (layoutDirection == 1) compoundDrawables[2] else compoundDrawables[0],
            compoundDrawablesRelative[1],
            compoundDrawablesRelative[2] ?: if (layoutDirection == 1) compoundDrawables[0] else compoundDrawables[2],
            compoundDrawablesRelative[3]
        )
    }

    // When the icon is centered, the start and end icons are moved next to the label.
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (attributes.iconCentered) {
            val charSequence = text
            if (TextUtils.isEmpty(charSequence)) {
                textBounds.setEmpty()
            } else {
                paint.getTextBounds(charSequence.toString(), 0, charSequence.length, textBounds)
            }
            // Content width between the paddings. Icons move only when the label and icon together
            // are narrower than this.
            val width = width - (paddingRight + paddingLeft)
            val compoundDrawables = compoundDrawables
            var drawable: Drawable?
            if (compoundDrawables[0].also { drawable = it } != null) {
                drawable!!.copyBounds(iconBounds)
                if (width > textBounds.width() + iconBounds.width()) {
                    // Example: width 200, label 80, icon 24, offset 0, drawable padding 8 gives
                    // (200 + 0 - 104) / 2 - 8 = 40, so the start icon sits just before the
                    // centered label.
                    val rightPaddingOffset = ((width + rightPaddingOffset - (textBounds.width() + iconBounds.width())) / 2) - compoundDrawablePadding
                    iconBounds.offsetTo(rightPaddingOffset, 0)
                    compoundDrawables[0].bounds = iconBounds
                }
            }
            if (compoundDrawables[2].also { drawable = it } != null) {
                drawable!!.copyBounds(iconBounds)
                if (width > textBounds.width() + iconBounds.width()) {
                    // Example with the same numbers: 8 + ((0 - 200) + 104) / 2 = -40. The negative
                    // offset moves the end icon left from its default place at the right edge, up
                    // beside the label.
                    iconBounds.offsetTo(compoundDrawablePadding + (((leftPaddingOffset - width) + textBounds.width() + iconBounds.width()) / 2), 0)
                    compoundDrawables[2].bounds = iconBounds
                }
            }
        }
    }

    /**
     * The style is wrapped as a theme so its attributes resolve against that style, not the view's
     * own theme.
     */
    fun applyFrom(style: Int) {
        attributes = NetflixButtonAttributes.fromStyle(ContextThemeWrapper(context, style), style)
    }

    fun attributes(): NetflixButtonAttributes {
        return attributes
    }

    fun getCornerRadius(): Int {
        return attributes.cornerRadius
    }

    public override fun onFinishInflate() {
        swapRelativeDrawables()
        super.onFinishInflate()
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        var left: Drawable? = left
        var top: Drawable? = top
        var right: Drawable? = right
        var bottom: Drawable? = bottom
        // Still null while the super constructor sets the drawables.
        val buttonAttributes: NetflixButtonAttributes? = attributes
        if (buttonAttributes != null) {
            left = IconTinter.tint(left, buttonAttributes.iconColor, buttonAttributes.iconSize)
            top = IconTinter.tint(top, buttonAttributes.iconColor, buttonAttributes.iconSize)
            right = IconTinter.tint(right, buttonAttributes.iconColor, buttonAttributes.iconSize)
            bottom = IconTinter.tint(bottom, buttonAttributes.iconColor, buttonAttributes.iconSize)
        }
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        var start: Drawable? = start
        var top: Drawable? = top
        var end: Drawable? = end
        var bottom: Drawable? = bottom
        // Still null while the super constructor sets the drawables.
        val buttonAttributes: NetflixButtonAttributes? = attributes
        if (buttonAttributes != null) {
            start = IconTinter.tint(start, buttonAttributes.iconColor, buttonAttributes.iconSize)
            top = IconTinter.tint(top, buttonAttributes.iconColor, buttonAttributes.iconSize)
            end = IconTinter.tint(end, buttonAttributes.iconColor, buttonAttributes.iconSize)
            bottom = IconTinter.tint(bottom, buttonAttributes.iconColor, buttonAttributes.iconSize)
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        // A resource id of 0 means no drawable. Ids are resolved here so the work goes through the
        // Drawable overload, and the drawables then reach the tinting override.
        setCompoundDrawablesRelativeWithIntrinsicBounds(if (start != 0) ContextCompat.getDrawable(context, start) else null, if (top != 0) ContextCompat.getDrawable(context, top) else null, if (end != 0) ContextCompat.getDrawable(context, end) else null, if (bottom != 0) ContextCompat.getDrawable(context, bottom) else null)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        setCompoundDrawablesWithIntrinsicBounds(if (left != 0) ContextCompat.getDrawable(context, left) else null, if (top != 0) ContextCompat.getDrawable(context, top) else null, if (right != 0) ContextCompat.getDrawable(context, right) else null, if (bottom != 0) ContextCompat.getDrawable(context, bottom) else null)
    }

    /**
     * Shares textBounds with onLayout. An empty label measures 0, so it fits any width of 0 or
     * more.
     */
    fun doesLabelFit(width: Int): Boolean {
        val charSequence = text
        if (TextUtils.isEmpty(charSequence)) {
            textBounds.setEmpty()
        } else {
            paint.getTextBounds(charSequence.toString(), 0, charSequence.length, textBounds)
        }
        return textBounds.width() <= width
    }

    fun setLabelVisibility(fit: Boolean) {
        setText(if (fit) defaultText else "")
    }

    /**
     * onLayout positions icons from the label's bounds, so a changed label needs a new layout. The
     * request is skipped during a layout pass, for example when a parent calls setLabelVisibility
     * from its own layout.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val oldText = this.text
        super.setText(text, type)
        if (oldText != text && !isInLayout) {
            requestLayout()
        }
    }

    /**
     * Each parameter defaults to its current value, so a caller can change one setting. A new
     * attributes object is built and assigned so the setter reapplies everything.
     */
    fun updateAttributes(strokeColor: ColorStateList = attributes.strokeColor, buttonColor: ColorStateList = attributes.buttonColor, textColor: ColorStateList = attributes.textColor, iconColor: ColorStateList = attributes.iconColor, iconCentered: Boolean = attributes.iconCentered, rippleColor: Int = attributes.rippleColor, cornerRadius: Int = attributes.cornerRadius, strokeWidth: Int = attributes.strokeWidth, iconSize: Int = attributes.iconSize, borderlessRipple: Boolean = attributes.borderlessRipple) {
        attributes = NetflixButtonAttributes(strokeColor, buttonColor, textColor, iconColor, rippleColor, cornerRadius, strokeWidth, iconSize, iconCentered, borderlessRipple = borderlessRipple)
    }

    /**
     * Supplies the logging tag base from decodedKey.
     */
    companion object : LogTagBase(decodedKey)
}

/**
 * With true it first calls itself with false. Either way it returns AssetType.CxE applied to an
 * empty string.
 */
fun initStrings(boolean: Boolean): String { if (boolean) initStrings(false) ; return AssetType.CxE("") }
private val decodedKey = initStrings(false)
