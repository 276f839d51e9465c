/*
 * Carries a fragment's required name plus optional subtitle, summary, item list and author as
 * Apollo fragment data. equals compares all five fields, and hashCode folds the same five in the
 * same order, so equal objects always hash alike. The companion decodes the labels that toString
 * puts between fields when the class loads, and also keeps a public nullCheckMessage.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class FieldsFragmentData(val name: String, val subtitle: String?, val summary: String?, val items: List<GradientConfig?>?, val author: ArtworkHolder?) : 
  Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FieldsFragmentData) return false
    if (name != other.name) return false
    if (subtitle != other.subtitle) return false
    if (summary != other.summary) return false
    // List equality goes element by element, so two distinct lists holding equal configs in the
    // same order match.
    if (items != other.items) return false
    if (author != other.author) return false
    return true
  }

  override fun hashCode(): Int {
    // Example: with name hash h and every optional field null, each step adds 0, giving h times
    // 31^4 (923521), wrapped to Int range on overflow.
    var result = name.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (summary?.hashCode() ?: 0)
    result = 31 * result + (items?.hashCode() ?: 0)
    result = 31 * result + (author?.hashCode() ?: 0)
    return result
  }

  /**
   * Null optional fields are appended as the text null by StringBuilder.append.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(name).append(subtitleLabel).append(subtitle)
  .append(subtitleSeparator).append(summary).append(summaryLabel).append(items).append(itemsSeparator).append(author)
  .append(')').toString()

  companion object {
    public  lateinit var nullCheckMessage: String
    private  lateinit var subtitleSeparator: String
    private  lateinit var summaryLabel: String
    private  lateinit var itemsSeparator: String
    private  lateinit var toStringPrefix: String
    private  lateinit var subtitleLabel: String
    init {
      initStrings(false)
    }

    public fun initStrings(reinit:Boolean) {
      if (reinit) {
        initStrings(false)
      }
      nullCheckMessage=StringsData.decode("")
      subtitleLabel=StringsData.decode("")
      summaryLabel=StringsData.decode("")
      toStringPrefix=StringsData.decode("")
      subtitleSeparator=StringsData.decode("")
      itemsSeparator=StringsData.decode("")
    }
  }
}
