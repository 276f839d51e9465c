// Stand-in for the maker's image loader (not served by any registry here): what turns a url into a bitmap.
package com.netflix.imageloader

import androidx.compose.ui.graphics.ImageBitmap

interface ImageRepository {
    suspend fun loadBitmap(url: String): ImageBitmap
}
