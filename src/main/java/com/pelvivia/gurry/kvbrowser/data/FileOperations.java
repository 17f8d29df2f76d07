package com.pelvivia.gurry.kvbrowser.data;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies into shared storage for Android 10 and below, where public folders are written
 * directly.
 */
public class FileOperations {

    /**
     * Copies source, under its own name, into publicDirPath below the external storage root (e.g.
     * Environment.DIRECTORY_PICTURES + "/Indi Browser"), creating the folder when missing, and then
     * asks the media scanner to index the copy so galleries show it. The scan uses PerManager's
     * static context, so a PerManager must have been constructed first.
     */
    public static void saveAndRefreshFiles(File source, String publicDirPath) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(publicDirPath);
        dir.mkdirs();
        File destination = new File(dir, source.getName());

        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

        MediaScannerConnection.scanFile(PerManager.context,
                new String[] { destination.getAbsolutePath() }, null, null);
    }
}
