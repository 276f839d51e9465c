/*
 * Carries one detail record as fragment data: two required strings, optional text, three nullable
 * flags, a url and four nullable nested objects. Its companion decodes a prefix, two messages and
 * the field labels from StringsData when the class loads. toString places those labels between the
 * field values, and hashCode combines all eleven fields in declaration order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class DetailsFragmentData(val id: String, val title: String, val description: String?, val flagOne: Boolean?, val flagTwo: Boolean?, val flagThree: Boolean?, val url: String?, val image: UrlWrapper?, val thumbnail: HandleWrapper?, val stats: UpiFeatureWrapper?, val owner: LanguagePreference?) : Fragment.Data {
    companion object {
        lateinit var openPrefixText: String
        lateinit var idNullMessage: String
        lateinit var idLabel: String
        lateinit var titleNullMessage: String
        lateinit var titleLabel: String
        lateinit var descriptionLabel: String
        lateinit var flagOneLabel: String
        lateinit var flagTwoLabel: String
        lateinit var flagThreeLabel: String
        lateinit var urlLabel: String
        lateinit var imageLabel: String
        lateinit var thumbnailLabel: String
        lateinit var ownerLabel: String

        init {
            initStrings(false)
        }

        /**
         * With reload true the method first runs a plain pass and then assigns every field again,
         * so each field ends up holding a fresh StringsData.decode result.
         */
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            openPrefixText = StringsData.decode("")
            idNullMessage = StringsData.decode("")
            idLabel = StringsData.decode("")
            titleNullMessage = StringsData.decode("")
            titleLabel = StringsData.decode("")
            descriptionLabel = StringsData.decode("")
            flagOneLabel = StringsData.decode("")
            flagTwoLabel = StringsData.decode("")
            flagThreeLabel = StringsData.decode("")
            urlLabel = StringsData.decode("")
            imageLabel = StringsData.decode("")
            thumbnailLabel = StringsData.decode("")
            ownerLabel = StringsData.decode("")
        }
    }

  /**
   * Each step multiplies the running value by 31 and adds the next field's hash, using 0 for a
   * null. The first step already folds id, title and description, so an id hashing to 1 and a
   * title hashing to 2 with a null description gives 31*(31*1+2) = 1023.
   */
  override fun hashCode(): Int {
    val h1_description: Int = (31 * ((31 * id.hashCode()) + title.hashCode())) + (description?.hashCode() ?: 0)
    val h2_url: Int = (31 * h1_description) + (flagOne?.hashCode() ?: 0)
    val h3_stats: Int = (31 * h2_url) + (flagTwo?.hashCode() ?: 0)
    val h4_owner: Int = (31 * h3_stats) + (flagThree?.hashCode() ?: 0)
    val h5: Int =
         (31 * h4_owner) + (url?.hashCode() ?: 0)
    val h6: Int =
         (31 * h5) + (image?.hashCode() ?: 0)
     val h7: Int =
         (31 * h6) + (thumbnail?.hashCode() ?: 0)
     val h8: Int =
         (31 * h7) + (stats?.hashCode() ?: 0)
     return (31 * h8) + (owner?.hashCode() ?: 0)
  }

      /**
       * Appends the prefix and then every value in declaration order, with each value through
       * thumbnail followed by its own label; stats is followed by ownerLabel, and owner by the
       * closing parenthesis.
       */
      override fun toString(): String = StringBuilder(openPrefixText)
            .append(id)
            .append(idLabel)
            .append(title)
            .append(titleLabel)
            .append(description)
            .append(descriptionLabel)
            .append(flagOne)
            .append(flagOneLabel)
            .append(flagTwo)
            .append(flagTwoLabel)
            .append(flagThree)
            .append(flagThreeLabel)
            .append(url)
            .append(urlLabel)
            .append(image)
            .append(imageLabel)
            .append(thumbnail)
            .append(thumbnailLabel)
            .append(stats)
            .append(ownerLabel)
            .append(owner)
            .append(')')
            .toString()
}
