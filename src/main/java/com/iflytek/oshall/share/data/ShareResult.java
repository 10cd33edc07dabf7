/*
 * Outcomes that ShareHandler reports: completed, failed or cancelled.
 */
package com.iflytek.oshall.share.data;

public enum ShareResult {
    COMPLETE, ERROR, CANCEL
}
