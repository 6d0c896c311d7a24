/*
 * Callback contract for file creation, deletion and write-close events; each callback receives the
 * affected path.
 */
package com.nortetor.ip360.listener;

public interface FileEventListener {

    /**
     * 文件创建
     */
    void onFileCreated(String path);

    /**
     * 文件删除
     */
    void onFileDeleted(String path);

    /**
     * 文件写入完成
     */
    void onFileWriteClosed(String path);
}
