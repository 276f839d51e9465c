/*
 * Builds a flag asset URL by placing the country code between two strings decoded by
 * PhoneCodesData.
 */
package com.netflix.mediaclient.ui.auth.login.phone

object CountryFlagUtils {
    fun getCountryFlagAssetUrl(countryCode: String): String =
        StringBuilder()
            .append(PhoneCodesData.decode(""))
            .append(countryCode)
            .append(PhoneCodesData.decode(""))
            .toString()
}
