package app.identity;

/** The device's configuration as the MSL client is built with it. */
public interface ServiceContext {
}
