// Stand-in for the maker's image loader (not served by any registry here): what turns a url into a bitmap, and
// the repository of an activity, handed on to the SDK's Glide repository (app.imageloader).
package com.netflix.imageloader

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import app.imageloader.ActivityImageRepository
import app.imageloader.GlideImageRepository
import app.imageloader.ImageRepositoryFactory

interface ImageRepository {
    suspend fun loadBitmap(url: String): ImageBitmap

    companion object {
        fun getInstance(activity: Activity): ImageRepository = GlideImageRepository(ImageRepositoryFactory.create(activity) as ActivityImageRepository)
    }
}
