package app.sync;

/** The user's part of a request sent over MSL: who the request is made for. */
public abstract class SyncJob {
}
