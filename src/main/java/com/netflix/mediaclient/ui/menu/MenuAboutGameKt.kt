/*
 * Top-level MenuAboutGame whose three fields are decoded by the shared decodeString at file
 * initialization.
 */
@file:JvmName("MenuAboutGameKt")

package com.netflix.mediaclient.ui.menu

val fakeMenuABoutGame: MenuAboutGame = MenuAboutGame(
    FetchMoreGamesBySectionParams.decodeString(""),
    FetchMoreGamesBySectionParams.decodeString(""),
    FetchMoreGamesBySectionParams.decodeString("")
)
