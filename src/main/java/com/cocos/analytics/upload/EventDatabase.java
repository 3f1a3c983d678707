/*
 * Stores events as rows of one SQLite table, events(id, name, log), in a private database file
 * opened through CAAgent's context. open must run after CAAgent has its context, and the other
 * methods use db without checking, so they need a successful open first. UploadTask reads all logs
 * with readLogs and, after a successful post, removes rows up to the last id read. Every method is
 * synchronized on the class, so these calls never interleave.
 */
package com.cocos.analytics.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.Logger;

import java.nio.charset.StandardCharsets;

/** The stored events, in one SQLite table in the agent's context. */
public final class EventDatabase {
    private static SQLiteDatabase db;

    public static synchronized void open() {
        try {
            db = CAAgent.sharedInstance().getContext().openOrCreateDatabase("analytics.db", Context.MODE_PRIVATE, null);
            // IF NOT EXISTS keeps the table and its rows when open runs again.
            db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, log BLOB)");
        } catch (SQLiteException e) {
            Logger.logException(e);
        }
    }

    public static synchronized boolean isOpen() {
        return db != null && db.isOpen();
    }

    public static synchronized long count() {
        return DatabaseUtils.queryNumEntries(db, "events");
    }

    public static synchronized void insert(String name, byte[] log) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("log", log);
        db.insert("events", null, values);
    }

    /** Writes the stored logs to body as a JSON array; returns the last id read, or -1. */
    static synchronized long readLogs(StringBuilder body) {
        // -1 means no row was read, and body then holds just "[]".
        long lastId = -1;
        body.append('[');
        try (Cursor cursor = db.rawQuery("SELECT id, log FROM events ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                // Each blob is read as UTF-8 JSON text and joined with commas: logs {a} and {b}
                // give [{a},{b}]. lastId < 0 marks the first row, since AUTOINCREMENT ids start at
                // 1.
                body.append(lastId < 0 ? "" : ",").append(new String(cursor.getBlob(1), StandardCharsets.UTF_8));
                lastId = cursor.getLong(0);
            }
        }
        body.append(']');
        return lastId;
    }

    static synchronized void deleteUpTo(long lastId) {
        // Deleting up to lastId, not the whole table, keeps rows inserted after readLogs ran.
        db.delete("events", "id <= ?", new String[] {String.valueOf(lastId)});
    }
}
