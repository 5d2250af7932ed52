/*
 * Copies the body of an HTTP GET into a local file in 8 KB chunks and returns whether the copy
 * completed.
 */
package com.tortafen.offifa.cac18.Surabaya_utility;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SurabayaFileDownloader {

    private static final String TAG = SurabayaFileDownloader.class.getSimpleName();

    /**
     * Writes the body of a GET on fileUrl into the file. A failure is logged, not thrown, and
     * gives false.
     */
    public static boolean downloadFile(String fileUrl, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // The input opens first, so an error status or refused connection throws before the
            // file is created or truncated; a failure during the copy leaves a partial file.
            try (InputStream inputStream = connection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
            } finally {
                // Runs after both streams close, also when the copy throws.
                connection.disconnect();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Download failed: " + fileUrl, e);
            return false;
        }
    }
}
