/*
 * Holds three strings, esn, sdkVersion and gameVersion, with equality checked in that order, a
 * matching 31-based hash and a labelled toString. The companion decodes the three labels when the
 * class initializes. initStrings first makes three decodeString calls whose results are discarded,
 * so each pass decodes six strings through the shared key table.
 */
package com.netflix.mediaclient.ui.menu

data class MenuAboutGame(
    val esn: String,
    val sdkVersion: String,
    val gameVersion: String
) {
    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix).append(this.esn).append(toStringSdkVersionLabel).append(this.sdkVersion).append(toStringGameVersionLabel);
        return sb.append(this.gameVersion).append(')').toString();
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is MenuAboutGame) {
            return false;
        }
        val other2 = other;
        if (this.esn != other2.esn) {
            return false;
        }
        if (this.sdkVersion != other2.sdkVersion) {
            return false;
        }
        return this.gameVersion == other2.gameVersion;
    }

    override fun hashCode(): Int {
        // E.g. hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (((this.esn.hashCode() * 31) + this.sdkVersion.hashCode()) * 31) + this.gameVersion.hashCode();
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSdkVersionLabel: String
        private lateinit var toStringGameVersionLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            // These results are dropped; their only effect is filling keyTable if it is still
            // null.
            FetchMoreGamesBySectionParams.decodeString("")
            FetchMoreGamesBySectionParams.decodeString("")
            FetchMoreGamesBySectionParams.decodeString("")
            toStringPrefix = FetchMoreGamesBySectionParams.decodeString("")
            toStringSdkVersionLabel = FetchMoreGamesBySectionParams.decodeString("")
            toStringGameVersionLabel = FetchMoreGamesBySectionParams.decodeString("")
        }
    }
}
