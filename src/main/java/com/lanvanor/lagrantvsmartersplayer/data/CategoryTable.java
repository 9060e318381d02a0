package com.lanvanor.lagrantvsmartersplayer.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvanor.lagrantvsmartersplayer.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The category table of the movie and series stores, and the category rules of their items:
 * "-1" means every item, "-2" the items whose category is empty or not among the categories.
 */
final class CategoryTable {

    private CategoryTable() {
    }

    static void create(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE " + table + " (category_id TEXT, category_name TEXT)");
    }

    /**
     * Replaces every stored category of the table with the given ones.
     */
    static void replace(SQLiteDatabase db, String table, List<? extends Category> categories) {
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (Category category : categories) {
                ContentValues values = new ContentValues();
                values.put("category_id", category.getCategoryId());
                values.put("category_name", category.getCategoryName());
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static <T extends Category> ArrayList<T> read(SQLiteDatabase db, String table, Supplier<T> make) {
        ArrayList<T> categories = new ArrayList<>();
        Cursor cursor = db.query(table, null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            T category = make.get();
            category.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("category_id")));
            category.setCategoryName(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    /**
     * The selection of the items of a category, whose categories are in the given table.
     */
    static String selection(String categoryId, String table) {
        if ("-1".equals(categoryId)) {
            return null;
        }
        return "-2".equals(categoryId) ? "category_id IS NULL OR category_id = '' OR category_id NOT IN "
                + "(SELECT category_id FROM " + table + " WHERE category_id IS NOT NULL)" : "category_id = ?";
    }

    static String[] args(String categoryId) {
        return "-1".equals(categoryId) || "-2".equals(categoryId) ? null : new String[]{categoryId};
    }
}
