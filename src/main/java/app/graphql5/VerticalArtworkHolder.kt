/*
 * Holds one nullable verticalArtwork reference and compares and hashes instances by it, so two
 * holders are equal when their references compare equal. The toString label is a companion field
 * decoded when the companion is initialized.
 */
package app.graphql5

class VerticalArtworkHolder(

    val verticalArtwork: BasicImageRef?

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VerticalArtworkHolder) return false

        if (verticalArtwork != other.verticalArtwork) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {

        // A null verticalArtwork gives hash 0.
        var result = verticalArtwork.hashCode()

        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append(prefix)
            append(verticalArtwork)
            append(')')
        }.toString()
    }

    companion object {

        init {

            initStrings(false)
        }

        private lateinit var prefix: String

        @JvmStatic
        fun initStrings(initialize: Boolean) {

            // A true argument runs the same assignment once more first, so prefix ends with the
            // same value either way.
            if (initialize) {
                initStrings(false)
            }

            prefix = StringDecoder2.decode("")
        }
    }
}
