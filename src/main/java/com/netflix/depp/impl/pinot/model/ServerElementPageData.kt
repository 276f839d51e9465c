/*
 * Wraps a page's ItemFragment together with the list of section models built from it. One
 * secondary constructor builds the sections with LoginWorkflow.buildSections. The other appends
 * sections for a further fragment after a previous page's sections, passing the previous count as
 * the starting offset. For example, a previous page with 3 sections leads to
 * buildSectionsFrom(data, 3) being appended to those 3; with no previous page, the list starts
 * empty at offset 0. Equality and hashing use only the fragment and the sections.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql5.ItemFragment
import util.StringJoiner
import shared.LoginWorkflow
import shared.PageModel

class ServerElementPageData {
    data class PageData(
        private val data: ItemFragment,
        val sections: List<ServerElementSectionData>
    ) : PageModel {
        /**
         * Evaluated once at construction; calling getPageData here works because constructor
         * properties are assigned before body initializers run. A missing action or requestId
         * yields an empty string.
         */
        private val label = getPageData().packageFragment.action?.requestId ?: ""

        constructor(data: ItemFragment) : this(data, LoginWorkflow.buildSections(data))

        // Appends the sections of a further page after those already loaded.
        constructor(data: ItemFragment, previous: PageData?) : this(
            data,
            (previous?.sections ?: emptyList()) +
                    LoginWorkflow.buildSectionsFrom(data, previous?.sections?.size ?: 0)
        )

        override fun toString(): String {
            return StringJoiner.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(this.data)
                    .append(sectionsLabel),
                sections,
                ')'
            )
        }
        override fun getPageData() = this.data
        /**
         * Compares only the fragment and the sections, so two pages built from the same fragment
         * but with different previous pages are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageData) {
                return false
            }
            if (!(this.data == other.data)) return false
            if (!(this.sections == other.sections)) return false
            return true
        }
        /**
         * Example: fragment hash 4 and sections hash 9 give 4*31+9 = 133.
         */
        override fun hashCode(): Int {
            return data.hashCode() * 31 + sections.hashCode()
        }
        companion object {
            /**
             * Same ordering rule as the entity classes: this must precede the label fields so that
             * its null initializer runs before decode fills it.
             */
            @JvmField
            var decodeTable: CharArray? = null
            private val toStringPrefix = decode("")
            private val sectionsLabel = decode("")

            // Decodes an obfuscated string literal with a generated key table.
            @JvmStatic
            fun decode(s: String): String {
                var key = 3
                var table = decodeTable
                if (table == null) {
                    table = CharArray(32767)
                    decodeTable = table
                    for (index in 0 until 32767) {
                        key = (key + (key xor index) + 25) % 63
                        table[index] = key.toChar()
                    }
                }
                val decoded = CharArray(s.length)
                val chars = s.toCharArray()
                for (index in s.indices) {
                    decoded[index] = (chars[index].code xor table[index].code).toChar()
                }
                return String(decoded)
            }
        }
    }
}
