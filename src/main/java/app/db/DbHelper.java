/*
 * Defines the schema of the local SQLite database file and creates it the first time the file is
 * opened. Both upload-queue tables are built from one shared column string, so they always have
 * the same shape. SQLiteOpenHelper compares the stored version with DB_VERSION to decide whether
 * onCreate or onUpgrade runs.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: dialled numbers (callrecord), evidence waiting to upload (waitupload,
 * and taskwaitupload for entrusted tasks), the upload and download log (updownloadlog) and the
 * downloaded media of cloud evidence (IP360_media_detail).
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ip360.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases that already exist. That
     * method is empty, so their tables stay as they were.
     */
    private static final int DB_VERSION = 1;

    /** Columns of the two tables of evidence waiting to upload. */
    private static final String WAIT_UPLOAD_COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, userid INTEGER, username TEXT,"
            + " filepath TEXT UNIQUE, filetitle TEXT, filetype INTEGER, filesize TEXT, hashcode TEXT, filedate TEXT,"
            + " filelocation TEXT, filetime TEXT, latitudelongitude TEXT, encrypte TEXT, rsaid INTEGER, mintime INTEGER,"
            + " resourceid INTEGER, objectkey TEXT, taskId TEXT)";

    /**
     * The null factory gives the default cursors. SQLiteOpenHelper only creates or opens the file
     * when a database is first requested, not here.
     */
    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs once, when no database file exists yet. IF NOT EXISTS makes each statement
        // a no-op for a table that is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS callrecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " phoneNumber TEXT, belongPlace TEXT, netName TEXT, date TEXT)");
        // The filepath UNIQUE constraint in the shared columns means a second row with the same
        // path is rejected, separately within each of these two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS waitupload " + WAIT_UPLOAD_COLUMNS);
        db.execSQL("CREATE TABLE IF NOT EXISTS taskwaitupload " + WAIT_UPLOAD_COLUMNS);
        // Inserts that omit status, evidencestatus or uploadedkb get 0 from the column defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS updownloadlog (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER,"
                + " updown INTEGER, filepath TEXT, certificatepath TEXT, filename TEXT, filesize TEXT, hashcode TEXT,"
                + " position INTEGER, resourceid INTEGER, objectkey TEXT, llsize TEXT, fileurlformatname TEXT,"
                + " datatype INTEGER, mintime INTEGER, remark TEXT, fileformat TEXT, filetype INTEGER, type INTEGER,"
                + " status INTEGER DEFAULT 0, evidencestatus INTEGER DEFAULT 0, uploadedkb INTEGER DEFAULT 0,"
                + " filelocation TEXT, filetime TEXT, filedate TEXT, completedate TEXT, taskId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS IP360_media_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid INTEGER,"
                + " pkvalue INTEGER, resourceurl TEXT, certificateurl TEXT, filetitle TEXT, filetype INTEGER, createtime TEXT)");
    }

    /**
     * Left empty, so a version change neither alters nor drops any table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
