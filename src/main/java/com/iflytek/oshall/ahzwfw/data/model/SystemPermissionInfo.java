/*
 * Bundles a permission name, the permission strings it covers, four int values and an
 * authorization value kept as a String; the class stores what it is given and derives nothing.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class SystemPermissionInfo {
    private String permissionName;
    private String[] permission;
    private int imgResourceAuth;
    private int imgResourceUnauth;
    private int permissionHintTitle;
    private int permissionHintContent;

    /**
     * Held as a String, not a boolean, so callers must compare its text.
     */
    private String isAuthorization;

    public String getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(String isAuthorization) {
        this.isAuthorization = isAuthorization;
    }

    public String[] getPermission() {
        return permission;
    }

    /**
     * This is a varargs setter. setPermission("a", "b") builds a new two-element array, and
     * setPermission() stores an empty array rather than null. Passing an existing array stores
     * that same array, so later writes to it show through getPermission.
     */
    public void setPermission(String... permission) {
        this.permission = permission;
    }

    public String getPermissionName() {

        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public int getImgResourceAuth() {
        return imgResourceAuth;
    }

    public void setImgResourceAuth(int imgResourceAuth) {
        this.imgResourceAuth = imgResourceAuth;
    }

    public int getImgResourceUnauth() {
        return imgResourceUnauth;
    }

    public void setImgResourceUnauth(int imgResourceUnauth) {
        this.imgResourceUnauth = imgResourceUnauth;
    }

    public int getPermissionHintContent() {
        return permissionHintContent;
    }

    public void setPermissionHintContent(int permissionHintContent) {
        this.permissionHintContent = permissionHintContent;
    }

    public int getPermissionHintTitle() {
        return permissionHintTitle;
    }

    public void setPermissionHintTitle(int permissionHintTitle) {
        this.permissionHintTitle = permissionHintTitle;
    }
}
