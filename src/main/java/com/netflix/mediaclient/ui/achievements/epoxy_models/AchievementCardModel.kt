/*
 * Renders one achievement card in an Epoxy list by copying the model's attributes onto the card's
 * views each time it is bound. bind builds an Assets object once per model instance from the
 * view's context, then reuses its text-size and stroke-color values. Auto-size settings are
 * applied to the title and description before their text is set, so the new text is sized under
 * the new limits. unbind releases the image view before handing the holder back to Epoxy. Both
 * companion objects fill their string fields through initStrings when their class loads.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

@EpoxyModelClass
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {
    @EpoxyAttribute var achievementImageUrl: String? = null
    @EpoxyAttribute var fallbackImage: Drawable? = null
    @EpoxyAttribute var title: String? = null
    @EpoxyAttribute var description: String? = null
    /**
     * first is the text shown in the status view and second is its content description; null hides
     * the status view entirely.
     */
    @EpoxyAttribute var statusText: Pair<String, String>? = null
    @EpoxyAttribute var background: Drawable? = null
    @EpoxyAttribute var sublistType: SublistTitlesController.SublistType? = null
    /**
     * Applied as the alpha of the whole item view, so 1f is fully opaque and 0f is invisible.
     */
    @EpoxyAttribute var opacity: Float = 1f
    @EpoxyAttribute var highlight: Boolean = false
    @EpoxyAttribute var posInSublist: Int = 0
    @EpoxyAttribute var renderCompletionListener: RenderCompletionListener? = null

    /**
     * Created on the first bind and kept for later binds of this model instance, so the dimension
     * lookups happen only once.
     */
    private lateinit var assets: Assets

    /**
     * The image view is told it is being recycled before the holder returns to Epoxy's pool.
     */
    override fun unbind(holder: Holder) {
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        if (!::assets.isInitialized) {
            assets = Assets(holder.itemView.context)
        }

        // fallbackImage is passed as both the second and third arguments, and
        // renderCompletionListener is passed through unchanged.
        holder.imageView.showImage(
            achievementImageUrl,
            fallbackImage,
            fallbackImage,
            renderCompletionListener
        )

        // This runs before the text is assigned below, so the auto-size pass works on the new text
        // within these pixel bounds.
        applyAutoSizeText(
            holder.titleView,
            assets.titleAutoSizeMinTextSize,
            assets.titleAutoSizeMaxTextSize
        )

        applyAutoSizeText(
            holder.descriptionView,
            assets.descAutoSizeMinTextSize,
            assets.descAutoSizeMaxTextSize
        )

        holder.titleView.text = title
        holder.descriptionView.text = description
        // The visibility is set even when the text is also set to null, so a recycled card never
        // keeps an old status.
        holder.statusTextView.visibility = if (statusText == null) View.GONE else View.VISIBLE
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second
        holder.backgroundView.background = background
        // The stroke color is chosen as a resource id and resolved by the card view, so only the
        // highlight flag decides which one is used.
        holder.backgroundView.setStrokeColorResource(
            if (highlight)
                assets.strokeColorHighlightRes
            else
                assets.strokeColorNormalRes
        )

        holder.itemView.alpha = opacity
    }

    override fun getDefaultLayout(): Int = R.layout.achievement_card

    /**
     * Turns auto-size off and clears the text first, so no sizing computed for a previous binding
     * carries over. Then it turns on uniform auto-size between the given pixel bounds in 1px
     * steps, and posts a layout request.
     */
    private fun applyAutoSizeText(view: NetflixTextView,
                                  autoSizeMinTextSize: Int,
                                  autoSizeMaxTextSize: Int) {
        // Clean slate
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        view.text = "";

        // Apply auto-size params
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view,
            autoSizeMinTextSize, autoSizeMaxTextSize,
            1, TypedValue.COMPLEX_UNIT_PX);

        // Posting defers the relayout until the current binding pass has finished, so the view is
        // measured with the text assigned afterwards in bind.
        view.post { view.requestLayout() };
    }

    class Holder : KotlinEpoxyHolder() {
        val card: MaterialCardView by bindRequiredView(R.id.achievement_card, true)
        val backgroundView: ShapeableImageView by bindRequiredView(R.id.background, true)
        val group: View by bindRequiredView(R.id.group, true)
        val imageView: NetflixImageView by bindRequiredView(R.id.image, true)
        val titleView: NetflixTextView by bindRequiredView(R.id.body, true)
        val descriptionView: NetflixTextView by bindRequiredView(R.id.description, true)
        val statusTextView: NetflixTextView by bindRequiredView(R.id.statusText, true)
    }

    /**
     * Reads the four text-size bounds as pixel sizes from dimension resources; the two color
     * fields hold only resource ids.
     */
    class Assets(context: Context) {
        val titleAutoSizeMinTextSize: Int =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize: Int =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)
        val descAutoSizeMinTextSize: Int =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize: Int =
            context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)
        val strokeColorHighlightRes: Int = R.color.achievement_card_glow_stroke
        val strokeColorNormalRes: Int = R.color.achievement_card_stroke

        /**
         * The init block runs initStrings when the class loads. Calling it with true runs the
         * false pass first and then assigns the field again.
         */
        internal companion object {
            // Encoded string constant, decoded when the class loads
            @JvmField var constructorParamName: String? = null

            init {
                initStrings(false)
            }

            @JvmStatic
            fun initStrings(initialized: Boolean) {
                if (initialized) {
                    initStrings(false)
                }
                constructorParamName = "".decodeString()
            }
        }
    }

    /**
     * The init block runs initStrings when the class loads, filling all four fields from
     * decodeString.
     */
    internal companion object {
        // Encoded string constants, decoded when the class loads
        @JvmField var viewParamName: String? = null
        @JvmField var holderParamName: String? = null
        @JvmField var assetsPropertyName: String? = null
        @JvmField var contextValueName: String? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initialized: Boolean) {
            if (initialized) {
                initStrings(false)
            }
            viewParamName = "".decodeString()
            holderParamName = "".decodeString()
            assetsPropertyName = "".decodeString()
            contextValueName = "".decodeString()
        }
    }
}
