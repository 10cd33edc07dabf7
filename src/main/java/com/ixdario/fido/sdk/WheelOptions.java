package com.ixdario.fido.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Option picker over up to three linked wheel columns: the rows of the second column depend on the
 * row chosen in the first, those of the third on the first two. The columns are the WheelViews
 * inside the given view, in layout order; a column with no options is hidden. Each row shows its
 * option's toString().
 *
 * @param <T> option type
 */
public class WheelOptions<T> {
    private final List<WheelView> wheels = new ArrayList<>();
    /** When true, a change in a column sends the columns after it back to their first row. */
    private final boolean isRestoreItem;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private OnOptionsSelectChangeListener optionsSelectChangeListener;

    public WheelOptions(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        collectWheels(view);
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

    /** Row text size in sp. */
    public void setTextContentSize(int textSize) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(textSize);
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

    /**
     * Sets the options. options2Items.get(i) are the second column's rows when row i is chosen in
     * the first; options3Items.get(i).get(j) the third column's. Null leaves a column out.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        for (int column = 0; column < wheels.size(); column++) {
            final int changed = column;
            WheelView wheel = wheels.get(column);
            wheel.setVisibility(column < 3 && columnShown(column) ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refreshFrom(changed + 1);
                    if (optionsSelectChangeListener != null) {
                        optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2));
                    }
                }
            });
        }
        if (!wheels.isEmpty()) {
            wheels.get(0).setItems(texts(options1Items));
            wheels.get(0).setCurrentItem(0);
        }
        refreshFrom(1);
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.optionsSelectChangeListener = listener;
    }

    private boolean columnShown(int column) {
        if (column == 0) {
            return true;
        }
        return column == 1 ? options2Items != null : options3Items != null;
    }

    private int current(int column) {
        return column < wheels.size() ? wheels.get(column).getCurrentItem() : 0;
    }

    /** Fills the columns from the given one on with the rows that belong to the choices before them. */
    private void refreshFrom(int column) {
        for (int c = Math.max(1, column); c < Math.min(3, wheels.size()); c++) {
            List<T> rows = null;
            if (c == 1 && options2Items != null) {
                rows = at(options2Items, current(0));
            } else if (c == 2 && options3Items != null) {
                rows = at(at(options3Items, current(0)), current(1));
            }
            WheelView wheel = wheels.get(c);
            int keep = isRestoreItem ? 0 : wheel.getCurrentItem();
            wheel.setItems(texts(rows));
            wheel.setCurrentItem(keep);
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private List<String> texts(List<T> options) {
        List<String> texts = new ArrayList<>();
        if (options != null) {
            for (T option : options) {
                texts.add(String.valueOf(option));
            }
        }
        return texts;
    }
}
