/*
 * A horizontal, wrap-content view that inflates a flag-image layout into itself and shows the flag
 * for a given country code. Accessibility services treat it as a button with a country-code
 * description. updateFlag loads the flag image through Glide from the URL that CountryFlagUtils
 * builds.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import databinding.PasswordLoginListener

class CountryFlagPicker
    /**
     * Generates the constructor overloads Android needs to create the view from XML with a context
     * and attributes.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
        private val flagImage: NetflixImageView

        init {
            val binding =
                PasswordLoginListener
                    .inflate(
                        LayoutInflater.from(context),
                        this,
                    )
            flagImage = binding.flagImage
            orientation = HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            contentDescription = context.getString(R.string.accessibility_country_code)
        }

        override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

        fun updateFlag(countryCode: String) {
            // Glide ties the load to the context and replaces any earlier request on the same
            // image view.
            Glide
                .with(context)
                .load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode))
                .into(flagImage)
        }
    }
