/*
 * Forwards FileObserver events for one watched path to a single FileEventListener, mapping create,
 * delete and close-after-write to the matching callback.
 */
package com.nortetor.ip360.listener;

import android.os.FileObserver;

public class FileWatcher extends FileObserver {


    public FileWatcher(String path) {
        super(path);
    }

    private FileEventListener listener;

    /**
     * 注册文件事件监听器
     */
    public void setListener(FileEventListener listener) {
        this.listener = listener;
    }



    @Override
    public void onEvent(int event, String path) {
        // Exact matches only, so other event bits are ignored; setListener must be called before
        // any event arrives, because listener is dereferenced directly.
        switch (event) {
            case FileObserver.CREATE:
                listener.onFileCreated(path);
                break;
            case FileObserver.DELETE:
                listener.onFileDeleted(path);
                break;

            case FileObserver.CLOSE_WRITE:
                listener.onFileWriteClosed(path);
                break;

        }
    }
}
