/*
 * Holds six independent boolean UI state flags, all false until set, each with a plain getter and
 * setter; nothing validates a value or reports a change, and no flag depends on another.
 */
package com.ixdario.fido.sdk;

public class UiFlags {
    /**
     * The fields are public, so code may set them without the setters, and no access is
     * synchronized across threads.
     */
    public boolean checked;
    public boolean loading;
    public boolean selected;
    public boolean visible;
    public boolean cancelable;
    public boolean dismissable;

    public UiFlags() {
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public boolean isDismissable() {
        return this.dismissable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }
}
