/*
 * Holds an app's hardware and package requirements as six read-only values, with value-style
 * equality, hashing and text form. equals and hashCode both use all six fields, so two instances
 * that agree field by field are equal and hash alike, as hash-based collections need. toString
 * builds its text from labels kept in the companion object. The companion's init block fills those
 * labels through StringDecoder2 the first time the companion is used, so they are set before any
 * toString call reads them.
 */
package app.graphql5

import util.StringJoiner

class AppRequirements(
    val minMemoryGb: Int?,
    val minSdkVersion: Int?,
    val packageSizeInMb: Int?,
    val numProcessors: Int?,
    val packageName: String,
    val appStoreUrl: String?
) {
    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable Int gives 0 for null, so a missing memory value still
        // hashes. Each later field folds in as 31 * result + hash; for example, hashes 1 then 2
        // give 33.
        var result = minMemoryGb.hashCode()
        result = 31 * result + minSdkVersion.hashCode()
        result = 31 * result + packageSizeInMb.hashCode()
        result = 31 * result + numProcessors.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + appStoreUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return StringJoiner.appendAndClose(StringBuilder(toStringPrefix).append(minMemoryGb).append(minSdkVersionLabel).append(minSdkVersion).append(packageSizeInMbLabel).append(packageSizeInMb).append(numProcessorsLabel).append(numProcessors).append(packageNameLabel).append(packageName).append(appStoreUrlLabel), appStoreUrl, ')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AppRequirements) return false

        // Kotlin's != on the nullable fields compares by value and treats two nulls as equal. The
        // first differing field ends the check with false.
        if (minMemoryGb != other.minMemoryGb) {
            return false
        }
        if (minSdkVersion != other.minSdkVersion) {
            return false
        }
        if (packageSizeInMb != other.packageSizeInMb) {
            return false
        }
        if (numProcessors != other.numProcessors) {
            return false
        }
        if (packageName != other.packageName) {
            return false
        }
        if (appStoreUrl != other.appStoreUrl) {
            return false
        }
        return true
    }

    internal companion object {
        lateinit var packageNameLabel: String

        lateinit var toStringPrefix: String

        lateinit var appStoreUrlLabel: String

        lateinit var minSdkVersionLabel: String

        lateinit var numProcessorsLabel: String

        lateinit var packageNameMessage: String

        lateinit var packageSizeInMbLabel: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            minSdkVersionLabel = StringDecoder2.decode("")
            packageNameMessage = StringDecoder2.decode("")
            numProcessorsLabel = StringDecoder2.decode("")
            packageNameLabel = StringDecoder2.decode("")
            packageSizeInMbLabel = StringDecoder2.decode("")
            appStoreUrlLabel = StringDecoder2.decode("")
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
