/*
 * Fragment data pairing a name with a list of ProfileNode items. Equality and hash cover both
 * fields. toString writes the prefix, the name and a label, then leaves the list and the closing
 * character to StringJoiner. The labels come from StringsData and are set once by the companion
 * initializer.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

import util.StringJoiner

class ListData(
  val items: List<ProfileNode>,
  val name: String,
) : Fragment.Data {
  companion object {
    @JvmStatic
    fun initStrings(isNew: Boolean) {
      if (isNew) initStrings(false)
      prefix = StringsData.decode("")
      nameNullMessage = StringsData.decode("")
      afterName = StringsData.decode("")
      itemsNullMessage = StringsData.decode("")
    }

    init {
      initStrings(false)
    }

    private lateinit var prefix: String
    private lateinit var nameNullMessage: String
    private lateinit var afterName: String
    private lateinit var itemsNullMessage: String
  }

  override fun toString(): String {
    val sb = StringBuilder(prefix)
    sb.append(name)
    sb.append(afterName)
    // The list and the closing ')' go to StringJoiner.appendAndClose, and its result is returned
    // as the whole text.
    val result = StringJoiner.appendAndClose(sb, items, ')')
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListData) return false
    if (name != other.name) return false
    // List equality compares elements in order, so the same items in a different order are not
    // equal.
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    var __result = name.hashCode()
    // For example, a name hash of 5 and a list hash of 7 give 31 * 5 + 7 = 162.
    __result = 31 * __result + items.hashCode()
    return __result
  }
}
