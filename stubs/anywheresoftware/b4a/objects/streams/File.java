// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on java.io and the
// Android AssetManager.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/** The File keyword object (Common.File) and its stream wrappers. */
public class File {
    /** Marker folder: files in it are read from the APK assets. */
    private static final String ASSETS_DIR = "AssetsDir";

    public String getDirAssets() {
        return ASSETS_DIR;
    }

    /** The app's private files folder. */
    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    /**
     * There is no shared external storage here, so the "external root" is the same app-owned
     * folder as getDirInternal().
     */
    public String getDirRootExternal() {
        return getDirInternal();
    }

    public InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper wrapper = new InputStreamWrapper();
        if (ASSETS_DIR.equals(dir)) {
            wrapper.in = BA.applicationContext.getAssets().open(name);
        } else {
            wrapper.in = new FileInputStream(new java.io.File(dir, name));
        }
        return wrapper;
    }

    public OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        if (ASSETS_DIR.equals(dir)) {
            throw new IOException("The assets folder is read-only: " + name);
        }
        OutputStreamWrapper wrapper = new OutputStreamWrapper();
        wrapper.out = new FileOutputStream(new java.io.File(dir, name), append);
        return wrapper;
    }

    public boolean Exists(String dir, String name) {
        if (ASSETS_DIR.equals(dir)) {
            try (InputStream in = BA.applicationContext.getAssets().open(name)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, name).exists();
    }

    /** Copies every byte of in to out, then closes in; out stays open. */
    public void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            in.close();
        }
    }

    public static class InputStreamWrapper {
        private InputStream in;

        public InputStream getObject() {
            return in;
        }
    }

    public static class OutputStreamWrapper {
        private OutputStream out;

        /** Writes go to memory; startSize is only the initial capacity. */
        public void InitializeToBytesArray(int startSize) {
            out = new ByteArrayOutputStream(Math.max(startSize, 1));
        }

        public byte[] ToBytesArray() {
            if (!(out instanceof ByteArrayOutputStream)) {
                throw new IllegalStateException("Not initialized with InitializeToBytesArray.");
            }
            return ((ByteArrayOutputStream) out).toByteArray();
        }

        public OutputStream getObject() {
            return out;
        }
    }

    public static class TextReaderWrapper {
        private BufferedReader reader;

        public void Initialize(InputStream in) {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }

        /** The next line without its terminator, or null at the end. */
        public String ReadLine() throws IOException {
            return reader.readLine();
        }

        public void Close() throws IOException {
            reader.close();
        }
    }

    public static class TextWriterWrapper {
        private BufferedWriter writer;

        public void Initialize(OutputStream out) {
            writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        }

        public void Write(String text) throws IOException {
            writer.write(text);
        }

        /** Flushes, then closes the writer and its stream. */
        public void Close() throws IOException {
            writer.flush();
            writer.close();
        }
    }
}
