/*
 * Holds a fragment with an entity id, an integer videoId, a label and an optional description,
 * with equality over all four. hashCode starts from the entity id and folds videoId and label in
 * through HashCombiner2.combine with 31; the toString labels come from the companion, decoded on
 * first initialisation and on any later loadStrings call.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment
import util.HashCombiner2
import util.StringJoiner

class TreatmentData(
  val unifiedEntityId: String,
  val videoId: Int,
  val label: String,
  val description: String?,
) : Fragment.Data {
  override fun hashCode(): Int {
    var __result = unifiedEntityId.hashCode() * 31
    __result = HashCombiner2.combine(videoId, __result, 31)
    __result = HashCombiner2.combine(label, __result, 31)
    // The description hash, or 0 when description is null, is added without a further multiplier.
    __result += (description?.hashCode() ?: 0)
    return __result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TreatmentData) return false
    if (unifiedEntityId != other.unifiedEntityId) return false
    if (videoId != other.videoId) return false
    if (label != other.label) return false
    if (description != other.description) return false

    return true
  }

  /**
   * Each field's text follows its decoded label, and description together with ')' is handed to
   * StringJoiner.appendAndClose to finish the builder.
   */
  override fun toString(): String =
      StringJoiner.appendAndClose(StringBuilder(prefix).append(unifiedEntityId).append(rankLabel).append(videoId)
          .append(labelFieldLabel).append(label).append(descriptionLabel), description, ')')

  companion object {
    private lateinit var rankLabel: String

    private lateinit var prefix: String

    private lateinit var treatmentIdParamName: String

    private lateinit var labelFieldLabel: String

    private lateinit var labelParamName: String

    private lateinit var descriptionLabel: String

    init {
      loadStrings(false)
    }

    /**
     * Decodes the strings used by toString.
     */
    @JvmStatic
    fun loadStrings(reload: Boolean) {
      if (reload) {
        loadStrings(false)
      }
      rankLabel = StringsData.decode("")
      prefix = StringsData.decode("")
      treatmentIdParamName = StringsData.decode("")
      labelFieldLabel = StringsData.decode("")
      labelParamName = StringsData.decode("")
      descriptionLabel = StringsData.decode("")
    }
  }
}
