/*
 * Stores cache entries of key, length and MIME type in one SQLite table through SQLiteOpenHelper,
 * and exposes them as the KeyedCache get, put and clear operations. The constructor fixes the
 * database name and schema version 1, and onCreate runs the table-creation SQL the first time the
 * database is opened. get reads the first row matching a key into a CacheValue through readEntry.
 * put first calls get to choose between update and insert, and builds the row with toValues. The
 * table name, column names, projection and SQL text all come from StringDecoder when the class
 * loads.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import mimo_1011.text.codec.StringDecoder;

public class CacheDbHelper extends SQLiteOpenHelper implements KeyedCache {
    private static final String TABLE_NAME = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String COLUMN_ID = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String COLUMN_KEY = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String COLUMN_LENGTH = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String COLUMN_MIME = StringDecoder.decode(
            new byte[]{},
            ""
    );

    private static final String CREATE_TABLE_SQL = StringDecoder.decode(
            new byte[]{},
            ""
    );
    private static final String[] PROJECTION_COLUMNS = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")};

    public CacheDbHelper(Context context) {
        super(
            context,
            StringDecoder.decode(
                new byte[]{},
                ""
            ),
            null,
            1
        );
        // The context check runs only after super has already received the context.
        Preconditions.checkNotNull(context);
    }

    @Override
    public CacheValue get(String key) {
        Preconditions.checkKey(key);
        // getReadableDatabase opens or creates the database on first use, and that first open is
        // when onCreate runs.
        SQLiteDatabase db = getReadableDatabase();
        String selection = StringDecoder.decode(
            new byte[]{},
            ""
        );
        // The key is bound as the only selection argument rather than joined into the SQL text.
        String[] selectionArgs = new String[]{key};
        Cursor cursor = db.query(TABLE_NAME, PROJECTION_COLUMNS, selection, selectionArgs, null, null, null);
        CacheValue result = null;
        try {
            // Only the first matching row is read. With no match, result stays null, which put
            // treats as an absent key.
            if (cursor != null && cursor.moveToFirst()) {
                result = readEntry(cursor);
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNull(db);
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade throws. Raising the version passed to super above 1 without changing this
        // method makes opening an existing database fail.
        throw new IllegalStateException(
            StringDecoder.decode(
                new byte[]{},
                ""
            )
        );
    }

    @Override
    public void put(String key, CacheValue value) {
        Preconditions.checkKeyValue(key, value);
        // The existence check and the write that follows are two separate database calls.
        boolean exists = get(key) != null;
        ContentValues contentValues = toValues(value);
        if (exists) {
            SQLiteDatabase db = getWritableDatabase();
            String whereClause = StringDecoder.decode(
                new byte[]{},
                ""
            );
            String[] whereArgs = new String[]{key};
            // An existing row is overwritten with all three columns built by toValues.
            db.update(TABLE_NAME, contentValues, whereClause, whereArgs);
        } else {
            SQLiteDatabase db = getWritableDatabase();
            db.insert(TABLE_NAME, null, contentValues);
        }
    }

    @Override
    public void clear() {
        // SQLiteOpenHelper.close closes the open database. A later get or put reopens it through
        // getReadableDatabase or getWritableDatabase.
        close();
    }

    private CacheValue readEntry(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // cursor, so PROJECTION_COLUMNS must include the key, length and MIME columns.
        String key = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY));
        long length = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_LENGTH));
        String mime = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MIME));
        return new CacheValue(key, length, mime);
    }

    private ContentValues toValues(CacheValue value) {
        ContentValues values = new ContentValues();
        // The key column is written from value.url. The key argument of put is used only to find
        // the row to update.
        values.put(COLUMN_KEY, value.url);
        values.put(COLUMN_LENGTH, value.length);
        values.put(COLUMN_MIME, value.mime);
        return values;
    }
}
