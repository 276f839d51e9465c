package netflix.lifecycle;

import android.app.Activity;

/** Hears each activity that is resumed, through {@link ActivityLifecycleTracker#resumeListeners}. */
public interface ActivityResumeListener {
    void onActivityAvailable(Activity activity);
}
