/*
 * Single callback that shows a message string as a toast.
 */
package com.cylalix.hftsdk.interfa;

public interface ToastView {
    void  showToast(String msg);
}
