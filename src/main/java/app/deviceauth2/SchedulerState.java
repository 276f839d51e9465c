package app.deviceauth2;

/** State of the scheduler of the DRM session's release. */
public enum SchedulerState { DEFAULT }
