/*
 * Keeps file records that are waiting to upload in the SQLite table taskwaitupload, through one
 * shared instance created when the class loads. Each call opens a database from the shared
 * DbHelper. Reads filter by the current user id from SpUtils and copy each column into a FileInfo.
 * Delete, save and rename then post a change notification on the upload-log URI, so registered
 * observers are prompted to requery.
 */
package com.nortetor.ip360.entrust.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.WaituploadBean;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.SpUtils;

import app.db.DbHelper;
import app.toast.AppLog;
import app.download.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskWaituploadDao {
    /**
     * Static, but assigned in the constructor, so it is set once the eager singleton below is
     * built.
     */
    private static DbHelper dbOpenHelper;
    /**
     * Built eagerly at class load from the application singleton, so MyApplication.getInstance()
     * must already return a context the first time this class is used.
     */
    private static TaskWaituploadDao taskWaituploadDao = new TaskWaituploadDao(MyApplication.getInstance());
    private String TABLE_NAME = "taskwaitupload";// 要创建的表名

    public static TaskWaituploadDao getDao() {
        return taskWaituploadDao;
    }

    // 构造函数
    private TaskWaituploadDao(Context context) {
        dbOpenHelper = new DbHelper(context);
    }


    /**
     * 根据_id 删除数据
     *
     * @param _id
     */
    public void delete(int _id) {
        // Removes the row with this primary key; an id that matches nothing deletes no row and
        // still sends the change notification below.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.delete(TABLE_NAME, "_id=?", new String[]{String.valueOf(_id)});
        db.close();
        // Tells content observers of the upload-log URI that the data changed, so they can
        // requery.
        MyApplication.getInstance().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
    }

    /**
     * Matches the argument against the filepath column, and every row holding that path is
     * removed.
     */
    public void deleteByObjectkey(String objectkey) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.delete(TABLE_NAME, "filepath=?", new String[]{objectkey});
        db.close();
        MyApplication.getInstance().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
    }

    /**
     * 查询所有数据
     */
    public List<FileInfo> queryAll() {
        List<FileInfo> FileInfoes = new ArrayList<>();
        // User id comes from SpUtils under the key userId, and falls back to 2 when none is
        // stored.
        int userId = (int) SpUtils.getValue(MyApplication.getInstance(), "IP360_user_key", "userId", 2);
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        //此处应该是查询相应用是所属文件 userId
        Cursor c = db.query(TABLE_NAME, null, "userid=?", new String[]{userId + ""}, null, null, "filedate desc");
        // Walks every row of this user, newest filedate first as the query orders them, and maps
        // each column into a fresh FileInfo.
        while (c.moveToNext()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setId(c.getInt(c.getColumnIndex("_id")));//id
            fileInfo.setFilePath(c.getString(c.getColumnIndex("filepath")));
            fileInfo.setFileName(c.getString(c.getColumnIndex("filetitle")));
            fileInfo.setType(c.getInt(c.getColumnIndex("filetype")));
            fileInfo.setFileSize(c.getString(c.getColumnIndex("filesize")));
            fileInfo.setHashCode(c.getString(c.getColumnIndex("hashcode")));
            fileInfo.setFileCreatetime(c.getString(c.getColumnIndex("filedate")));
            fileInfo.setFileLocation(c.getString(c.getColumnIndex("filelocation")));
            fileInfo.setFileTime(c.getString(c.getColumnIndex("filetime")));
            fileInfo.setLatitudeLongitude(c.getString(c.getColumnIndex("latitudelongitude")));
            fileInfo.setEncrypte(c.getString(c.getColumnIndex("encrypte")));
            fileInfo.setRsaId(c.getInt(c.getColumnIndex("rsaid")));
            fileInfo.setMinTime(c.getInt(c.getColumnIndex("mintime")));
            fileInfo.setResourceId(c.getInt(c.getColumnIndex("resourceid")));
            fileInfo.setObjectKey(c.getString(c.getColumnIndex("objectkey")));
            // Every row from this listing is marked with status 4, the waiting-upload state;
            // queryById leaves status unset.
            fileInfo.setStatus(4);//任务待上传 的状态
            FileInfoes.add(fileInfo);
        }
        // Cursor and database are closed before returning, so the list holds only values already
        // copied out.
        c.close();
        db.close();
        return FileInfoes;
    }


    /**
     * Same mapping as queryAll, but also filtered by filetype; for example, user 7 with type 2
     * selects rows where userid is '7' and filetype is '2', both bound as strings.
     */
    public List<FileInfo> queryAllByType(int type) {
        List<FileInfo> FileInfoes = new ArrayList<>();
        int userId = (int) SpUtils.getValue(MyApplication.getInstance(), "IP360_user_key", "userId", 2);
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        //此处应该是查询相应用是所属文件 userId
        Cursor c = db.query(TABLE_NAME, null, "userid=? and filetype=?", new String[]{userId + "", type + ""}, null, null, "filedate desc");
        while (c.moveToNext()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setId(c.getInt(c.getColumnIndex("_id")));//id
            fileInfo.setFilePath(c.getString(c.getColumnIndex("filepath")));
            fileInfo.setFileName(c.getString(c.getColumnIndex("filetitle")));
            fileInfo.setType(c.getInt(c.getColumnIndex("filetype")));
            fileInfo.setFileSize(c.getString(c.getColumnIndex("filesize")));
            fileInfo.setHashCode(c.getString(c.getColumnIndex("hashcode")));
            fileInfo.setFileCreatetime(c.getString(c.getColumnIndex("filedate")));
            fileInfo.setFileLocation(c.getString(c.getColumnIndex("filelocation")));
            fileInfo.setFileTime(c.getString(c.getColumnIndex("filetime")));
            fileInfo.setLatitudeLongitude(c.getString(c.getColumnIndex("latitudelongitude")));
            fileInfo.setEncrypte(c.getString(c.getColumnIndex("encrypte")));
            fileInfo.setRsaId(c.getInt(c.getColumnIndex("rsaid")));
            fileInfo.setMinTime(c.getInt(c.getColumnIndex("mintime")));
            fileInfo.setResourceId(c.getInt(c.getColumnIndex("resourceid")));
            fileInfo.setObjectKey(c.getString(c.getColumnIndex("objectkey")));
            fileInfo.setStatus(4);//任务待上传 的状态
            FileInfoes.add(fileInfo);
        }
        c.close();
        db.close();
        return FileInfoes;
    }


    /**
     * 根据Id查询
     */
    public FileInfo queryById(int Id) {
        FileInfo FileInfo = null;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor c = db.query(TABLE_NAME, null, "_id=?", new String[]{Id + ""}, null, null, null);
        // Takes at most the first matching row; when no row has this id the method returns null,
        // so callers must check for it.
        if (c.moveToNext()) {
            FileInfo = new FileInfo();
            FileInfo.setId(c.getInt(c.getColumnIndex("_id")));//id
            FileInfo.setFilePath(c.getString(c.getColumnIndex("filepath")));
            FileInfo.setFileName(c.getString(c.getColumnIndex("filetitle")));
            FileInfo.setType(c.getInt(c.getColumnIndex("filetype")));
            FileInfo.setFileSize(c.getString(c.getColumnIndex("fileSize")));
            FileInfo.setHashCode(c.getString(c.getColumnIndex("hashcode")));
            FileInfo.setFileCreatetime(c.getString(c.getColumnIndex("filedate")));
            FileInfo.setFileLocation(c.getString(c.getColumnIndex("filelocation")));
            FileInfo.setFileTime(c.getString(c.getColumnIndex("filetime")));
            FileInfo.setLatitudeLongitude(c.getString(c.getColumnIndex("latitudelongitude")));
            FileInfo.setEncrypte(c.getString(c.getColumnIndex("encrypte")));
            FileInfo.setRsaId(c.getInt(c.getColumnIndex("rsaid")));
            FileInfo.setMinTime(c.getInt(c.getColumnIndex("mintime")));
            FileInfo.setResourceId(c.getInt(c.getColumnIndex("resourceid")));
            FileInfo.setObjectKey(c.getString(c.getColumnIndex("objectkey")));
        }
        c.close();
        db.close();
        return FileInfo;
    }

    /**
     * 保存一次上传记录
     *
     * @param FileInfo
     */
    public void save(FileInfo FileInfo) {
        // The record is stamped with the current user id, so the user-filtered queries above can
        // find it.
        int userId = (int) SpUtils.getValue(MyApplication.getInstance(), "IP360_user_key", "userId", 2);
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", userId);//userId
        values.put("filepath", FileInfo.getFilePath());
        values.put("filetitle", FileInfo.getFileName());
        values.put("filetype", FileInfo.getType());
        values.put("filesize", FileInfo.getFileSize());
        values.put("hashcode", FileInfo.getHashCode());
        values.put("filedate", FileInfo.getFileCreatetime());
        values.put("filelocation", FileInfo.getFileLoc());
        values.put("filetime", FileInfo.getFileTime());
        values.put("latitudelongitude", FileInfo.getLatitudeLongitude());
        values.put("encrypte", FileInfo.getEncrypte());
        values.put("rsaid", FileInfo.getRsaId());
        values.put("mintime", FileInfo.getMinTime());
        values.put("resourceid", FileInfo.getResourceId());
        values.put("objectkey", FileInfo.getObjectKey());
        // taskId is written here but never read back into FileInfo by the queries above.
        values.put("taskId", FileInfo.getTaskId());
        // CONFLICT_REPLACE deletes any row that clashes on a unique constraint and inserts this
        // one, and temp receives the new row id or -1 on failure. filepath is only the null-column
        // hack, used when values is empty, which never happens here.
        long temp = db.insertWithOnConflict(TABLE_NAME, "filepath", values, SQLiteDatabase.CONFLICT_REPLACE);
        AppLog.error("保存信息 ==" + temp + "== " + FileInfo.toString());
        AppLog.error("保存信息数据 ==== " + values.toString());
        db.close();
        MyApplication.getInstance().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
        Log.i("djj", FileInfo.toString());
    }

    /**
     * 更新文件名
     *
     * @param newFileTitle
     */
    public void updateUploadFileName(String newFileTitle, String filepath) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Renames by filepath using bound parameters, so a title containing quotes needs no
        // escaping; every row sharing that path is renamed.
        db.execSQL("update " + TABLE_NAME + " set filetitle=? where  filepath=?", new Object[]{newFileTitle, filepath});
        MyApplication.getInstance().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
    }

    /**
     * 更新具体信息
     */
    public void update(WaituploadBean FileInfo) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", "bean对象要修改的");
        db.update(TABLE_NAME, values, "id=?", new String[]{"要修改的字段的ID"});
        db.close();
    }
}
