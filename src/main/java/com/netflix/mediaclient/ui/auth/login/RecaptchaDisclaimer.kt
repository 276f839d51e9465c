/*
 * Renders a recaptcha notice as a vertical layout holding a button and a disclosure text that
 * starts hidden. Setup inflates the binding and then, outside the layout editor, wires the button
 * and loads the linked disclosure. A single tap reveals the text, hides the button, fires
 * onExpandListener and detaches the click handler, so it cannot fire again.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

import layoutbinding.PlayerEntry

import textformat.SpannableTextSetter

/**
 * Shows a "not a bot / learn more" button for recaptcha.
 * Clicking the button hides it, displays the disclosureTextView and notifies [onExpandListener].
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    @JvmField
    val learnMoreButton: NetflixTextButton
    @JvmField
    val disclosureTextView: NetflixTextView
    /**
     * This is read only when the button is tapped, so it can be assigned any time before the first
     * tap, and null means nothing is notified.
     */
    var onExpandListener: Function0<Unit>? = null

    init {
        // Inflating must come first because both view fields are taken from this binding and must
        // be set before setupClickableLearnMore touches them.
        val binding = PlayerEntry.inflate(LayoutInflater.from(context), this)
        learnMoreButton = binding.learnMoreButton
        disclosureTextView = binding.disclosureText
        orientation = VERTICAL
        if (!isInEditMode) {
            setupClickableLearnMore()
            val disclaimerText = StringUtils.toSpanned(context.getString(R.string.tou_recaptcha_disclosure_v2))
            SpannableTextSetter.setSpannableText(disclosureTextView, (disclaimerText as Spannable))
            // LinkMovementMethod makes the link spans in the disclosure respond to taps.
            disclosureTextView.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    fun setupClickableLearnMore() {
        val notBotText = context.getString(R.string.tou_recaptcha_notbot_v2)
        val moreText = context.getString(R.string.tou_recaptcha_learnmore)
        learnMoreButton.setText(StringUtils.toSpanned("$notBotText $moreText"))
        disclosureTextView.setVisibility(GONE)
        learnMoreButton.visibility = VISIBLE
        learnMoreButton.setOnClickListener {
            disclosureTextView.visibility = VISIBLE
            learnMoreButton.visibility = GONE
            onExpandListener?.invoke()
            // Clearing the listener makes the expansion one-shot.
            learnMoreButton.setOnClickListener(null)
        }
    }

    companion object {
        /** Holder of the hidden strings that the login form reads through this class: hands its argument back. */
        @JvmStatic fun sY(s: String): String = s
    }
}
