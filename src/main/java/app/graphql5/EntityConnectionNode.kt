/*
 * Pairs a GraphQL type name with a connection value as an immutable holder with value equality,
 * hashing and a labelled text form. equals and hashCode both cover the two fields. toString reads
 * its prefix and label from the companion, whose init block decodes them through StringDecoder2
 * before first use.
 */
package app.graphql5

class EntityConnectionNode(
    val typename: String,
    val pinotEntityConnection: ListData2
) {
    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(typename).append(pinotEntityConnectionLabel).append(pinotEntityConnection).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EntityConnectionNode) return false

        if (typename != other.typename) {
            return false
        }
        if (pinotEntityConnection != other.pinotEntityConnection) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields as 31 * typename hash + connection hash; with hashes 2 and 5 the
        // result is 67.
        var result = typename.hashCode()
        result = 31 * result + pinotEntityConnection.hashCode()
        return result
    }

    internal companion object {
        lateinit var pinotEntityConnectionLabel: String

        lateinit var pinotEntityConnectionMessage: String

        lateinit var typenameMessage: String

        lateinit var toStringPrefix: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            pinotEntityConnectionLabel = StringDecoder2.decode("")
            pinotEntityConnectionMessage = StringDecoder2.decode("")
            typenameMessage = StringDecoder2.decode("")
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
