/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): how a @DatabaseTable class maps
 * onto its table. Columns are the class's @DatabaseField fields (superclasses first), named after the fields; values
 * always go to SQLite as bound parameters.
 */
package com.alibaba.j256.ormlite.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.j256.ormlite.field.DatabaseField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo<T> {

    private static final Map<Class<?>, TableInfo<?>> CACHE = new ConcurrentHashMap<>();

    private final Class<T> dataClass;
    private final String tableName;
    private final List<Field> fields;
    private final Field idField;

    private TableInfo(Class<T> dataClass) {
        this.dataClass = dataClass;
        DatabaseTable table = dataClass.getAnnotation(DatabaseTable.class);
        this.tableName = table != null && !table.tableName().isEmpty()
                ? table.tableName() : dataClass.getSimpleName().toLowerCase();
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = dataClass; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(c);
        }
        Collections.reverse(hierarchy);
        List<Field> list = new ArrayList<>();
        Field id = null;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                DatabaseField column = field.getAnnotation(DatabaseField.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                sqlType(field.getType());
                field.setAccessible(true);
                list.add(field);
                if (column.generatedId()) {
                    if (id != null) {
                        throw new IllegalArgumentException(dataClass.getName() + " has more than one generatedId field");
                    }
                    id = field;
                }
            }
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException(dataClass.getName() + " has no @DatabaseField");
        }
        this.fields = Collections.unmodifiableList(list);
        this.idField = id;
    }

    @SuppressWarnings("unchecked")
    public static <T> TableInfo<T> of(Class<T> dataClass) {
        TableInfo<?> info = CACHE.get(dataClass);
        if (info == null) {
            info = new TableInfo<>(dataClass);
            CACHE.put(dataClass, info);
        }
        return (TableInfo<T>) info;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The generatedId field, or null. */
    public Field getIdField() {
        return idField;
    }

    public static String quote(String name) {
        return "`" + name.replace("`", "``") + "`";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == Long.class || type == long.class || type == Integer.class || type == int.class
                || type == Short.class || type == short.class || type == Byte.class || type == byte.class
                || type == Boolean.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Any field type other than strings, whole and decimal numbers, booleans and byte arrays
        // throws here, so table setup fails, unlike ORMLite, which also stores types such as
        // java.util.Date and enums.
        throw new IllegalArgumentException("unsupported column type " + type.getName());
    }

    String createTableSql(boolean ifNotExists) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        if (ifNotExists) {
            sql.append("IF NOT EXISTS ");
        }
        sql.append(quote(tableName)).append(" (");
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            DatabaseField column = field.getAnnotation(DatabaseField.class);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (column.generatedId()) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            } else if (column.unique()) {
                sql.append(" UNIQUE");
            }
        }
        return sql.append(")").toString();
    }

    public Object getValue(Field field, Object data) {
        try {
            return field.get(data);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setValue(Field field, Object data, Object value) {
        try {
            if (value == null && field.getType().isPrimitive()) {
                return;
            }
            field.set(data, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds one value to a statement parameter (1-based). */
    public static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /** A value as a query argument (SQLite applies the column's affinity when comparing). */
    public static String argument(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    /** Builds one object from the cursor's current row. */
    public T read(Cursor cursor) {
        T data;
        try {
            Constructor<T> constructor = dataClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            data = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(dataClass.getName() + " needs a no-argument constructor", e);
        }
        for (Field field : fields) {
            int col = cursor.getColumnIndex(field.getName());
            // A column missing from the cursor is skipped in this stub, so the field keeps the
            // value the constructor gave it, whereas ORMLite's Android results throw a
            // SQLException for an unknown column.
            if (col < 0 || cursor.isNull(col)) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (type == String.class) {
                value = cursor.getString(col);
            } else if (type == Long.class || type == long.class) {
                value = cursor.getLong(col);
            } else if (type == Integer.class || type == int.class) {
                value = cursor.getInt(col);
            } else if (type == Short.class || type == short.class) {
                value = cursor.getShort(col);
            } else if (type == Byte.class || type == byte.class) {
                value = (byte) cursor.getInt(col);
            } else if (type == Boolean.class || type == boolean.class) {
                value = cursor.getInt(col) != 0;
            } else if (type == Double.class || type == double.class) {
                value = cursor.getDouble(col);
            } else if (type == Float.class || type == float.class) {
                value = cursor.getFloat(col);
            } else {
                value = cursor.getBlob(col);
            }
            setValue(field, data, value);
        }
        return data;
    }
}
