package app.auth2;

/** The time the MSL client works with. */
public interface Clock {
    long now();
}
