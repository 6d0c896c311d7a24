/*
 * Keeps a local SQLite call history table through one instance built when the class loads. Reads
 * map the newest rows into ContactsInfo objects; inserts add a row and then notify observers of a
 * content URI.
 */
package app.calllog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.modle.ContactsInfo;
import com.nortetor.ip360.provider.ContentUris2;
import com.nortetor.ip360.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import app.db.DbHelper;

/**
 * 
 * 拨打记录数据库的操作类
 *
 */
public class CallRecordDao {

	/** 实例 */
	private static CallRecordDao instance = new CallRecordDao(
			MyApplication.getInstance());
	/** 数据库帮助类 */
	private static DbHelper database;

	/**
	 * Runs once, during class initialisation, so it sets the static DbHelper before any caller can
	 * reach getInstance.
	 */
	private CallRecordDao(Context context) {
		database = new DbHelper(context);
	}

	/**
	 * 获取实例
	 */
	public static CallRecordDao getInstance() {
		return instance;
	}

	/**
	 * 获取通话记录
	 */
	public List<ContactsInfo> getCallRecords() {
		int userId = ((Integer) SpUtils.get(MyApplication.getInstance(), "IP360_user_key", "userId", Integer.valueOf(2)))
				.intValue();
		SQLiteDatabase readableDatabase = database.getReadableDatabase();
		ContactsInfo contactsInfo = null;
		List<ContactsInfo> list = new ArrayList<ContactsInfo>();
		// Descending _id with limit 50 gives newest first; with 60 rows, ids 60 down to 11 come
		// back.
		Cursor rawQuery = readableDatabase
				.rawQuery(
						"select * from callrecord order by _id desc limit 50",
						new String[0]);
		// An empty table leaves the loop at once and returns an empty list, not null.
		while (rawQuery.moveToNext()) {
			contactsInfo = new ContactsInfo();
			contactsInfo.setCalleeName(rawQuery.getString(rawQuery
					.getColumnIndex("name")));
			contactsInfo.setCalleeNumber(rawQuery.getString(rawQuery
					.getColumnIndex("phoneNumber")));
			contactsInfo.setBelongPlace(rawQuery.getString(rawQuery
					.getColumnIndex("belongPlace")));
			contactsInfo.setNetName(rawQuery.getString(rawQuery
					.getColumnIndex("netName")));
			contactsInfo.setCreateTime(rawQuery.getString(rawQuery
					.getColumnIndex("date")));
			list.add(contactsInfo);
		}
		rawQuery.close();
		return list;
	}

	/**
	 * 插入通话记录
	 */
	public void insertCallRecord(ContactsInfo contactsInfo) {
		SQLiteDatabase writableDatabase = database.getWritableDatabase();
		// The five values bind to the placeholders in the order of the column list.
		writableDatabase.execSQL("insert into "
				+ "callrecord"
				+ "(name,phoneNumber,belongPlace,netName,date) values(?,?,?,?,?)",
				new String[] { contactsInfo.getCalleeName(),
						contactsInfo.getCalleeNumber(),
						contactsInfo.getBelongPlace(),
						contactsInfo.getNetName(),
						contactsInfo.getCreateTime(), });
		// Observers on saveCallRecordUri hear of the new row only after the insert has run.
		ContentResolver contentResolver = MyApplication.getInstance().getContentResolver();
		Uri parse = Uri.parse(ContentUris2.saveCallRecordUri);
		contentResolver.notifyChange(parse, null);
	}
}
