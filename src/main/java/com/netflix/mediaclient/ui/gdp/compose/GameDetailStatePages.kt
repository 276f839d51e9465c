/*
 * Two full-screen placeholder pages for the game detail screen, one shown while the game loads and
 * one when it fails; both draw white text centered on black.
 */
package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.netflix.nfgsdk.R

/** The game page while its game loads. */
@Composable
fun GameDetailLoadingPage() {
    Box(Modifier.fillMaxSize().background(Color.Black), Alignment.Center) {
        BasicText("\u2026", style = TextStyle(color = Color.White))
    }
}

/** The game page when its game could not be had. */
@Composable
fun GameDetailErrorPage() {
    Box(Modifier.fillMaxSize().background(Color.Black), Alignment.Center) {
        // Uses the general unknown-action error text rather than any detail of the failure,
        // because the page takes no arguments.
        BasicText(stringResource(R.string.error_message_general_unknown_action), style = TextStyle(color = Color.White))
    }
}
