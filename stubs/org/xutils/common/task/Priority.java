/*
 * Stand-in for xUtils3 (not served): task priorities, highest first (a lower ordinal runs first).
 */
package org.xutils.common.task;

public enum Priority {
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
