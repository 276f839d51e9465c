/*
 * Loads an image from a URL through Glide and hands it to compose as an ImageBitmap. loadBitmap
 * suspends the caller and starts a Glide bitmap request bound to the activity held by
 * ActivityImageRepository. The request listener then resumes the coroutine with the converted
 * bitmap on success, or with an exception on failure.
 */
package app.imageloader

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.imageloader.ImageRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * An [ImageRepository] which uses glide
 * to convert a url to an [ImageBitmap] for consumption by compose.
 */
class GlideImageRepository(
    private val holder: ActivityImageRepository
) : ImageRepository {
    /**
     * suspendCoroutine offers no cancellation hook, so the caller stays suspended until a listener
     * callback or the onFailure block resumes it.
     */
    override suspend fun loadBitmap(url: String): ImageBitmap = suspendCoroutine { c ->
        runCatching {
            Glide.with(holder.activity)
                .asBitmap()
                .load(url)
                .listener(object  : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide may pass a null exception, so a NotImplementedError is raised in
                        // its place and the caller still resumes with a failure.
                        c.resumeWithException(e ?: NotImplementedError())
                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure callback is not invoked.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        c.resume(resource.asImageBitmap())
                        return true
                    }
                })
                .submit()
        }.onFailure { c.resumeWithException(it) }

    }
}
