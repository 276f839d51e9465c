/*
 * Stateless composables that draw the parts of a game detail page from plain strings and lists:
 * billboard, action buttons, synopsis, modes, image carousel and footer. Each one takes its data
 * and click callbacks from the caller and keeps no state of its own. All text shares one white
 * base style, which each piece varies by copying.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.imageloader.LocalImageRepository
import com.netflix.imageloader.NetworkImage

/**
 * Base style for every text here; the copies change only size, weight or color, so a change here
 * reaches all of them.
 */
private val text = TextStyle(color = Color.White, fontSize = 14.sp)

/** The game's billboard: its image, title, subtitle, genre and details label. [autoStart] starts its motion. */
@Composable
fun GameMotionBillboard(id: String, title: String, subtitle: String, genre: String, detailsLabel: String, imageUrl: String, autoStart: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        // The image fills the width at a fixed 200dp height; the dark gray background shows behind
        // it until it loads, or if it draws nothing.
        NetworkImage(imageUrl, title, Modifier.fillMaxWidth().height(200.dp).background(Color.DarkGray), LocalImageRepository.current)
        BasicText(title, Modifier.padding(8.dp), text.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold))
        BasicText(subtitle, Modifier.padding(horizontal = 8.dp), text)
        BasicText(genre, Modifier.padding(horizontal = 8.dp), text.copy(color = Color.LightGray))
        BasicText(detailsLabel, Modifier.padding(horizontal = 8.dp), text.copy(color = Color.LightGray))
    }
}

/** The page's two buttons. */
@Composable
fun CallToActions(primaryClick: () -> Unit, secondaryClick: () -> Unit) {
    Row(Modifier.padding(8.dp)) {
        // Because clickable comes before the padding, the whole padded button takes the tap, not
        // just the glyph.
        BasicText("\u25B6", Modifier.clickable(onClick = primaryClick).background(Color.White).padding(12.dp), text.copy(color = Color.Black))
        // Here the start padding is applied before clickable, so the 8dp gap from the first button
        // is not part of the tap area.
        BasicText("+", Modifier.padding(start = 8.dp).clickable(onClick = secondaryClick).background(Color.DarkGray).padding(12.dp), text)
    }
}

@Composable
fun Synopsis(description: String) {
    BasicText(description, Modifier.fillMaxWidth().padding(8.dp), text)
}

@Composable
fun Modes(gameModes: List<String>) {
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        gameModes.forEach { BasicText(it, Modifier.padding(end = 8.dp), text.copy(color = Color.LightGray)) }
    }
}

/** A row of the game's images. */
@Composable
fun MediaCarousel(imageUrls: List<String>) {
    LazyRow(Modifier.fillMaxWidth().padding(8.dp)) {
        // LazyRow composes an image only when it scrolls into view, not every URL in the list at
        // once.
        items(imageUrls) {
            NetworkImage(it, null, Modifier.padding(end = 8.dp).height(120.dp).background(Color.DarkGray), LocalImageRepository.current)
        }
    }
}

/** The partners, then each heading of [details] with its lines. */
@Composable
fun Footer(partners: List<String>, details: Map<String, List<String>>) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        partners.forEach { BasicText(it, style = text.copy(color = Color.LightGray)) }
        // Headings come in the map's own iteration order, and each one is followed by its lines in
        // list order.
        details.forEach { (heading, lines) ->
            BasicText(heading, Modifier.padding(top = 8.dp), text.copy(fontWeight = FontWeight.Bold))
            lines.forEach { BasicText(it, style = text.copy(color = Color.LightGray)) }
        }
    }
}
