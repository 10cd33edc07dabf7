/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): the WHERE clause of a query,
 * column comparisons joined with AND; values are bound as parameters.
 */
package com.alibaba.j256.ormlite.stmt;

import com.alibaba.j256.ormlite.dao.BaseDaoImpl;
import com.alibaba.j256.ormlite.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Where<T, ID> {

    private final BaseDaoImpl<T, ID> dao;
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    Where(BaseDaoImpl<T, ID> dao) {
        this.dao = dao;
    }

    private String column(String columnName) {
        for (Field field : dao.getTableInfo().getFields()) {
            if (field.getName().equals(columnName)) {
                return TableInfo.quote(columnName);
            }
        }
        throw new IllegalArgumentException("unknown column '" + columnName + "' in " + dao.getTableInfo().getTableName());
    }

    /** column = value (IS NULL for a null value). */
    public Where<T, ID> eq(String columnName, Object value) {
        String column = column(columnName);
        if (value == null) {
            clause.append(column).append(" IS NULL");
        } else {
            clause.append(column).append(" = ?");
            args.add(TableInfo.argument(value));
        }
        return this;
    }

    public Where<T, ID> and() {
        clause.append(" AND ");
        return this;
    }

    public List<T> query() {
        return dao.query(clause.toString(), args);
    }
}
