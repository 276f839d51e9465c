/*
 * Maps a ComponentData's text to one of the three ServerElementEntityData variants, passing the
 * section metadata and rank through unchanged. Any unrecognised text yields null, so callers must
 * skip or handle that item.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql5.ComponentData
import shared.SectionMetadata

abstract class ServerElementEntityFactory {
    companion object {
        @JvmStatic
        fun createEntity(
            data: ComponentData,
            sectionMetadata: SectionMetadata,
            rank: Int
        ): ServerElementEntityData? {
            // Matching is exact, case-sensitive string equality; text matching none of the three
            // branches, null included, falls through to else.
            when (data.text) {
                "PinotStandardBoxshotEntityTreatment" -> {
                    return ServerElementEntityData.StandardBoxshotEntityData(data, sectionMetadata, rank)
                }
                "PinotBoxShotEntityTreatment" -> {
                    return ServerElementEntityData.BoxShotEntityData(data, sectionMetadata, rank)
                }
                "PinotAppIconEntityTreatment" -> {
                    return ServerElementEntityData.AppIconEntityData(data, sectionMetadata, rank)
                }
                else -> return null
            }
        }
    }
}
