/*
 * Provides an image view that loads a url through Glide and tells an optional
 * RenderCompletionListener whether the render ended in success or error. Layer objects kept in
 * layers follow the view: each measure, draw, hotspot, state and jump call reaches them after the
 * view's own handling. As a result, the layers draw on top of the image.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** The SDK's image view: loads an image url with Glide, tells a listener how the render ended, and draws layers on top. */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Something drawn over the image, that follows the view's state. */
    interface Layer {
        var layoutDirection: Int
        fun jumpDrawablesToCurrentState()
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun verifyDrawable(who: Drawable): Boolean
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun drawableStateChanged()
    }

    companion object {
        /**
         * True from API 23 (M) onward; it is computed once when the class loads.
         */
        @JvmField
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Layers are called in list order, so a later layer draws over an earlier one.
     */
    val layers = mutableListOf<Layer>()

    fun showImage(
        url: String?,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        renderCompletionListener: RenderCompletionListener? = null
    ) {
        // With a null or empty url, no request is made: the error drawable is shown and Error is
        // reported at once.
        if (url.isNullOrEmpty()) {
            setImageDrawable(error)
            renderCompletionListener?.onRenderEnded(RenderCompletionReason.Error)
            return
        }
        Glide.with(this).load(url).placeholder(placeholder).error(error)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.Error)
                    // Returning false lets Glide still place the error drawable in the view.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.Success)
                    // Returning false lets Glide still put the loaded image into the view.
                    return false
                }
            }).into(this)
    }

    fun onViewRecycled() {
        // Cancels any pending load for this view and releases its image, as a list does when it
        // recycles the view.
        Glide.with(this).clear(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Layers get the final measured size only after the view has measured itself.
        layers.forEach { it.onMeasured(measuredWidth, measuredHeight) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layers.forEach { it.draw(canvas) }
    }

    /**
     * A drawable counts as this view's own if the view or any layer claims it, so invalidations
     * from a layer's drawable redraw the view.
     */
    override fun verifyDrawable(dr: Drawable): Boolean = super.verifyDrawable(dr) || layers.any { it.verifyDrawable(dr) }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        layers.forEach { it.jumpDrawablesToCurrentState() }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        layers.forEach { it.drawableHotspotChanged(x, y) }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        layers.forEach { it.drawableStateChanged() }
    }
}
