package app.deviceauth2

/** Reports the errors of the device's DRM. */
interface DrmErrorHandler
