// Stand-in for the maker's image loader (not served by any registry here): a box that shows the image at url,
// loaded through the given repository, or the error content when there is none.
package com.netflix.imageloader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap

@Composable
fun NetworkImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    repository: ImageRepository? = null,
    error: @Composable BoxScope.(Throwable) -> Unit = {},
) {
    val result by produceState<Result<ImageBitmap>?>(null, url, repository) {
        value = runCatching { repository!!.loadBitmap(url!!) }
    }
    Box(modifier) {
        result?.onSuccess { Image(it, contentDescription) }?.onFailure { error(it) }
    }
}
