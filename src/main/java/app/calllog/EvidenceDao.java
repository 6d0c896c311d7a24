/*
 * Stores and reads rows of the waitupload table through one shared EvidenceDao built on DbHelper.
 * save turns a FileInfo into column values and writes it, and query turns each cursor row back
 * into a FileInfo. The list methods narrow rows by the user id held in preferences, by file type
 * and by task. Every method that writes calls notifyChanged, so observers of the upload-log URI
 * reload after each save, delete or rename. Several public methods only forward to another
 * (insert, queryByTask, both delete overloads, updateByFileUrl, updateName), so either name
 * reaches the same statement.
 */
package app.calllog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import app.db.DbHelper;
import app.download.FileInfo;

/**
 * Access to the waitupload table: evidence captured on this device and saved to be preserved
 * (uploaded) later. Lists only hold the rows of the user id kept in preferences; rows read back
 * have status 4 (waiting).
 */
public class EvidenceDao {

    private static final String TABLE_NAME = "waitupload";
    /**
     * Created on the first getInstance call and kept for the process; getInstance is synchronized
     * so two threads can't each build one.
     */
    private static EvidenceDao instance;
    private final DbHelper dbOpenHelper;

    private EvidenceDao() {
        // Built with the application context, so the helper holds on to no activity.
        dbOpenHelper = new DbHelper(MyApplication.getAppContext());
    }

    public static synchronized EvidenceDao getInstance() {
        if (instance == null) {
            instance = new EvidenceDao();
        }
        return instance;
    }

    private int currentUserId() {
        // Read on every call rather than cached, so a change of the stored user id takes effect on
        // the next query or save. The default passed here is used when no value is stored.
        return (int) SpUtils.getValue(MyApplication.getAppContext(), "IP360_user_key", "userId", 2);
    }

    private void notifyChanged() {
        // Passing null as the observer notifies every registered observer of this URI. It fires
        // even when the write touched no rows.
        MyApplication.getAppContext().getContentResolver().notifyChange(Uri.parse(ContentUris2.uploadLogUri), null);
    }

    /** Saves one evidence; a row of the same file path is replaced. */
    public void save(FileInfo info) {
        ContentValues values = new ContentValues();
        values.put("userid", currentUserId());
        values.put("filepath", info.getFilePath());
        values.put("filetitle", info.getFileName());
        values.put("filetype", info.getType());
        values.put("filesize", info.getFileSize());
        values.put("hashcode", info.getHashCode());
        values.put("filedate", info.getFileCreatetime());
        values.put("filelocation", info.getFileLoc());
        values.put("filetime", info.getFileTime());
        values.put("latitudelongitude", info.getLatitudeLongitude());
        values.put("encrypte", info.getEncrypte());
        values.put("rsaid", info.getRsaId());
        values.put("mintime", info.getMinTime());
        values.put("resourceid", info.getResourceId());
        values.put("objectkey", info.getObjectKey());
        values.put("taskId", info.getTaskId());
        // insertWithOnConflict returns the new row id, or -1 when the insert fails. Either value
        // is written back into info, so a failed save leaves info with id -1.
        long id = dbOpenHelper.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        info.setId((int) id);
        notifyChanged();
    }

    public void insert(FileInfo info) {
        save(info);
    }

    private List<FileInfo> query(String selection, String[] args) {
        List<FileInfo> list = new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        // try-with-resources closes the cursor; the database itself stays open and owned by the
        // helper. Rows come newest first by the filedate column.
        try (Cursor c = db.query(TABLE_NAME, null, selection, args, null, null, "filedate desc")) {
            while (c.moveToNext()) {
                FileInfo info = new FileInfo();
                info.setId(c.getInt(c.getColumnIndex("_id")));
                info.setUserId(c.getInt(c.getColumnIndex("userid")));
                info.setFilePath(c.getString(c.getColumnIndex("filepath")));
                info.setFileName(c.getString(c.getColumnIndex("filetitle")));
                info.setType(c.getInt(c.getColumnIndex("filetype")));
                info.setFileSize(c.getString(c.getColumnIndex("filesize")));
                info.setHashCode(c.getString(c.getColumnIndex("hashcode")));
                info.setFileCreatetime(c.getString(c.getColumnIndex("filedate")));
                info.setFileLoc(c.getString(c.getColumnIndex("filelocation")));
                info.setFileTime(c.getString(c.getColumnIndex("filetime")));
                info.setLatitudeLongitude(c.getString(c.getColumnIndex("latitudelongitude")));
                info.setEncrypte(c.getString(c.getColumnIndex("encrypte")));
                info.setRsaId(c.getInt(c.getColumnIndex("rsaid")));
                info.setMinTime(c.getInt(c.getColumnIndex("mintime")));
                info.setResourceId(c.getInt(c.getColumnIndex("resourceid")));
                info.setObjectKey(c.getString(c.getColumnIndex("objectkey")));
                info.setTaskId(c.getString(c.getColumnIndex("taskId")));
                // The status is set on each row here rather than read from a column, so every
                // FileInfo built by query carries 4 whatever was saved.
                info.setStatus(4);
                list.add(info);
            }
        }
        return list;
    }

    /** All of the user's saved evidence, newest first. */
    public List<FileInfo> queryAll() {
        return query("userid=?", new String[]{String.valueOf(currentUserId())});
    }

    /** The user's saved evidence of one type (50001 photo, 50002 audio, ...). */
    public List<FileInfo> queryList(int type) {
        return query("userid=? and filetype=?", new String[]{String.valueOf(currentUserId()), String.valueOf(type)});
    }

    /** The saved evidence of one type captured for an entrusted task. */
    public List<FileInfo> queryUploadList(int type, String taskId) {
        // String.valueOf turns a null taskId into the text "null", so such a call matches only
        // rows holding that text, never rows whose taskId is NULL.
        return query("userid=? and filetype=? and taskId=?", new String[]{String.valueOf(currentUserId()), String.valueOf(type), String.valueOf(taskId)});
    }

    public List<FileInfo> queryByTask(int type, String taskId) {
        return queryUploadList(type, taskId);
    }

    public void deleteById(int id) {
        dbOpenHelper.getWritableDatabase().delete(TABLE_NAME, "_id=?", new String[]{String.valueOf(id)});
        notifyChanged();
    }

    public void delete(int id) {
        deleteById(id);
    }

    public void delete(FileInfo info) {
        deleteById(info.getId());
    }

    /** Removes the saved evidence of one file, once the server holds it. */
    public void deleteByUrl(String filePath) {
        // The selection has no userid, so rows of every user with this path are removed, not only
        // the current user's.
        dbOpenHelper.getWritableDatabase().delete(TABLE_NAME, "filepath=?", new String[]{String.valueOf(filePath)});
        notifyChanged();
    }

    public void updateByFileUrl(String filePath) {
        // Deletes the rows of the path through deleteByUrl; nothing is updated in place.
        deleteByUrl(filePath);
    }

    /** Renames the saved evidence of one file. */
    public void updateFileName(String fileName, String filePath) {
        ContentValues values = new ContentValues();
        values.put("filetitle", fileName);
        // Like deleteByUrl, this matches by path alone, so each user's row of that file gets the
        // new title.
        dbOpenHelper.getWritableDatabase().update(TABLE_NAME, values, "filepath=?", new String[]{String.valueOf(filePath)});
        notifyChanged();
    }

    public void updateName(String fileName, String filePath) {
        updateFileName(fileName, filePath);
    }
}
