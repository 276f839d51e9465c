/*
 * Holds a text, an integer offset and a label as one value type, comparing, hashing and printing
 * all three fields in order.
 */
package app.graphql.input

class TextRange(
  val text: String,
  val offset: Int,
  val label: String,
) {
  override fun hashCode(): Int {
    var result = text.hashCode()
    // The Int offset is added as-is, serving as its own hash: with text hash 1, offset 5 and label
    // hash 2, the result is (1*31+5)*31+2 = 1118.
    result = 31 * result + offset
    result = 31 * result + label.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextRange) return false
    if (text != other.text) return false
    if (offset != other.offset) return false
    if (label != other.label) return false
    return true
  }

  override fun toString(): String = buildString {
    append(TO_STRING_PREFIX)
    append(text)
    append(OFFSET_SEPARATOR)
    append(offset)
    append(LABEL_SEPARATOR)
    append(label)
    append(')')
  }

  companion object {
    // Text used by toString, decoded when the class is loaded.
    private val OFFSET_SEPARATOR: String = StringDecoder.decode("")
    private val TO_STRING_PREFIX: String = StringDecoder.decode("")
    private val LABEL_SEPARATOR: String = StringDecoder.decode("")
  }
}
