package app.cache;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests kept on disk until they are uploaded: one file each, holding the profile it was made for,
 * the time it was made and its body. Callers synchronize on the cache.
 */
public final class DiskCache {
    public final File directory;
    public final Map<String, CacheEntry> entries = new LinkedHashMap<>();
    public long totalSize;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    /** Writes a request; returns the name it is kept under. */
    public String put(String timestamp, byte[] body, String profile) throws IOException {
        String name = timestamp;
        for (int i = 1; new File(directory, name).exists(); i++) {
            name = timestamp + "_" + i;
        }
        File file = new File(directory, name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(profile == null ? "" : profile);
            out.writeLong(Long.parseLong(timestamp));
            out.write(body);
        }
        entries.put(name, new CacheEntry(name, file.lastModified(), file.length()));
        totalSize += file.length();
        return name;
    }

    /** Adds the files under the directory to the entries, and their sizes to the total. */
    public void scanDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file);
            } else {
                entries.put(file.getName(), new CacheEntry(file.getName(), file.lastModified(), file.length()));
                totalSize += file.length();
            }
        }
    }

    public void read(String name, LoadCallback callback) {
        File file = new File(directory, name);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String profile = in.readUTF();
            long timestamp = in.readLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            callback.onResponse(name, profile.isEmpty() ? null : profile, body.toByteArray(), timestamp);
        } catch (IOException e) {
            callback.onResponse(name, null, null, 0L);
        }
    }

    public void remove(String name) {
        File file = new File(directory, name);
        CacheEntry entry = entries.remove(name);
        if (entry != null) {
            totalSize -= entry.size;
        }
        file.delete();
    }
}
