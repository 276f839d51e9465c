package app.cache;

import android.content.Context;

import app.config.VolleyConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The HTTP stack of the Volley agent: opens the connections its network sends requests over. */
public final class CacheStorage {
    public final Context context;
    public final VolleyConfig config;

    public CacheStorage(Context context, VolleyConfig config) {
        this.context = context;
        this.config = config;
    }

    public HttpURLConnection open(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
