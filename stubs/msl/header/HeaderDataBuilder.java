package msl.header;

import app.sync.SyncJob;

/** Stand-in for the MSL protocol core's message context builder (the maker's library, which no registry serves). */
public final class HeaderDataBuilder {
    SyncJob job;
    Object client;
    byte[] data;
    String method;
    Boolean connectionInfo;
    HeaderSerializer serializer;
    boolean vector;
    Boolean retry;
    Boolean encrypted;
    Boolean integrityProtected;
    Object requestFactory;
    Boolean renewable;
    int timeout;

    public HeaderDataBuilder setJob(SyncJob job) { this.job = job; return this; }
    public HeaderDataBuilder setClient(Object client) { this.client = client; return this; }
    public HeaderDataBuilder setData(byte[] data) { this.data = data; return this; }
    public HeaderDataBuilder setMethod(String method) { this.method = method; return this; }
    public HeaderDataBuilder setConnectionInfo(Boolean connectionInfo) { this.connectionInfo = connectionInfo; return this; }
    public HeaderDataBuilder setSerializer(HeaderSerializer serializer) { this.serializer = serializer; return this; }
    public HeaderDataBuilder setVector(boolean vector) { this.vector = vector; return this; }
    public HeaderDataBuilder setRetry(Boolean retry) { this.retry = retry; return this; }
    public HeaderDataBuilder setEncrypted(Boolean encrypted) { this.encrypted = encrypted; return this; }
    public HeaderDataBuilder setIntegrityProtected(Boolean integrityProtected) { this.integrityProtected = integrityProtected; return this; }
    public HeaderDataBuilder setRequestFactory(Object requestFactory) { this.requestFactory = requestFactory; return this; }
    public HeaderDataBuilder setRenewable(Boolean renewable) { this.renewable = renewable; return this; }
    public HeaderDataBuilder setTimeout(int timeout) { this.timeout = timeout; return this; }

    public RequestBody build() { return new RequestBody(this); }
}
