/*
 * Holds a count plus an optional meta value and an optional link as fragment data. Its hashCode
 * combines the fields one by one. Its toString text is built from labels that are decoded once
 * when the companion loads, and calling initStrings(true) decodes them again.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class CountedMetaLink(val count: Int, val meta: VideoWrapper2?, val link: KeyedUrl2?) : Fragment.Data {
    companion object {
        lateinit var openPrefixText: String
        lateinit var countLabel: String
        lateinit var metaLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            openPrefixText = StringsData.decode("")
            countLabel = StringsData.decode("")
            metaLabel = StringsData.decode("")
        }
    }

  /**
   * Folds the fields with the multiplier 31, using 0 for a null: a count of 2 with both other
   * fields null gives 31*2 = 62, then 31*62 = 1922.
   */
  override fun hashCode(): Int {
    val h1_meta: Int = (31 * count.hashCode()) + (meta?.hashCode() ?: 0)
    return (31 * h1_meta) + (link?.hashCode() ?: 0)
  }

      override fun toString(): String = StringBuilder(openPrefixText)
            .append(count)
            .append(countLabel)
            .append(meta)
            .append(metaLabel)
            .append(link)
            .append(')')
            .toString()
}
