/*
 * Keys a language setting to a profile GUID; equality uses both fields, and toString joins them
 * between decoded fixed text.
 */
package app.player.profile

data class ProfileLanguageKey(
    val languageSetTo: String,
    val profileGuid: String
) {
    override fun toString(): String =
        "$toStringPrefix$languageSetTo$toStringInfix$profileGuid)"

    companion object {
        val toStringPrefix: String = StringDecoder.decode("")
        val toStringInfix: String = StringDecoder.decode("")
    }
}
