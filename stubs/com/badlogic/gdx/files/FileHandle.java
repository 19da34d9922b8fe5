// Stand-in for libGDX's FileHandle: an internal file (read from the app's assets) or a local file
// (in the app's files dir, readable and writable).
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;
    private final AssetManager assets;
    private final File root;

    /** With assets the path names an asset; otherwise a file below root. */
    public FileHandle(String path, AssetManager assets, File root) {
        this.path = path;
        this.assets = assets;
        this.root = root;
    }

    public FileHandle child(String name) {
        return new FileHandle(path.isEmpty() ? name : path + "/" + name, assets, root);
    }

    public InputStream read() {
        try {
            return assets != null ? assets.open(path) : new FileInputStream(new File(root, path));
        } catch (IOException e) {
            // Throws a plain RuntimeException in this stub, where libGDX throws
            // GdxRuntimeException.
            throw new RuntimeException("Couldn't read file: " + path, e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public void writeBytes(byte[] bytes, boolean append) {
        // For an internal handle root is null, so this writes relative to the working directory.
        // libGDX refuses to write internal files and throws.
        try (OutputStream out = new FileOutputStream(new File(root, path), append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't write file: " + path, e);
        }
    }

    public void writeString(String string, boolean append) {
        writeBytes(string.getBytes(StandardCharsets.UTF_8), append);
    }

    public boolean exists() {
        if (assets == null)
            return new File(root, path).exists();
        try {
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean delete() {
        return new File(root, path).delete();
    }
}
