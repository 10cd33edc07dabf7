/*
 * Callbacks to dismiss a dialog and show tip or warning text.
 */
package com.cylalix.hftsdk.interfa;

public interface DialogView {
    void dismissDialog();
    void  showTip(String msg);
    void showWarning(String msg);


}
