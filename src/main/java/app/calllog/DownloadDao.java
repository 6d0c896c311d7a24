/*
 * Stores and reads the device's log of evidence uploads and cloud downloads in one SQLite table,
 * one row per file, through a lazily created singleton. The insert methods share baseValues, which
 * stamps each row with the current user id from preferences and a status of 0; insertUpload then
 * overrides status and type, and first deletes any earlier upload of the same path. Status,
 * progress and completion date are updated later by file path or resource id. Every read goes
 * through query, which maps rows to FileInfo newest first; list reads filter by the stored user,
 * while single-row lookups and deletes by resource id do not.
 */
package app.calllog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import app.db.DbHelper;
import app.download.FileInfo;

/**
 * Access to the updownloadlog table: the log of files this device uploads as evidence (updown 1)
 * and downloads from the cloud (updown 0), keyed by file path and by the evidence's resource id
 * (its pkValue). Lists hold only the rows of the user id kept in preferences.
 */
public class DownloadDao {

    /**
     * Values of the updown column; every list query filters on one of them.
     */
    public static final int DOWNLOAD = 0;
    public static final int UPLOAD = 1;

    private static final String TABLE_NAME = "updownloadlog";
    /**
     * Created on the first getInstance call, which is synchronized so that two threads cannot
     * build two helpers.
     */
    private static DownloadDao instance;
    private final DbHelper dbOpenHelper;

    private DownloadDao() {
        dbOpenHelper = new DbHelper(MyApplication.getAppContext());
    }

    public static synchronized DownloadDao getInstance() {
        if (instance == null) {
            instance = new DownloadDao();
        }
        return instance;
    }

    public static DownloadDao getDao() {
        return getInstance();
    }

    /**
     * Read from preferences on every call rather than cached, so inserts and lists follow
     * whichever user is stored at that moment.
     */
    private int currentUserId() {
        return (int) SpUtils.getValue(MyApplication.getAppContext(), "IP360_user_key", "userId", 2);
    }

    /**
     * Writes fetch the database from the helper on each call instead of holding it in a field.
     */
    private SQLiteDatabase db() {
        return dbOpenHelper.getWritableDatabase();
    }

    /** Logs a file to download (updown 0) or upload (updown 1), keyed by its resource id. */
    public long insertFile(String filePath, String certificatePath, String fileName, String fileSize, String hashCode,
                           int resourceId, String objectKey, String llsize, String fileUrlFormatName, int dataType,
                           int updown, int minTime, String fileFormat, int fileType) {
        // hashcode and mintime are filled only here; insertRecord leaves them empty and fills
        // position and remark instead.
        ContentValues values = baseValues(filePath, certificatePath, fileName, fileSize, resourceId, objectKey, llsize,
                fileUrlFormatName, dataType, updown, fileFormat, fileType);
        values.put("hashcode", hashCode);
        values.put("mintime", minTime);
        return db().insert(TABLE_NAME, null, values);
    }

    /** As insertFile, with the list position and remark of the evidence instead of its hash. */
    public long insertRecord(String filePath, String certificatePath, String fileName, String fileSize, int position,
                             int resourceId, String objectKey, String llsize, String fileUrlFormatName, int dataType,
                             int updown, String remark, String fileFormat, int fileType) {
        ContentValues values = baseValues(filePath, certificatePath, fileName, fileSize, resourceId, objectKey, llsize,
                fileUrlFormatName, dataType, updown, fileFormat, fileType);
        values.put("position", position);
        values.put("remark", remark);
        return db().insert(TABLE_NAME, null, values);
    }

    private ContentValues baseValues(String filePath, String certificatePath, String fileName, String fileSize,
                                     int resourceId, String objectKey, String llsize, String fileUrlFormatName,
                                     int dataType, int updown, String fileFormat, int fileType) {
        ContentValues values = new ContentValues();
        values.put("userid", currentUserId());
        values.put("updown", updown);
        values.put("filepath", filePath);
        values.put("certificatepath", certificatePath);
        values.put("filename", fileName);
        values.put("filesize", fileSize);
        values.put("resourceid", resourceId);
        values.put("objectkey", objectKey);
        values.put("llsize", llsize);
        values.put("fileurlformatname", fileUrlFormatName);
        values.put("datatype", dataType);
        values.put("fileformat", fileFormat);
        values.put("filetype", fileType);
        // type starts equal to fileType; insertUpload overwrites it with the record's own type,
        // while the other inserts keep the copy.
        values.put("type", fileType);
        // New rows begin at status 0 unless insertUpload is given another status.
        values.put("status", 0);
        return values;
    }

    /** Logs an evidence upload from its record, in the given status. */
    public long insertUpload(FileInfo info, int status) {
        ContentValues values = baseValues(info.getFilePath(), info.getCertificatePath(), info.getFileName(), info.getFileSize(),
                info.getResourceId(), info.getObjectKey(), info.getLlsize(), info.getFileUrlFormatName(), info.getDataType(),
                UPLOAD, info.getFileFormat(), info.getFileType());
        values.put("type", info.getType());
        values.put("hashcode", info.getHashCode());
        values.put("mintime", info.getMinTime());
        values.put("filelocation", info.getFileLoc());
        values.put("filetime", info.getFileTime());
        values.put("filedate", info.getFileCreatetime());
        values.put("taskId", info.getTaskId());
        values.put("status", status);
        SQLiteDatabase db = db();
        // Deleting any earlier upload row of the same path keeps one upload row per file, so
        // retrying an upload replaces its log entry rather than duplicating it; a null path is
        // matched as the text "null", as String.valueOf gives it.
        db.delete(TABLE_NAME, "updown=? and filepath=?", new String[]{String.valueOf(UPLOAD), String.valueOf(info.getFilePath())});
        return db.insert(TABLE_NAME, null, values);
    }

    /** Sets the date of the rows of one evidence: the time the operation was logged. */
    public void updateDate(int updown, String resourceId, String date) {
        ContentValues values = new ContentValues();
        values.put("completedate", date);
        // Every row of that direction and resource id gets the date, whichever user logged it.
        db().update(TABLE_NAME, values, "updown=? and resourceid=?", new String[]{String.valueOf(updown), resourceId});
    }

    /**
     * Performs the same update as updateDate.
     */
    public void saveOperationLog(int updown, String resourceId, String date) {
        updateDate(updown, resourceId, date);
    }

    /**
     * Sets the status alone and leaves completedate as it was; the three-argument form sets both.
     */
    public void updateStatus(String filePath, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Rows are matched by path alone, so an upload and a download of the same file both
        // change.
        db().update(TABLE_NAME, values, "filepath=?", new String[]{String.valueOf(filePath)});
    }

    /** Sets the status of a file's rows, with the time it was reached. */
    public void updateStatus(String filePath, int status, String time) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("completedate", time);
        db().update(TABLE_NAME, values, "filepath=?", new String[]{String.valueOf(filePath)});
    }

    /** Keeps how far an upload got, so it can resume. */
    public void updateUploadedKb(String filePath, long uploadedKb) {
        ContentValues values = new ContentValues();
        values.put("uploadedkb", uploadedKb);
        // Only the progress is written; the status is left to updateStatus.
        db().update(TABLE_NAME, values, "filepath=?", new String[]{String.valueOf(filePath)});
    }

    private List<FileInfo> query(String selection, String[] args) {
        List<FileInfo> list = new ArrayList<>();
        // Sorting by descending _id puts the most recently inserted row first, which first()
        // relies on; try-with-resources closes the cursor even if a column read throws.
        try (Cursor c = dbOpenHelper.getReadableDatabase().query(TABLE_NAME, null, selection, args, null, null, "_id desc")) {
            while (c.moveToNext()) {
                FileInfo info = new FileInfo();
                info.setId(c.getInt(c.getColumnIndex("_id")));
                info.setUserId(c.getInt(c.getColumnIndex("userid")));
                info.setFilePath(c.getString(c.getColumnIndex("filepath")));
                info.setCertificatePath(c.getString(c.getColumnIndex("certificatepath")));
                info.setFileName(c.getString(c.getColumnIndex("filename")));
                info.setFileSize(c.getString(c.getColumnIndex("filesize")));
                info.setHashCode(c.getString(c.getColumnIndex("hashcode")));
                info.setPosition(c.getInt(c.getColumnIndex("position")));
                info.setResourceId(c.getInt(c.getColumnIndex("resourceid")));
                info.setObjectKey(c.getString(c.getColumnIndex("objectkey")));
                info.setLlsize(c.getString(c.getColumnIndex("llsize")));
                info.setFileUrlFormatName(c.getString(c.getColumnIndex("fileurlformatname")));
                info.setDataType(c.getInt(c.getColumnIndex("datatype")));
                info.setMinTime(c.getInt(c.getColumnIndex("mintime")));
                info.setReMark(c.getString(c.getColumnIndex("remark")));
                info.setFileFormat(c.getString(c.getColumnIndex("fileformat")));
                info.setFileType(c.getInt(c.getColumnIndex("filetype")));
                info.setType(c.getInt(c.getColumnIndex("type")));
                info.setStatus(c.getInt(c.getColumnIndex("status")));
                // No method in this class writes evidencestatus; the value is whatever the table
                // holds.
                info.setEvidenceStatus(c.getInt(c.getColumnIndex("evidencestatus")));
                info.setFileLoc(c.getString(c.getColumnIndex("filelocation")));
                info.setFileTime(c.getString(c.getColumnIndex("filetime")));
                info.setFileCreatetime(c.getString(c.getColumnIndex("filedate")));
                info.setCompleteDate(c.getString(c.getColumnIndex("completedate")));
                info.setTaskId(c.getString(c.getColumnIndex("taskId")));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * An empty result gives null, so lookups by resource id return null instead of throwing.
     */
    private FileInfo first(List<FileInfo> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private String user() {
        return String.valueOf(currentUserId());
    }

    /** The user's downloads, newest first. */
    public List<FileInfo> queryAll() {
        // Returns downloads only, the same list as queryDownloadList; getAll covers both
        // directions.
        return queryDownloadList();
    }

    /** Every upload and download of the user. */
    public List<FileInfo> getAll() {
        return query("userid=?", new String[]{user()});
    }

    public List<FileInfo> queryDownloadList() {
        return query("userid=? and updown=?", new String[]{user(), String.valueOf(DOWNLOAD)});
    }

    public List<FileInfo> queryUploadList() {
        return query("userid=? and updown=?", new String[]{user(), String.valueOf(UPLOAD)});
    }

    /** The user's uploads of one evidence type. */
    public List<FileInfo> queryList(int type) {
        // type holds fileType as set by baseValues, or the record's own type when the row came
        // from insertUpload.
        return query("userid=? and updown=? and type=?", new String[]{user(), String.valueOf(UPLOAD), String.valueOf(type)});
    }

    /** The uploads of one evidence type made for an entrusted task. */
    public List<FileInfo> queryUploadedList(int type, String taskId) {
        // A null taskId is bound as the text "null", which never matches a row whose column is SQL
        // NULL.
        return query("userid=? and updown=? and type=? and taskId=?", new String[]{user(), String.valueOf(UPLOAD), String.valueOf(type), String.valueOf(taskId)});
    }

    public List<FileInfo> queryByTask(int type, String taskId) {
        return queryUploadedList(type, taskId);
    }

    /** The row of one evidence (by its resource id, the pkValue), or null. */
    public FileInfo findByResourceId(int resourceId) {
        // Looks across all users and both directions and keeps the newest row, so an upload and a
        // download of one evidence resolve to whichever was logged last.
        return first(query("resourceid=?", new String[]{String.valueOf(resourceId)}));
    }

    public FileInfo queryByPkValue(int pkValue) {
        return findByResourceId(pkValue);
    }

    public FileInfo query(int pkValue) {
        return findByResourceId(pkValue);
    }

    public void deleteByResourceId(String resourceId) {
        // Removes every row of that resource id, uploads and downloads of all users alike.
        db().delete(TABLE_NAME, "resourceid=?", new String[]{resourceId});
    }

    public void deleteByPkValue(String pkValue) {
        deleteByResourceId(pkValue);
    }

    public void delete(String resourceId) {
        deleteByResourceId(resourceId);
    }

    /** Removes one row by its own id. */
    public void deleteById(String id) {
        // _id is the row's own key, the value query reads into setId, so this removes at most one
        // row.
        db().delete(TABLE_NAME, "_id=?", new String[]{id});
    }
}
