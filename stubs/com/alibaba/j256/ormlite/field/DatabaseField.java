/*
 * Stand-in for ORMLite as repackaged in mPaaS (com.alibaba.j256.ormlite, not served): marks a field stored as a
 * column (named after the field). generatedId: INTEGER PRIMARY KEY AUTOINCREMENT, filled in on create;
 * unique: UNIQUE column.
 */
package com.alibaba.j256.ormlite.field;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseField {

    boolean generatedId() default false;

    boolean unique() default false;
}
