/*
 * Fragment data with a required name and label and an optional SectionNode. equals compares all
 * three fields. hashCode mixes the same three fields, and toString prints them between labels that
 * the companion decodes once through StringsData when the class is initialized.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

import util.HashCombiner2

class NamedRecord(
  val name: String,
  val label: String,
  val section: SectionNode?,
) : Fragment.Data {
  companion object {
    @JvmStatic
    fun initStrings(isNew: Boolean) {
      if (isNew) initStrings(false)
      prefix = StringsData.decode("")
      nameNullMessage = StringsData.decode("")
      labelNullMessage = StringsData.decode("")
      afterLabel = StringsData.decode("")
      afterName = StringsData.decode("")
    }

    init {
      initStrings(false)
    }

    private lateinit var prefix: String
    private lateinit var nameNullMessage: String
    private lateinit var labelNullMessage: String
    private lateinit var afterName: String
    private lateinit var afterLabel: String
  }

  override fun hashCode(): Int {
    // Starts from the name's hash times 31 and folds the label in through HashCombiner2.combine
    // with 31 as its last argument. Then it adds the section's hash, or 0 when the section is
    // null.
    var result = name.hashCode() * 31
    result = HashCombiner2.combine(label, result, 31)
    return result + (section?.hashCode() ?: 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedRecord) return false
    if (name != other.name) return false
    if (label != other.label) return false
    if (section != other.section) return false
    return true
  }

  override fun toString(): String {
    val sb = StringBuilder(prefix)
    // The text order is prefix, name, afterName, label, afterLabel, section and ')'.
    sb.append(name)
    sb.append(afterName)
    sb.append(label)
    sb.append(afterLabel)
    sb.append(section)
    sb.append(')')
    val result = sb.toString()
    return result
  }
}
