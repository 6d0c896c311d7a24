package app.calllog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.DbBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Access to the IP360_media_detail table: the cloud evidence downloaded to this device, by its
 * pkValue, with the local paths of the file and its certificate.
 */
public class DbHelper {

    public static final String TABLE_MEDIA = "IP360_media_detail";

    private static DbHelper instance;
    private final app.db.DbHelper dbOpenHelper;

    private DbHelper() {
        dbOpenHelper = new app.db.DbHelper(MyApplication.getAppContext());
    }

    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper();
        }
        return instance;
    }

    /** Records a downloaded evidence; an earlier row of the same pkValue is replaced. */
    public void insert(int pkValue, String resourceUrl, String certificateUrl, String fileTitle, int fileType) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.delete(TABLE_MEDIA, "pkvalue=?", new String[]{String.valueOf(pkValue)});
        ContentValues values = new ContentValues();
        values.put("pkvalue", pkValue);
        values.put("resourceurl", resourceUrl);
        values.put("certificateurl", certificateUrl);
        values.put("filetitle", fileTitle);
        values.put("filetype", fileType);
        values.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        db.insert(TABLE_MEDIA, null, values);
    }

    /** The download of one evidence, or null. */
    public DbBean queryByPkValue(int pkValue) {
        return queryByPkValue(pkValue, false);
    }

    /**
     * The download of one evidence, or null. With certificate true, the bean's resourceUrl is the
     * certificate's path instead of the file's.
     */
    public DbBean queryByPkValue(int pkValue, boolean certificate) {
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        DbBean bean = null;
        try (Cursor c = db.query(TABLE_MEDIA, null, "pkvalue=?", new String[]{String.valueOf(pkValue)}, null, null, "_id desc", "1")) {
            if (c.moveToNext()) {
                bean = new DbBean();
                bean.setId(c.getInt(c.getColumnIndex("_id")));
                bean.setPkValue(c.getInt(c.getColumnIndex("pkvalue")));
                bean.setCertificateUrl(c.getString(c.getColumnIndex("certificateurl")));
                bean.setResourceUrl(certificate ? bean.getCertificateUrl() : c.getString(c.getColumnIndex("resourceurl")));
                bean.setFileTitle(c.getString(c.getColumnIndex("filetitle")));
                bean.setFileType(c.getInt(c.getColumnIndex("filetype")));
                bean.setCreateTime(c.getString(c.getColumnIndex("createtime")));
            }
        }
        return bean;
    }

    public DbBean queryMediaByPkValue(int pkValue, boolean certificate) {
        return queryByPkValue(pkValue, certificate);
    }

    public DbBean findByPkValue(int pkValue) {
        return queryByPkValue(pkValue, false);
    }

    /** The download recorded under the evidence's resource id (its pkValue). */
    public DbBean queryById(int resourceId) {
        return queryByPkValue(resourceId, false);
    }

    public void delete(int pkValue) {
        delete(TABLE_MEDIA, pkValue);
    }

    /** Removes the rows of one evidence from the named media table. */
    public void delete(String table, int pkValue) {
        if (!TABLE_MEDIA.equals(table)) {
            throw new IllegalArgumentException("no such media table: " + table);
        }
        dbOpenHelper.getWritableDatabase().delete(TABLE_MEDIA, "pkvalue=?", new String[]{String.valueOf(pkValue)});
    }

    public void deleteByPkValue(String table, int pkValue) {
        delete(table, pkValue);
    }

    public void deleteById(String table, int pkValue) {
        delete(table, pkValue);
    }
}
