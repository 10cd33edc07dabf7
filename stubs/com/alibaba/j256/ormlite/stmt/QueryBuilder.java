/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): builds a SELECT on a Dao's
 * table from a WHERE clause.
 */
package com.alibaba.j256.ormlite.stmt;

import com.alibaba.j256.ormlite.dao.BaseDaoImpl;

public class QueryBuilder<T, ID> {

    private final BaseDaoImpl<T, ID> dao;
    private Where<T, ID> where;

    public QueryBuilder(BaseDaoImpl<T, ID> dao) {
        this.dao = dao;
    }

    public Where<T, ID> where() {
        if (where == null) {
            where = new Where<>(dao);
        }
        return where;
    }
}
