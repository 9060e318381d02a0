package com.belnotro.alienstreamstvsmarterplayer.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the SQLite stores, one database file each. A table's columns carry the JSON names of the
 * model it holds, so a model is written as its JSON fields and read back through Gson.
 */
abstract class StoreHelper extends SQLiteOpenHelper {

    private static final Gson GSON = new Gson();
    /**
     * Each entry is "name (columns...)".
     */
    private final String[] tables;

    StoreHelper(Context context, String name, String... tables) {
        super(context, name, null, 1);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : tables) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
        }
        onCreate(db);
    }

    /**
     * Writes the items in one transaction, replacing rows with the same key. With clear, the
     * table is emptied first. Returns the number of rows written.
     */
    long insertAll(String table, List<?> items, boolean clear) {
        SQLiteDatabase db = getWritableDatabase();
        long count = 0;
        db.beginTransaction();
        try {
            if (clear) {
                db.delete(table, null, null);
            }
            if (items != null) {
                for (Object item : items) {
                    if (db.insertWithOnConflict(table, null, values(item), SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                        count++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * The model's JSON fields as column values; null fields are left out.
     */
    private static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(item).getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                values.put(field.getKey(), field.getValue().getAsString());
            }
        }
        return values;
    }

    /**
     * Reads every row of the query as one model, in the order of the query. Never null.
     */
    <T> ArrayList<T> query(Class<T> type, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                    } else if (!cursor.isNull(i)) {
                        row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                list.add(GSON.fromJson(row, type));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    long count(String sql, String... args) {
        return DatabaseUtils.longForQuery(getReadableDatabase(), sql, args);
    }

    /**
     * The WHERE clause for a category id: "-1" is every row, "-2" the rows whose category is
     * empty or not in categoryTable, any other id its own rows (bound by categoryArgs).
     */
    static String categoryWhere(String categoryId, String categoryTable) {
        if ("-1".equals(categoryId)) {
            return "";
        }
        if ("-2".equals(categoryId)) {
            return " WHERE IFNULL(category_id, '') = '' OR category_id NOT IN (SELECT category_id FROM " + categoryTable + ")";
        }
        return " WHERE category_id = ?";
    }

    static String[] categoryArgs(String categoryId) {
        return "-1".equals(categoryId) || "-2".equals(categoryId) ? new String[0] : new String[]{categoryId};
    }
}
