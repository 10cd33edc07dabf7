/*
 * Holds details of one image file as read from JSON by Gson: its path, pixel width and height,
 * size, EXIF tags as string pairs, and a modification time. The getters and setters only read and
 * write the fields, with no checks or conversion.
 */
package com.iflytek.hydra.framework.plugin.additional.image;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Response {

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("imageWidth")
    private Integer imageWidth;

    @SerializedName("imageHeight")
    private Integer imageHeight;

    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("exifInfo")
    private Map<String, String> exifInfo;

    /**
     * Gson fills this field from the JSON name "modificationDate", not "modifyTime", so changing
     * the annotation changes what is parsed.
     */
    @SerializedName("modificationDate")
    private long modifyTime;

    public Map<String, String> getExifInfo() {
        return exifInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * The field is a boxed Integer, so unboxing here throws NullPointerException when no height
     * was set; the width getter below does the same.
     */
    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setExifInfo(Map<String, String> exifInfo) {
        this.exifInfo = exifInfo;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

}
