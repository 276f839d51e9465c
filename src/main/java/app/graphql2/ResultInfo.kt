/*
 * Holds the immutable outcome of a slot request and compares it by value over all seven
 * constructor fields. hashCode and equals cover the same fields in the same order, so a field
 * added to one must also go into the other. toString writes each field after a label that the
 * companion decodes when the class loads.
 */
package app.graphql2

import app.zenvadex.model.SessionState
import util.StringJoiner
import util.HashCombiner2

class ResultInfo(val type: SessionState, val identifier: String, val subtype: String?, val detail: String?, val reason: String?, val message: String, val source: String?) {
    companion object {
        lateinit var aParamName: String
        lateinit var bParamName: String
        lateinit var cLabel: String
        lateinit var dLabel: String
        lateinit var eLabel: String
        lateinit var fLabel: String
        lateinit var fParamName: String
        lateinit var prefixText: String
        lateinit var subtypeLabel: String
        lateinit var typeLabel: String

        init {
            init(false)
        }

        @JvmStatic
        fun init(init: Boolean) {
            if (init) {
                init(false)
            }
            bParamName = GraphQlFetcher2.decode("")
            fParamName = GraphQlFetcher2.decode("")
            cLabel = GraphQlFetcher2.decode("")
            dLabel = GraphQlFetcher2.decode("")
            aParamName = GraphQlFetcher2.decode("")
            prefixText = GraphQlFetcher2.decode("")
            subtypeLabel = GraphQlFetcher2.decode("")
            eLabel = GraphQlFetcher2.decode("")
            fLabel = GraphQlFetcher2.decode("")
            typeLabel = GraphQlFetcher2.decode("")
        }
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier chain in field order, and each null nullable field adds 0. With
        // subtype, detail and reason all null, hashCode5 equals hashCode2 times 31 cubed. The two
        // non-null strings go through HashCombiner2.combine with the running value and 31.
        val hashCode = type.hashCode() * 31
        val hashCode2 = HashCombiner2.combine(identifier, hashCode, 31)
        val hashCode3 = (hashCode2 + (if (subtype != null) subtype.hashCode() else 0)) * 31
        val hashCode4 = (hashCode3 + (if (detail != null) detail.hashCode() else 0)) * 31
        val hashCode5 = (hashCode4 + (if (reason != null) reason.hashCode() else 0)) * 31
        val hashCode6 = HashCombiner2.combine(message, hashCode5, 31)
        return hashCode6 + (if (source != null) source.hashCode() else 0)
    }

    override fun equals(other: Any?): Boolean {
        // Checks identity first; Kotlin == on the nullable fields treats two nulls as equal.
        if (this !== other) {
            if (other is ResultInfo) {
                return (this.type == other.type && this.identifier == other.identifier && this.subtype == other.subtype && this.detail == other.detail && this.reason == other.reason && this.message == other.message && this.source == other.source)
            }
            return false
        }
        return true
    }

    override fun toString(): String {
        // StringBuilder appends a null subtype, detail or reason as the text null; source instead
        // goes through StringJoiner.appendOptional with a closing ')'.
        val sb = StringBuilder(prefixText).append(type).append(typeLabel).append(identifier).append(subtypeLabel).append(this.subtype).append(cLabel).append(detail).append(dLabel)
                .append(reason).append(eLabel).append(message).append(fLabel)
        return StringJoiner.appendOptional(sb, source, ')').toString()
    }
}
