package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Text files kept in the app's cache folder. */
public class FileCache {
    private final File directory;

    public FileCache(Context context) {
        // Android may delete files here when storage runs low, so a file written earlier can be
        // gone.
        directory = context.getCacheDir();
    }

    /** Path of the app's cache folder. */
    public String getDirectory() {
        return directory.getPath();
    }

    public boolean exists(String path) {
        // path is used as given, not resolved against the cache folder; a directory gives false.
        return new File(path).isFile();
    }

    /** The file's text, or null when it can't be read. */
    public String read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, the same charset write uses.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Replaces the file's content with text; a failure is only logged. */
    public void write(String path, String text) {
        // FileOutputStream creates the file or truncates it before writing.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
