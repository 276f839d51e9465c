package app.imageloader

import android.app.Activity

/**
 * Holds the activity that [GlideImageRepository] passes to glide
 * when loading images.
 */
class ActivityImageRepository(
    val activity: Activity,
) : ImageRepositoryHolder
