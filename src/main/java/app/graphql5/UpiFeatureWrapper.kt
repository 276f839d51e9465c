/*
 * Carries a type name with two optional fragment branches, a UPI configuration and a
 * feature-unavailable reason. equals compares the three fields in order, and hashCode folds them
 * with multiplier 31, where a null branch adds 0. toString prints all three between separators the
 * companion decodes once.
 */
package app.graphql5

public class UpiFeatureWrapper(
  public val typename: String,
  public val onUpiConfiguration: HandleConfigurationHolder?,
  public val onFeatureUnavailable: Reason?,
) {
  override fun toString(): String = buildString {
      append(toStringPrefix)
      append(typename)
      append(toStringSeparatorBeforeOnUpi)
      // A null branch is printed as "null" rather than skipped.
      append(onUpiConfiguration)
      append(toStringSeparatorBeforeFeature)
      append(onFeatureUnavailable)
      append(')')
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpiFeatureWrapper) return false
      if (typename != other.typename) return false
      if (onUpiConfiguration != other.onUpiConfiguration) return false
      if (onFeatureUnavailable != other.onFeatureUnavailable) return false

      return true
  }

  override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (onUpiConfiguration?.hashCode() ?: 0)
      // With a name hash of 1 and both branches null, the result is (31*1 + 0)*31 + 0 = 961.
      result = 31 * result + (onFeatureUnavailable?.hashCode() ?: 0)
      return result
  }

  public companion object {
      lateinit var toStringSeparatorBeforeFeature: String
      lateinit var typenameMessage: String
      lateinit var toStringPrefix: String
      lateinit var toStringSeparatorBeforeOnUpi: String
      init {
          initStrings(false)
      }
      
      fun initStrings(reinit: Boolean) {
          if (reinit) {
              initStrings(false)
          }
          toStringSeparatorBeforeFeature = StringsData.decode("")
          typenameMessage = StringsData.decode("")
          toStringPrefix = StringsData.decode("")
          toStringSeparatorBeforeOnUpi = StringsData.decode("")
      }
  }
}
