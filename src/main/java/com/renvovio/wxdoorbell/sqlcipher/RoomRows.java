package com.renvovio.wxdoorbell.sqlcipher;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes entity rows for the DAO implementations written by hand (no annotation processor
 * runs). A column maps to the field of the same Gson name (or field name): the entities here name
 * their fields' {@code @SerializedName} after their {@code @ColumnInfo} column. Other field types
 * (lists) are kept as JSON text.
 */
public final class RoomRows {
    private static final Gson GSON = new Gson();

    private RoomRows() {
    }

    public static <T> List<T> list(RoomDatabase db, Class<T> type, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(new SimpleSQLiteQuery(sql, args))) {
            while (cursor.moveToNext()) {
                result.add(row(cursor, type));
            }
        }
        return result;
    }

    public static <T> T first(RoomDatabase db, Class<T> type, String sql, Object... args) {
        List<T> list = list(db, type, sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public static int exec(RoomDatabase db, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            SimpleSQLiteQuery.bind(statement, args);
            db.beginTransaction();
            try {
                int changed = statement.executeUpdateDelete();
                db.setTransactionSuccessful();
                return changed;
            } finally {
                db.endTransaction();
            }
        } finally {
            close(statement);
        }
    }

    /** INSERT OR REPLACE of each row, in one transaction. */
    public static void insert(RoomDatabase db, String table, Collection<?> rows) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Set<String> columns = columns(db, table);
            for (Object row : rows) {
                Map<String, Object> values = values(row, columns);
                StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `").append(table).append("` (");
                StringBuilder marks = new StringBuilder();
                for (String name : values.keySet()) {
                    sql.append(marks.length() == 0 ? "`" : ",`").append(name).append('`');
                    marks.append(marks.length() == 0 ? "?" : ",?");
                }
                run(db, sql.append(") VALUES (").append(marks).append(')').toString(), values.values().toArray());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the row whose key columns equal the entity's; a row not in the table is not inserted. */
    public static void update(RoomDatabase db, String table, Object row, String... keys) {
        db.assertNotSuspendingTransaction();
        Map<String, Object> values = values(row, columns(db, table));
        StringBuilder sql = new StringBuilder("UPDATE `").append(table).append("` SET ");
        List<Object> args = new ArrayList<>(values.values());
        int i = 0;
        for (String name : values.keySet()) {
            sql.append(i++ == 0 ? "`" : ", `").append(name).append("` = ?");
        }
        for (int k = 0; k < keys.length; k++) {
            sql.append(k == 0 ? " WHERE `" : " AND `").append(keys[k]).append("` = ?");
            args.add(values.get(keys[k]));
        }
        exec(db, sql.toString(), args.toArray());
    }

    private static void run(RoomDatabase db, String sql, Object[] args) {
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            SimpleSQLiteQuery.bind(statement, args);
            statement.executeInsert();
        } finally {
            close(statement);
        }
    }

    private static void close(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
            // nothing further can be done with a statement that failed to close
        }
    }

    private static Set<String> columns(RoomDatabase db, String table) {
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    private static Map<String, Object> values(Object row, Set<String> columns) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    String name = name(f);
                    if (Modifier.isStatic(f.getModifiers()) || !columns.contains(name) || values.containsKey(name)) {
                        continue;
                    }
                    f.setAccessible(true);
                    Object v = f.get(row);
                    if (v == null) {
                        values.put(name, null);
                    } else if (v instanceof Boolean) {
                        values.put(name, (Boolean) v ? 1L : 0L);
                    } else if (v instanceof Double || v instanceof Float) {
                        values.put(name, ((Number) v).doubleValue());
                    } else if (v instanceof Number) {
                        values.put(name, ((Number) v).longValue());
                    } else if (v instanceof String) {
                        values.put(name, v);
                    } else {
                        values.put(name, GSON.toJson(v));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T row(Cursor cursor, Class<T> type) {
        try {
            if (type == String.class) {
                return type.cast(cursor.isNull(0) ? null : cursor.getString(0));
            }
            if (type == Integer.class || type == Long.class) {
                return cursor.isNull(0) ? null : type.cast(type == Integer.class ? (Object) cursor.getInt(0) : (Object) cursor.getLong(0));
            }
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field f = field(type, cursor.getColumnName(i));
                if (f == null || cursor.isNull(i)) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(object, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(object, cursor.getLong(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(object, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(object, cursor.getFloat(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(object, cursor.getInt(i) != 0);
                } else if (t == String.class) {
                    f.set(object, cursor.getString(i));
                } else {
                    f.set(object, GSON.fromJson(cursor.getString(i), f.getGenericType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(Field f) {
        SerializedName sn = f.getAnnotation(SerializedName.class);
        return sn != null ? sn.value() : f.getName();
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && name.equals(name(f))) {
                    return f;
                }
            }
        }
        return null;
    }
}
