/*
 * A plain mutable holder with one getter and setter per field; nothing is checked, converted or
 * defaulted, so every field is null until it is set.
 */
package com.iflytek.oshall.share.data;

/**
 * What to share and where. The page's share parameters are parsed into it (platformType is the
 * page's code "1" to "5"); shareType, the platform ShareHandler uses, is set by the caller.
 */
public class ShareInfo {

    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private String titleUrl;
    private String comment;
    private String site;
    private String siteUrl;
    /**
     * Stored as given; nothing here checks that it is one of the page codes or derives shareType
     * from it.
     */
    private String platformType;
    /**
     * Independent of platformType: setting one never changes the other.
     */
    private ShareType shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        // Any string, including null, is kept unchanged.
        this.platformType = platformType;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }
}
