/*
 * Collects the files found for an upload, grouped by form field name, together with one error
 * state and message. A state of 0 means no error. notExist and overSize record the failing path,
 * and a later call replaces any earlier state.
 */
package com.iflytek.hydra.framework.plugin.additional.upload;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadInfo {

    public static final int STATE_FILE_NOT_EXIST = 1;

    public static final int STATE_FILE_OVER_LIMIT = 2;

    private Map<String, List<File>> files;
    private int infoState;
    private String errorMsg;

    public UploadInfo() {
        files = new HashMap<>();
        infoState = 0;
    }

    /**
     * A second list for the same name replaces the first.
     */
    public void addFiles(String key, List<File> files) {
        this.files.put(key, files);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Map<String, List<File>> getFiles() {
        return files;
    }

    public int getInfoState() {
        return infoState;
    }

    public boolean isSuccess() {
        return infoState == 0;
    }

    public void notExist(String errorMsg) {
        setResultInfo(STATE_FILE_NOT_EXIST, errorMsg);
    }

    public void overSize(String errorMsg) {
        setResultInfo(STATE_FILE_OVER_LIMIT, errorMsg);
    }

    public void setResultInfo(int infoState, String errorMsg) {
        this.infoState = infoState;
        this.errorMsg = errorMsg;
    }

}
