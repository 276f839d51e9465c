package com.netflix.android.volley.toolbox;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

/** Serves a request from the file its URL names instead of the network. */
public final class VolleyFileUtils {
    public static byte[] readFile(String url) throws IOException {
        return Files.readAllBytes(new File(URI.create(url).getPath()).toPath());
    }
}
