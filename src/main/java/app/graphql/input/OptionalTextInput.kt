/*
 * Wraps one present Optional for use as an input object. Two instances are equal exactly when
 * their wrapped Optionals are equal, and the hash matches that value's hash.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional
import util.StringJoiner

/**
 * Accepting only Optional.Present means value starts out present, although the field is declared
 * as the broader Optional type.
 */
class OptionalTextInput(
  value: Optional.Present<*>
) {
  val value: Optional<*> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalTextInput) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return StringJoiner.join(StringBuilder(prefixText), value, ')')
  }

  companion object {
    private lateinit var prefixText: String

    init {
      initStrings()
    }

    /**
     * Decodes the text used by [toString].
     */
    @JvmStatic
    fun initStrings(
        ignoreOtherSourceSet: Boolean = false,
    ) {
      if (ignoreOtherSourceSet) {
        app.graphql.input.OptionalTextInput.initStrings(ignoreOtherSourceSet = false)
      }
      prefixText = StringDecoder.decode("")
    }
  }


}
