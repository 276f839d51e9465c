/*
 * Three data classes each wrap one ComponentData item together with its section metadata and its
 * rank within the section, and expose them through ItemData and TrackedItem. Each builds its
 * TrackingInfo lazily on the first getTracking call, through a private Function0 factory that
 * reads back through the owner's getters. The factory returns null when a required nested field is
 * absent. The app-icon variant reads the stats header's game; the two boxshot variants read the
 * first item's image the same way. Each companion builds its own character table on the first
 * decode call and caches it in a shared static field, and the toString labels are built from that
 * table.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import app.graphql5.ComponentData
import util.StringJoiner
import shared.SectionMetadata
import shared.TrackedItem
import app.tracking.TrackingEvent
import app.ui.ItemData

sealed interface ServerElementEntityData : ItemData, TrackedItem {
    /**
     * Variant for items whose tracking identity comes from a game in the stats header rather than
     * from a video image.
     */
    data class AppIconEntityData(
        private val data: ComponentData,
        private val sectionMetadata: SectionMetadata,
        private val rank: Int
    ) : ServerElementEntityData {
        override fun getData() = this.data
        fun getRank() = this.rank
        fun getSectionMetadata() = this.sectionMetadata
        override fun getTracking() = this.trackingInfoLazy.value
        /**
         * Kotlin's default lazy is synchronized, so the factory runs at most once per instance and
         * its result is cached, including a null result. Passing this during construction is
         * harmless here, because the factory only reads the owner later, when getTracking first
         * runs.
         */
        private val trackingInfoLazy: Lazy<TrackingInfo?> = lazy(AppIconTrackingInfoFactory(this))
        override fun toString(): String {
            return StringJoiner.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(this.data)
                    .append(sectionMetadataLabel)
                    .append(this.sectionMetadata)
                    .append(rankLabel),
                rank,
                ')'
            )
        }
        /**
         * Hashes the same three fields that equals compares, so equal instances hash alike; for
         * example, data hash 2, metadata hash 3 and rank 4 give (2*31+3)*31+4 = 2019.
         */
        override fun hashCode(): Int {
            return (
                    (data.hashCode() * 31 + sectionMetadata.hashCode()) * 31 +
                            rank.hashCode()
                    )
        }
        /**
         * The type check is on this exact final class, so a BoxShotEntityData with identical
         * fields is never equal to this one; the lazy tracking value takes no part in the
         * comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppIconEntityData) {
                return false
            }
            if (!(this.data == other.data)) return false
            if (!(this.sectionMetadata == other.sectionMetadata)) return false
            if (!(this.rank == other.rank)) return false
            return true
        }
        private class AppIconTrackingInfoFactory(
            private val owner: AppIconEntityData
        ) : Function0<TrackingInfo?> {
            /**
             * Returns null when stats is missing or when its header is not a game. A missing
             * listId becomes an empty string instead of aborting, and a missing footer icon image
             * passes null as the last argument.
             */
            override fun invoke(): TrackingInfo? {
                val stats = this.owner.getData().stats ?: return null
                val game = stats.header?.onGame ?: return null
                return TrackingEvent(
                    game.gameId,
                    game.unifiedEntityId,
                    this.owner.getSectionMetadata().listId ?: "",
                    this.owner.getRank(),
                    this.owner.getSectionMetadata().row,
                    this.owner.getSectionMetadata().trackId,
                    stats.footer?.icon?.basicImage?.first
                )
            }
        }
        companion object {
            /**
             * Must stay declared before the label fields: companion initializers run in order, so
             * a later "= null" would discard the table the label decode calls just built, forcing
             * a rebuild on the next call.
             */
            @JvmField
            var decodeTable: CharArray? = null
            private val toStringPrefix = decode("")
            private val rankLabel = decode("")
            private val sectionMetadataLabel = decode("")

            // Decodes an obfuscated string literal with a generated key table.
            @JvmStatic
            fun decode(s: String): String {
                // The table is filled once with a running recurrence, where each entry depends on
                // the previous key and its index and is reduced modulo 63, so every entry lies in
                // 0..62. Each input character is then XORed with the table entry at the same
                // position.
                var key = 3
                var table = decodeTable
                if (table == null) {
                    table = CharArray(32767)
                    decodeTable = table
                    for (index in 0 until 32767) {
                        key = (key + (key xor index) + 108) % 63
                        table[index] = key.toChar()
                    }
                }
                // Input longer than the 32767-entry table would index past its end and throw
                // ArrayIndexOutOfBoundsException.
                val decoded = CharArray(s.length)
                val chars = s.toCharArray()
                for (index in s.indices) {
                    decoded[index] = (chars[index].code xor table[index].code).toChar()
                }
                return String(decoded)
            }
        }
    }
    /**
     * Same fields, equality and hashing as the app-icon variant, but its tracking data comes from
     * the info block's first and second items.
     */
    data class BoxShotEntityData(
        private val data: ComponentData,
        private val sectionMetadata: SectionMetadata,
        private val rank: Int
    ) : ServerElementEntityData {
        override fun getData() = this.data
        fun getRank() = this.rank
        fun getSectionMetadata() = this.sectionMetadata
        override fun getTracking() = this.trackingInfoLazy.value
        override fun hashCode(): Int {
            return (
                    (data.hashCode() * 31 + sectionMetadata.hashCode()) * 31 +
                            rank.hashCode()
                    )
        }
        override fun toString(): String {
            return StringJoiner.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(this.data)
                    .append(sectionMetadataLabel)
                    .append(this.sectionMetadata)
                    .append(rankLabel),
                rank,
                ')'
            )
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BoxShotEntityData) {
                return false
            }
            if (!(this.data == other.data)) return false
            if (!(this.sectionMetadata == other.sectionMetadata)) return false
            if (!(this.rank == other.rank)) return false
            return true
        }
        private class BoxShotTrackingInfoFactory(
            private val owner: BoxShotEntityData
        ) : Function0<TrackingInfo?> {
            /**
             * Returns null when info is missing or when the first item has no movie-or-show image.
             * Vertical artwork from the second item is optional and passes through as null. The
             * logic is identical to the standard boxshot factory.
             */
            override fun invoke(): TrackingInfo? {
                val info = this.owner.getData().info ?: return null
                val image = info.firstItem?.movieOrShowEntity?.image ?: return null
                return TrackingEvent(
                    image.videoId,
                    image.unifiedEntityId,
                    this.owner.getSectionMetadata().listId ?: "",
                    this.owner.getRank(),
                    this.owner.getSectionMetadata().row,
                    this.owner.getSectionMetadata().trackId,
                    info.secondItem?.verticalArtwork?.basicImage?.first
                )
            }
        }
        /**
         * Declared after the factory class, but as a body property it is still initialized during
         * construction, before any getTracking call can reach it.
         */
        private val trackingInfoLazy: Lazy<TrackingInfo?> = lazy(BoxShotTrackingInfoFactory(this))
        companion object {
            @JvmField
            var decodeTable: CharArray? = null
            private val rankLabel = decode("")
            private val sectionMetadataLabel = decode("")
            private val toStringPrefix = decode("")

            // Decodes an obfuscated string literal with a generated key table.
            @JvmStatic
            fun decode(s: String): String {
                var key = 3
                var table = decodeTable
                if (table == null) {
                    table = CharArray(32767)
                    decodeTable = table
                    for (index in 0 until 32767) {
                        // The added constant differs from the other classes' recurrences, so each
                        // class's table is distinct and the tables cannot be shared.
                        key = (key + (key xor index) + 79) % 63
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
    /**
     * Same shape and tracking source as BoxShotEntityData; only its class identity and its table
     * constant differ.
     */
    data class StandardBoxshotEntityData(
        private val data: ComponentData,
        private val sectionMetadata: SectionMetadata,
        private val rank: Int
    ) : ServerElementEntityData {
        override fun getData() = this.data
        fun getSectionMetadata() = this.sectionMetadata
        fun getRank() = this.rank
        override fun getTracking() = this.trackingInfoLazy.value
        override fun toString(): String {
            return StringJoiner.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(this.data)
                    .append(sectionMetadataLabel)
                    .append(this.sectionMetadata)
                    .append(rankLabel),
                rank,
                ')'
            )
        }
        override fun hashCode(): Int {
            return (
                    (data.hashCode() * 31 + sectionMetadata.hashCode()) * 31 +
                            rank.hashCode()
                    )
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StandardBoxshotEntityData) {
                return false
            }
            if (!(this.data == other.data)) return false
            if (!(this.sectionMetadata == other.sectionMetadata)) return false
            if (!(this.rank == other.rank)) return false
            return true
        }
        private class StandardBoxshotTrackingInfoFactory(
            private val owner: StandardBoxshotEntityData
        ) : Function0<TrackingInfo?> {
            /**
             * Mirrors the boxshot factory step for step: a missing info block or image yields
             * null, and a missing listId becomes an empty string.
             */
            override fun invoke(): TrackingInfo? {
                val info = this.owner.getData().info ?: return null
                val image = info.firstItem?.movieOrShowEntity?.image ?: return null
                return TrackingEvent(
                    image.videoId,
                    image.unifiedEntityId,
                    this.owner.getSectionMetadata().listId ?: "",
                    this.owner.getRank(),
                    this.owner.getSectionMetadata().row,
                    this.owner.getSectionMetadata().trackId,
                    info.secondItem?.verticalArtwork?.basicImage?.first
                )
            }
        }
        private val trackingInfoLazy: Lazy<TrackingInfo?> = lazy(StandardBoxshotTrackingInfoFactory(this))
        companion object {
            @JvmField
            var decodeTable: CharArray? = null
            private val rankLabel = decode("")
            private val toStringPrefix = decode("")
            private val sectionMetadataLabel = decode("")

            // Decodes an obfuscated string literal with a generated key table.
            @JvmStatic
            fun decode(s: String): String {
                var key = 3
                var table = decodeTable
                if (table == null) {
                    table = CharArray(32767)
                    decodeTable = table
                    for (index in 0 until 32767) {
                        key = (key + (key xor index) + 55) % 63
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
