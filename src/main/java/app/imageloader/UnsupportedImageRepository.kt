package app.imageloader

import androidx.compose.ui.graphics.ImageBitmap
import com.netflix.imageloader.ImageRepository

/**
 * An [ImageRepository] which throws [NotImplementedError] for all operations.
 */
internal class UnsupportedImageRepository : ImageRepository {
    companion object {
        // shared message for all repositories
        private val message = ImageLoaderLambdas.decryptString("")
    }

    override suspend fun loadBitmap(url: String): ImageBitmap {
        throw NotImplementedError(message)
    }
}
