package app.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.netflix.imageloader.ImageRepository

/**
 *  Provides the current [ImageRepository] to a component.
 *
 *  @usage
 * ```
 * val holderMaybe = LocalImageRepository.current
 * ```
 */
val LocalImageRepository = staticCompositionLocalOf<ImageRepository?> {
    null
}

/**
 * Provides [ImageRepository] to children
 *
 * @param holder the [ImageRepository] to provide
 */
@Composable
fun ProvideImageRepository(holder: ImageRepository, content: @Composable (() -> Unit)) {
    CompositionLocalProvider(
        LocalImageRepository provides holder,
        content = content
    )
}
