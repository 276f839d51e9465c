/*
 * Pairs a GraphQL type name with optional section data as a value type. equals compares both
 * fields, hashCode folds them with 31, and toString joins a decoded start string, the type name, a
 * label and the data.
 */
package app.graphql5

class SectionNode(
    val typename: String,
    val pinotSectionData: PageData?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SectionNode) return false

        if (typename != other.typename) {
            return false
        }
        if (pinotSectionData != other.pinotSectionData) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null section contributes 0, so with a typename hash of 3 and no section data the
        // result is 93.
        result = 31 * result + (pinotSectionData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = StringBuilder(toStringSuffix).append(typename)

            .append(pinotSectionDataLabel)

            .append(pinotSectionData)

            .append(')')

            .toString()

    internal companion object {
        lateinit var pinotSectionDataLabel: String

        lateinit var typenameMessage: String

        lateinit var toStringSuffix: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            pinotSectionDataLabel = StringDecoder2.decode("")
            typenameMessage = StringDecoder2.decode("")
            toStringSuffix = StringDecoder2.decode("")
        }
    }
}
