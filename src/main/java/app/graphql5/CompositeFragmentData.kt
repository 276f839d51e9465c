/*
 * Holds six fields of a GraphQL fragment result as an immutable value with structural equality:
 * equals compares all six fields, hashCode folds the same six into one Int, and toString lays them
 * out between text pieces kept in the companion. Those text pieces are lateinit, so the
 * companion's init block fills them through initStrings before any toString can read them. key and
 * value are non-null, while the other four may be null and count as 0 in the hash.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment
import util.HashCombiner2

class CompositeFragmentData(

        val key: String,
        val value: String,
        val note: String?,
        val detail: TrackFeature?,
        val extra: FragmentRef?,
        val meta: Connection?
) : Fragment.Data {
    /**
     * The identity check short-circuits first; because && binds tighter than ||, the field
     * comparisons run only for a different instance of this class.
     */
    override fun equals(other: Any?) = this === other || other is CompositeFragmentData &&
            key == other.key && value == other.value && note == other.note &&
            detail == other.detail && extra == other.extra && meta == other.meta

    /**
     * Each step adds one field's hash and multiplies by 31, with Int overflow wrapping silently;
     * with note, detail, extra and meta all null the result is combined * 31 * 31 * 31, that is
     * combined * 29791.
     */
    override fun hashCode(): Int {
        val keyHash = key.hashCode() * 31
        val combined = HashCombiner2.combine(value, keyHash, 31)
        val withNote = (combined + (note?.hashCode() ?: 0)) * 31
        val withDetail = (withNote + (detail?.hashCode() ?: 0)) * 31
        val withExtra = (withDetail + (extra?.hashCode() ?: 0)) * 31
        return withExtra + (meta?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = StringBuilder(prefixText)
        builder.append(key)
        builder.append(separatorAB)
        builder.append(value)
        builder.append(separatorBC)
        // StringBuilder.append writes the text null for a null note, detail, extra or meta, so
        // toString never throws on them.
        builder.append(note)
        builder.append(separatorCD)
        builder.append(detail)
        builder.append(separatorDE)
        builder.append(extra)
        builder.append(separatorEF)
        builder.append(meta)
        builder.append(')')
        return builder.toString()
    }

    companion object{
        private lateinit var prefixText: String
        private lateinit var separatorAB: String
        private lateinit var separatorBC: String
        private lateinit var separatorCD: String
        private lateinit var separatorDE: String
        private lateinit var separatorEF: String

        internal lateinit var aNullMessage: String
        internal lateinit var bNullMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            separatorEF = StringsData.decode("")
            separatorBC = StringsData.decode("")
            separatorCD = StringsData.decode("")
            separatorDE = StringsData.decode("")
            aNullMessage = StringsData.decode("")
            prefixText = StringsData.decode("")
            separatorAB = StringsData.decode("")
            bNullMessage = StringsData.decode("")
        }
    }
}
