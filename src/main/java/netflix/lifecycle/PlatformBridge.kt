package netflix.lifecycle

/** The resume listener ([ActivityResumeListener]) under the name the achievement sync builds it by. */
typealias PlatformBridge = ActivityResumeListener
