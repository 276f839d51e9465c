/*
 * Reports usable space for a directory, returning 0 and logging an error when the path is null,
 * missing or not a directory.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;

import java.io.File;

public abstract class FileUtils {
    static String notDirectoryMessage;
    static String logTag;

    static {
        reinitialize(false);
    }

    public static long getUsableSpace(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            // The appended flag is true only for a path that exists but is not a directory.
            String msg = new StringBuilder(notDirectoryMessage)
                    .append(file != null && file.exists()).toString();
            Log.error(logTag, msg);
            return 0;
        }
        return file.getUsableSpace();
    }

    public static void reinitialize(boolean firstPass) {
        if (firstPass) {
            reinitialize(false);
        }
        logTag = StringDecoder.decode("");
        notDirectoryMessage = StringDecoder.decode("");
    }
}
