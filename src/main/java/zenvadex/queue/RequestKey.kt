/*
 * Identifies a queued request by queue name, key hash, tag and index. equals and hashCode both use
 * all four fields, so equal keys hash alike in hash-based collections. toString builds a labelled
 * text form that ends with ')'.
 */
package zenvadex.queue

import util.StringJoiner
import util.HashCombiner2

class RequestKey(val queueName: String, val index: Int, val keyHash: String, val tag: String)
{

    override fun hashCode(): Int {
        // Chains HashCombiner2.combine from queueName through keyHash to tag, then adds the hash
        // of index, so every field feeds the result.
        return HashCombiner2.combine(tag, HashCombiner2.combine(keyHash, queueName.hashCode() * 31, 31), 31) +
            Integer.hashCode(index)
    }

    /**
     * @see Object.equals
     */
    override fun equals(other: Any?): Boolean {
        // Checks identity and type first, then the three strings, and compares the int index last.
        return if (this === other) {
            true
        } else if (other !is RequestKey) {
            false
        } else if (queueName != other.queueName) {
            false
        } else if (keyHash != other.keyHash) {
            false
        } else if (tag != other.tag) {
            false
        } else {
            index == other.index
        }
    }

    /**
     * @see Object.toString
     */
    override fun toString(): String {
        val builder = StringBuilder(toStringPrefix).append(queueName).append(keyHashLabel).append(keyHash)
            .append(tagLabel).append(tag).append(indexLabel)
        return StringJoiner.appendAndBuild(builder, index, ')')
    }

    companion object {
        private val keyHashLabel: String = StringCipher.decode("")

        private val toStringPrefix: String = StringCipher.decode("")

        private val tagLabel: String = StringCipher.decode("")

        private val indexLabel: String = StringCipher.decode("")
    }
}
