package app.imageloader

import android.app.Activity

internal object ImageRepositoryFactory {
    /**
     * Creates an [ImageRepositoryHolder] for the given activity.
     */
    fun create(activity: Activity): ImageRepositoryHolder {
        return ActivityImageRepository(activity)
    }
}
