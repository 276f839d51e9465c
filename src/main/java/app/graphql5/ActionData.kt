/*
 * Holds one fragment result as Apollo Fragment.Data: an untyped value, a required title, and an
 * optional subtitle, call-to-action label, url and nested PageTrackingData. Equality and hashing
 * use all six fields, so instances built from the same response compare equal and hash alike.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ActionData(
  val anyValue: Any?,
  val title: String,
  val subtitle: String?,
  val ctaLabel: String?,
  val url: String?,
  val action: PageTrackingData?,
) : Fragment.Data {
  /**
   * Compares the fields in declaration order and stops at the first mismatch. Nullable fields
   * count as equal when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionData) return false

    if (anyValue != other.anyValue) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (ctaLabel != other.ctaLabel) return false
    if (url != other.url) return false
    if (action != other.action) return false
    return true
  }

  /**
   * Folds the same six fields with 31 as the multiplier and 0 for null. With every field but title
   * null, the result is title.hashCode() * 31^5, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = anyValue?.hashCode() ?: 0
    result = 31 * result + title.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (ctaLabel?.hashCode() ?: 0)
    result = 31 * result + (url?.hashCode() ?: 0)
    result = 31 * result + (action?.hashCode() ?: 0)
    return result
  }

  /**
   * Writes each value after its label, in declaration order, and closes with ')'.
   */
  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(anyValue)
    append(ANY_VALUE_LABEL)
    append(title)
    append(SUBTITLE_LABEL)
    append(subtitle)
    append(CTA_LABEL_LABEL)
    append(ctaLabel)
    append(URL_LABEL)
    append(url)
    append(ACTION_LABEL)
    append(action)
    append(')')
  }

  companion object {
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")

    private val SUBTITLE_LABEL: String = StringDecoder.decode("")

    private val CTA_LABEL_LABEL: String = StringDecoder.decode("")

    private val URL_LABEL: String = StringDecoder.decode("")

    private val ACTION_LABEL: String = StringDecoder.decode("")

    private val ANY_VALUE_LABEL: String = StringDecoder.decode("")
  }
}
