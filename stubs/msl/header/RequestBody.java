package msl.header;

import app.sync.SyncJob;

/**
 * Stand-in for the MSL protocol core's message context (the maker's library, which no registry serves): a message to
 * send, its data, for whom, and how it is to be protected; the stand-in message control sends only the data.
 */
public final class RequestBody {
    public final SyncJob job;
    public final Object client;
    public final byte[] data;
    public final String method;
    public final Boolean connectionInfo;
    public final HeaderSerializer serializer;
    public final boolean vector;
    public final Boolean retry;
    public final Boolean encrypted;
    public final Boolean integrityProtected;
    public final Object requestFactory;
    public final Boolean renewable;
    public final int timeout;

    RequestBody(HeaderDataBuilder b) {
        job = b.job;
        client = b.client;
        data = b.data;
        method = b.method;
        connectionInfo = b.connectionInfo;
        serializer = b.serializer;
        vector = b.vector;
        retry = b.retry;
        encrypted = b.encrypted;
        integrityProtected = b.integrityProtected;
        requestFactory = b.requestFactory;
        renewable = b.renewable;
        timeout = b.timeout;
    }
}
