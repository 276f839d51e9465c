package app.deviceauth;

/** The server environment the SDK talks to, by its stored setting's value. */
public enum ConnectivityType {
    DEFAULT(0), ALTERNATE(1), SECONDARY(2), TERTIARY(3);

    public final int value;

    ConnectivityType(int value) { this.value = value; }
}
