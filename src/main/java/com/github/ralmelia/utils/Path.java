package com.github.ralmelia.utils;

import android.os.Environment;

import com.github.ralmelia.Init;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File-system helpers: app and external storage locations, resolution of file: URLs to local
 * files, and whole-file read, write, copy and recursive clear. Write and copy create missing
 * parent directories first. I/O errors are printed and swallowed, so callers see only an empty
 * string or an unchanged file.
 */
public class Path {

    /**
     * The result of mkdirs is ignored, and the file is returned whether or not the directories
     * were made.
     */
    private static File mkdir(File file) {
        if (!file.exists()) file.mkdirs();
        return file;
    }

    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Creates the TV folder under external storage on any call where it is missing.
     */
    public static File tv() {
        return mkdir(new File(root(), "TV"));
    }

    public static File files() {
        return Init.context().getFilesDir();
    }

    public static File cache() {
        return Init.context().getCacheDir();
    }

    public static File cache(String name) {
        return new File(cache(), name);
    }

    public static String downloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static File local(String path) {
        path = path.replace("file:///", "").replace("file://", "").replace("file:/", "");
        // "file:/" + an absolute path leaves it without its first slash: an existing file there wins.
        File file = new File("/" + path);
        return file.exists() ? file : new File(root(), path);
    }

    /**
     * A missing or unreadable file gives "", the same result as an empty file.
     */
    public static String read(File file) {
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            copy(is, bos);
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Returns the given file even when the write failed.
     */
    public static File write(File file, byte[] data) {
        try (FileOutputStream fos = new FileOutputStream(create(file))) {
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void copy(File in, File out) {
        try (InputStream is = new FileInputStream(in)) {
            copy(is, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only the output stream, so the caller still owns and must close in.
     */
    public static void copy(InputStream in, File out) {
        try (OutputStream os = new FileOutputStream(create(out))) {
            copy(in, os);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    /**
     * Deletes depth first, so each subfolder is emptied before its own delete, and leaves dir
     * itself in place. A null dir or a non-directory just returns.
     */
    public static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clear(file);
            file.delete();
        }
    }

    private static File create(File file) {
        File parent = file.getParentFile();
        if (parent != null) mkdir(parent);
        return file;
    }
}
