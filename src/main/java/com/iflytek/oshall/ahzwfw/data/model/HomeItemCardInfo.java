/*
 * Holds a card name, a key and a boolean added flag, read and set through plain accessors.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HomeItemCardInfo {

    private String cardName;
    private String spKey;
    /**
     * Primitive boolean, so it is false until setAdded(true) runs; its getter is isAdded rather
     * than getAdded.
     */
    private boolean added;

    public String getCardName() {
        return cardName;
    }

    public String getSpKey() {
        return spKey;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

}
