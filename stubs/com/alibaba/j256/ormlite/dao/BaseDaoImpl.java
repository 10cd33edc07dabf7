/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): the Dao over Android's SQLite.
 * Every value is bound as an SQL parameter.
 */
package com.alibaba.j256.ormlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.j256.ormlite.stmt.QueryBuilder;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.j256.ormlite.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseDaoImpl<T, ID> implements Dao<T, ID> {

    private final ConnectionSource connectionSource;
    private final TableInfo<T> tableInfo;

    public BaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) {
        this.connectionSource = connectionSource;
        this.tableInfo = TableInfo.of(dataClass);
    }

    public TableInfo<T> getTableInfo() {
        return tableInfo;
    }

    private String table() {
        return TableInfo.quote(tableInfo.getTableName());
    }

    /**
     * A class with no generatedId field makes update and delete throw IllegalStateException in
     * this stub, where ORMLite throws its checked java.sql.SQLException.
     */
    private Field requireId() {
        Field id = tableInfo.getIdField();
        if (id == null) {
            throw new IllegalStateException(tableInfo.getTableName() + " has no id field");
        }
        return id;
    }

    /** Runs a SELECT * with the given WHERE clause (may be empty) and arguments. */
    public List<T> query(String where, List<String> args) {
        String sql = "SELECT * FROM " + table() + (where == null || where.isEmpty() ? "" : " WHERE " + where);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = connectionSource.getWritableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                result.add(tableInfo.read(cursor));
            }
        }
        return result;
    }

    @Override
    public List<T> queryForEq(String columnName, Object value) {
        return queryBuilder().where().eq(columnName, value).query();
    }

    @Override
    public int create(T data) {
        if (data == null) {
            return 0;
        }
        List<Field> columns = new ArrayList<>();
        Field id = tableInfo.getIdField();
        for (Field field : tableInfo.getFields()) {
            if (field != id) {
                columns.add(field);
            }
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(table()).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append(TableInfo.quote(columns.get(i).getName()));
            marks.append('?');
        }
        sql.append(") VALUES (").append(marks).append(')');
        SQLiteDatabase db = connectionSource.getWritableDatabase();
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            for (int i = 0; i < columns.size(); i++) {
                TableInfo.bind(statement, i + 1, tableInfo.getValue(columns.get(i), data));
            }
            long rowId = statement.executeInsert();
            if (rowId < 0) {
                return 0;
            }
            if (id != null) {
                Class<?> type = id.getType();
                Object value = (type == Integer.class || type == int.class) ? (Object) (int) rowId : (Object) rowId;
                tableInfo.setValue(id, data, value);
            }
            return 1;
        }
    }

    @Override
    public int update(T data) {
        if (data == null) {
            return 0;
        }
        Field id = requireId();
        List<Field> columns = new ArrayList<>();
        for (Field field : tableInfo.getFields()) {
            if (field != id) {
                columns.add(field);
            }
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(table()).append(" SET ");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(TableInfo.quote(columns.get(i).getName())).append(" = ?");
        }
        sql.append(" WHERE ").append(TableInfo.quote(id.getName())).append(" = ?");
        try (SQLiteStatement statement = connectionSource.getWritableDatabase().compileStatement(sql.toString())) {
            for (int i = 0; i < columns.size(); i++) {
                TableInfo.bind(statement, i + 1, tableInfo.getValue(columns.get(i), data));
            }
            TableInfo.bind(statement, columns.size() + 1, tableInfo.getValue(id, data));
            return statement.executeUpdateDelete();
        }
    }

    @Override
    public int delete(T data) {
        if (data == null) {
            return 0;
        }
        Field id = requireId();
        String sql = "DELETE FROM " + table() + " WHERE " + TableInfo.quote(id.getName()) + " = ?";
        try (SQLiteStatement statement = connectionSource.getWritableDatabase().compileStatement(sql)) {
            TableInfo.bind(statement, 1, tableInfo.getValue(id, data));
            return statement.executeUpdateDelete();
        }
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        return new QueryBuilder<>(this);
    }
}
