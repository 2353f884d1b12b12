/* Stand-in for the PAG animation library (org.libpag; served, but its native library does not load
   on the JVM): an animation file. The stand-in reads the file's bytes but does not decode them; the
   animation lasts one second. */
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    /** Length of a stand-in animation, in microseconds. */
    private static final long DURATION_US = 1_000_000L;

    private final String path;
    private final byte[] bytes;

    private PAGFile(String path, byte[] bytes) {
        this.path = path;
        this.bytes = bytes;
    }

    /** The file at [path] in the app's assets; null when there is none. */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return new PAGFile("assets://" + path, readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    /** The file at [path]; null when there is none. */
    public static PAGFile Load(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new PAGFile(path, readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : new PAGFile(null, bytes.clone());
    }

    public String path() {
        return path;
    }

    /** Duration in microseconds. */
    public long duration() {
        // Every file reports one second here, whatever its bytes hold, whereas the real libpag
        // PAGFile decodes the file and reports that animation's own length in microseconds.
        return DURATION_US;
    }

    public int byteCount() {
        return bytes.length;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
