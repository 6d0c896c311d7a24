package support;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device's own data that the host has not got (its call log, its contacts): rows the test puts
 * there, answered to any query of the authority it is registered for, newest first.
 */
public class DeviceRows extends ContentProvider {

    /** The device's address book and call log, once registered. */
    public static DeviceRows contacts;
    public static DeviceRows callLog;

    /**
     * Registers the device's address book and call log (the tests' and the start driver's):
     * launch.contacts gives the contacts ("name:number[:sort key]", comma between), launch.calls the
     * outgoing calls in the log ("number:seconds", the newest last).
     */
    public static void register() {
        contacts = new DeviceRows();
        String[] entries = System.getProperty("launch.contacts", "张三:139 0000 1234:Z,李四:138 0000 5678:L").split(",");
        for (int i = entries.length - 1; i >= 0; i--) {
            String[] c = entries[i].split(":");
            contacts.add("display_name", c[0], "data1", c[1], "contact_id", i + 1, "sort_key", c.length > 2 ? c[2] : c[0]);
        }
        callLog = new DeviceRows();
        for (String call : System.getProperty("launch.calls", "").split(",")) {
            String[] c = call.split(":");
            if (c.length == 2) {
                callLog.add(android.provider.CallLog.Calls.NUMBER, c[0], android.provider.CallLog.Calls.DURATION, Integer.parseInt(c[1]),
                        android.provider.CallLog.Calls.TYPE, android.provider.CallLog.Calls.OUTGOING_TYPE);
            }
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", contacts);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.CallLog.AUTHORITY, callLog);
    }

    public final List<Map<String, Object>> rows = new ArrayList<>();

    public DeviceRows add(Object... columnsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        rows.add(0, row);
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> columns = new ArrayList<>();
        if (projection != null) {
            columns.addAll(java.util.Arrays.asList(projection));
        } else {
            for (Map<String, Object> row : rows) {
                for (String column : row.keySet()) {
                    if (!columns.contains(column)) {
                        columns.add(column);
                    }
                }
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(columns.get(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, rows.size() + 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
