/*
 * Supplies the fallback button list that CurrentGame uses when its top-section path is null. Its
 * text comes from top-level private fields, filled during static initialization of the
 * DiscoveryViewModelKt class through stringsLoaded.
 */
@file:JvmName("DiscoveryViewModelKt")

package com.netflix.mediaclient.ui.menu.discoverylanding

import app.graphql5.ActionRef
import app.graphql5.MultiFieldFragmentData
import app.graphql5.StringsData

/**
 * Builds a new list on each call with exactly two buttons. Both share one MultiFieldFragmentData
 * on sectionId and the same buttonType, and differ only in their label.
 */
fun getDefaultButtonList(): List<StringsData> {
    val id = sectionId
    val fragment = MultiFieldFragmentData(
        id,
        null, null, null,
        null, null
    )
    return listOf(
        StringsData(
            buttonType,
            null,
            ActionRef(
                firstButtonLabel,
                fragment
            )
        ),
        StringsData(
            buttonType,
            null,
            ActionRef(
                secondButtonLabel,
                fragment
            )
        )
    )
}

private lateinit var sectionId: String
private lateinit var firstButtonLabel: String
private lateinit var secondButtonLabel: String
private lateinit var buttonType: String

// Fills the strings above when this file's class is loaded.
private val stringsLoaded = initStrings(false)

fun initStrings(whatTheFuck: Boolean) {
    if (whatTheFuck) {
        initStrings(false)
    }
    sectionId = CurrentGame.decodeString("")
    firstButtonLabel = CurrentGame.decodeString("")
    secondButtonLabel = CurrentGame.decodeString("")
    buttonType = CurrentGame.decodeString("")
}
