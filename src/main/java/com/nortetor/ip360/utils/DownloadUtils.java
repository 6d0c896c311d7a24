package com.nortetor.ip360.utils;

import com.nortetor.ip360.activity.PhotoDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file by URL to a local path on a background thread. Callbacks run on that thread
 * with 1 for done and 2 for failed.
 */
public class DownloadUtils {

    public static final int STATE_DONE = 1;
    public static final int STATE_FAILED = 2;

    /** Downloads in the background, with no one told of the outcome. */
    public static void downloadFile(String url, String localPath) {
        downloadFileAsync(url, localPath, null);
    }

    /** Starts the download on a new thread and returns that thread. */
    public static Thread downloadFileAsync(final String url, final String localPath, final PhotoDetailActivity.DownloadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                report(callback, download(url, localPath));
            }
        });
        thread.start();
        return thread;
    }

    /** Downloads once the given thread has ended, so two files come one after the other. */
    public static Thread downloadAfterThread(final String url, final String localPath, final Thread before, final PhotoDetailActivity.DownloadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (before != null) {
                    try {
                        before.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        report(callback, false);
                        return;
                    }
                }
                report(callback, download(url, localPath));
            }
        });
        thread.start();
        return thread;
    }

    private static void report(PhotoDetailActivity.DownloadCallback callback, boolean done) {
        if (callback != null) {
            callback.onDownloadResult(done ? STATE_DONE : STATE_FAILED);
        }
    }

    /** Fetches url into localPath (through a temporary file); true when it arrived whole. */
    static boolean download(String url, String localPath) {
        if (url == null || localPath == null) {
            return false;
        }
        File target = new File(localPath);
        File part = new File(localPath + ".part");
        HttpURLConnection conn = null;
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
