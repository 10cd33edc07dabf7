/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): the data-access object of one
 * @DatabaseTable class. Failures surface as android.database.SQLException (unchecked), as the callers expect.
 */
package com.alibaba.j256.ormlite.dao;

import com.alibaba.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public interface Dao<T, ID> {

    /** Rows whose column equals the value (a null value matches NULL). */
    List<T> queryForEq(String columnName, Object value);

    /** Inserts the object; a generatedId field is filled in. Returns the number of rows inserted. */
    int create(T data);

    /** Updates the row with the object's id. Returns the number of rows updated. */
    int update(T data);

    /** Deletes the row with the object's id. Returns the number of rows deleted. */
    int delete(T data);

    QueryBuilder<T, ID> queryBuilder();
}
