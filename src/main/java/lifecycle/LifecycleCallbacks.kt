package lifecycle

import netflix.lifecycle.ActivityLifecycleTracker

/** The activity tracker ([ActivityLifecycleTracker]) under the name the SDK's screens hold it by. */
typealias LifecycleCallbacks = ActivityLifecycleTracker
