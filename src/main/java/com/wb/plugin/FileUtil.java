package com.wb.plugin;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the plugin manager.
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getName();

    /**
     * Writes the stream to path, creating the parent folders and replacing an earlier copy, then
     * closes the stream.
     *
     * @return true when the whole stream was written.
     */
    public static boolean copyFile(InputStream in, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        // A path with no parent folder is resolved against the current directory.
        if (dir != null) {
            dir.mkdirs();
        }
        // An earlier copy may have been made read-only by DexInstall.
        file.delete();
        // The try-with-resources also closes the caller's stream, even when the copy fails.
        try (InputStream is = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying to " + path, e);
            // A failed copy can leave part of the file at path, so callers go by the return value.
            return false;
        }
    }
}
