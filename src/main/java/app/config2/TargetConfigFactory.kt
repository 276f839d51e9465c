/*
 * Builds DetailsFragmentData records whose text comes from strings held in the companion object,
 * decoded once when the companion is first initialized. createConfig uses one flag to choose both
 * the feature shape and the handle wrapper, so the two always agree. The available shape carries a
 * required handle of 3 to 16 characters, and the unavailable shape carries only a reason. Strings
 * are decoded by XOR against a generated table that the companion builds lazily and shares across
 * all calls.
 */
package app.config2

import app.graphql5.DetailsFragmentData
import app.graphql5.FieldConstraints
import app.graphql5.HandleConfigOrUnavailable
import app.graphql5.HandleConfigurationHolder
import app.graphql5.HandleHolder
import app.graphql5.HandleWrapper
import app.graphql5.LanguagePreference
import app.graphql5.Reason
import app.graphql5.UpiFeatureWrapper
import app.graphql5.UrlWrapper

class TargetConfigFactory private constructor() {

    /**
     * Available-feature shape: the configuration branch is filled, the unavailable branch is null,
     * and the handle pattern comes from separator.
     */
    private fun createPrimaryEndpoint(): UpiFeatureWrapper {
        return UpiFeatureWrapper(
            typename = hostName,
            onUpiConfiguration = HandleConfigurationHolder(
                handleConfiguration = HandleConfigOrUnavailable(
                    typename = tagName,
                    onUPIHandleConfiguration = FieldConstraints(
                        handleMinLength = 3,
                        handleMaxLength = 16,
                        handlePattern = separator,
                        isHandleRequired = true
                    ),
                    null
                )
            ),
            onFeatureUnavailable = null
        )
    }

    /**
     * The suffix is appended to id, title, description and handle text, so records built with
     * different suffixes differ in those fields; with the defaults you get the available-feature
     * variant with no suffix added.
     */
    fun createConfig(
        handleFeatureAvailable: Boolean = true,
        suffix: String = ""
    ): DetailsFragmentData {
        val primaryEndpoint: UpiFeatureWrapper =
            if (handleFeatureAvailable) {
                createPrimaryEndpoint()
            } else {
                createFallbackEndpoint()
            }
        // The holder is set only when the feature is available; otherwise the wrapper holds null,
        // matching the unavailable-feature shape in stats.
        val handleInfo = if(handleFeatureAvailable) {
            HandleWrapper(HandleHolder("$suffixBase$suffix"))
        } else {
            HandleWrapper(null)
        }
        // The three flags are fixed, and url and both language fields all take keyName.
        return DetailsFragmentData(
            id = "$prefixA$suffix",
            title = "$prefixB$suffix",
            description = "$prefixC$suffix",
            flagOne = true,
            flagTwo = false,
            flagThree = false,
            url = keyName,
            image = UrlWrapper(
                url = tokenName
            ),
            thumbnail = handleInfo,
            stats = primaryEndpoint,
            owner = createDefaultRule(),
        )
    }

    /**
     * Unavailable-feature shape: the configuration is null and the reason comes from fallbackKey.
     */
    private fun createFallbackEndpoint(): UpiFeatureWrapper {
        return UpiFeatureWrapper(
            typename = fallbackHost,
            onUpiConfiguration = null,
            onFeatureUnavailable = Reason(reason = fallbackKey)
        )
    }

    private fun createDefaultRule(): LanguagePreference {
        return LanguagePreference(
            preferredLanguage = keyName,
            defaultLanguage = keyName
        )
    }

    companion object {
        /**
         * These lateinit fields must be assigned by initStrings before any builder reads them;
         * reading one earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var tagName: String
        private lateinit var hostName: String
        private lateinit var suffixParamName: String
        private lateinit var fallbackHost: String
        private lateinit var prefixA: String
        private lateinit var keyName: String
        private lateinit var prefixC: String
        private lateinit var prefixB: String
        private lateinit var tokenName: String
        private lateinit var suffixBase: String
        private lateinit var fallbackKey: String
        private lateinit var separator: String

        init {
            initStrings(false)
        }

        /**
         * Null until the first decodeString call builds it; assigning null makes the next call
         * build it again.
         */
        var decodeTable: CharArray? = null

        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            // Each field is decoded on its own; the first call builds the table if it is still
            // null.
            tagName = decodeString("")
            hostName = decodeString("")
            suffixParamName = decodeString("")
            fallbackHost = decodeString("")
            prefixA = decodeString("")
            keyName = decodeString("")
            prefixC = decodeString("")
            prefixB = decodeString("")
            tokenName = decodeString("")
            suffixBase = decodeString("")
            fallbackKey = decodeString("")
            separator = decodeString("")
        }

        fun decodeString(encoded: String): String {
            if (decodeTable == null) {
                // table of 0x7fff generated characters, built once
                val buffer = CharArray(0x7fff)
                // The state never goes negative and is reduced modulo 63, so every table entry
                // lies in 0..62.
                var state = 3;
                for (index in buffer.indices) {
                    state = (state + (state xor index) + 88) % 63
                    buffer[index] = state.toChar()
                }
                decodeTable = buffer
            }
            // each character is XORed with the table entry at the same index
            val plain = CharArray(encoded.length)
            // The output has the same length as the input, and character i is paired with table
            // entry i, so decoding is deterministic and applying it twice gives back the input.
            val encode: CharArray = encoded.toCharArray()
            for (i in 0 until encoded.length) {
                plain[i] = (encode[i].code xor decodeTable!![i].code).toChar()
            }
            return String(plain)
        }
    }
}
