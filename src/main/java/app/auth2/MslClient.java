package app.auth2;

/** The MSL client as its message contexts know it. */
public interface MslClient {
}
