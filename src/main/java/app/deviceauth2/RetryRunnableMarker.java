package app.deviceauth2;

/** Marks the constructor of {@link RetryRunnable} that its scheduler calls. */
final class RetryRunnableMarker {
}
