/*
 * Supplies Clock.now() as wall-clock milliseconds since the Unix epoch.
 */
package app.auth2;

/** The device's clock. */
public final class SystemClock2 implements Clock {
    @Override
    public long now() { return System.currentTimeMillis(); }
}
