/*
 * Extends ApiResponse with one datas field holding a FilePosition, a pair of int values,
 * resourceId and position.
 */
package com.nortetor.ip360.bean;

import app.api.ApiResponse;

public class FilePositionBean extends ApiResponse {

    private FilePosition datas;

    public FilePosition getDatas() {
        return datas;
    }

    public void setDatas(FilePosition datas) {
        this.datas = datas;
    }

    /**
     * FilePosition is a non-static inner class, so it can only be created through a
     * FilePositionBean instance; both ints read 0 until set.
     */
    public class FilePosition {
        private int resourceId;
        private int position;

        public int getPosition() {
            return position;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }
    }
}
