package com.ixdario.fido.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date and time picker over six wheel columns: year, month, day, hour, minute and second, the
 * WheelViews inside the given view in that layout order. type[i] false hides column i (null shows
 * all). Only moments between the range's start and end can be chosen: each column offers the
 * values allowed by the ones before it, so for example a month change refreshes the days.
 */
public class WheelTime {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] CALENDAR_FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final List<WheelView> wheels = new ArrayList<>();
    /** Chosen year, month (0-based), day, hour, minute, second. */
    private final int[] values = new int[6];
    /** Lowest value each column offers now; the row index is value - low. */
    private final int[] lows = new int[6];
    private int[] start = {DEFAULT_START_YEAR, 0, 1, 0, 0, 0};
    private int[] end = {DEFAULT_END_YEAR, 11, 31, 23, 59, 59};

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        collectWheels(view);
        for (int i = 0; i < wheels.size(); i++) {
            final int column = i;
            WheelView wheel = wheels.get(i);
            wheel.setGravity(gravity);
            wheel.setTextSize(textSize);
            wheel.setVisibility(i < 6 && (type == null || (i < type.length && type[i])) ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (column < 6) {
                        values[column] = lows[column] + index;
                        refreshFrom(column + 1);
                    }
                }
            });
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    /** The range that can be chosen; a null end keeps the default (years 1900 to 2100). */
    public void setRangeDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start = fieldsOf(startDate);
        }
        if (endDate != null) {
            end = fieldsOf(endDate);
        }
    }

    private static int[] fieldsOf(Calendar calendar) {
        int[] fields = new int[6];
        for (int i = 0; i < 6; i++) {
            fields[i] = calendar.get(CALENDAR_FIELDS[i]);
        }
        return fields;
    }

    /** Shows the given moment (month 0-based), moved into the range when it lies outside. */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        values[0] = year;
        values[1] = month;
        values[2] = day;
        values[3] = hour;
        values[4] = minute;
        values[5] = second;
        refreshFrom(0);
    }

    /** The chosen moment as "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                values[0], values[1] + 1, values[2], values[3], values[4], values[5]);
    }

    /** Recomputes the offered values of the given column and those after it. */
    private void refreshFrom(int column) {
        for (int c = column; c < 6; c++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int before = 0; before < c; before++) {
                atStart &= values[before] == start[before];
                atEnd &= values[before] == end[before];
            }
            int low = atStart ? start[c] : naturalLow(c);
            int high = atEnd ? Math.min(end[c], naturalHigh(c)) : naturalHigh(c);
            if (high < low) {
                high = low;
            }
            values[c] = Math.max(low, Math.min(values[c], high));
            lows[c] = low;
            if (c < wheels.size()) {
                List<String> rows = new ArrayList<>();
                for (int v = low; v <= high; v++) {
                    rows.add((c == 1 ? v + 1 : v) + UNITS[c]);
                }
                wheels.get(c).setItems(rows);
                wheels.get(c).setCurrentItem(values[c] - low);
            }
        }
    }

    private static int naturalLow(int column) {
        return column == 0 ? DEFAULT_START_YEAR : (column == 2 ? 1 : 0);
    }

    private int naturalHigh(int column) {
        switch (column) {
            case 0:
                return DEFAULT_END_YEAR;
            case 1:
                return 11;
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(values[0], values[1], 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** Cyclic wheels start again at the top after the last row. */
    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** Colour of the lines around the chosen row. */
    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(dividerColor);
        }
    }

    /** Colour of the rows that are not chosen. */
    public void setTextColorOut(int textColorOut) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    /** Colour of the chosen row. */
    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    /** Row height as a multiple of the text height. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    /** Width in px of the lines around the chosen row. */
    public void setDividerWidth(int dividerWidth) {
        for (WheelView wheel : wheels) {
            wheel.setDividerWidth(dividerWidth);
        }
    }
}
