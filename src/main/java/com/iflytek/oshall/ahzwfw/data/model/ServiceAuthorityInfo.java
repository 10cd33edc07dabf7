/*
 * Holds an authority entry as a code, a name, a position and an open flag, all read and written
 * through plain accessors. The int fields default to 0 and the flag to false until they are set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class ServiceAuthorityInfo {
    private int authorityCode;
    private boolean isOpen;
    private String name;
    private int position;

    public int getAuthorityCode() {
        return this.authorityCode;
    }

    public String getName() {
        return this.name;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * The flag's accessors are isOpen and setOpen, so accessor-based property tools see the
     * property as open.
     */
    public boolean isOpen() {
        return this.isOpen;
    }

    public void setAuthorityCode(int authorityCode) {
        this.authorityCode = authorityCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
