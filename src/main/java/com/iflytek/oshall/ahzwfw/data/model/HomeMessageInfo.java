/*
 * Holds one message record as a mutable bean of forty-four private fields, each with a plain
 * getter and setter that do no validation, conversion or defaulting. There is no declared
 * constructor, so Java's implicit no-argument one is used. A new instance therefore starts with
 * every String field null and sendMode at 0 until setters fill it in. No field is derived from
 * another, and no method reads more than one field.
 */
package com.iflytek.oshall.ahzwfw.data.model;

public class HomeMessageInfo {
    private String attachInfo;
    /**
     * clickCount is kept as a String, so any arithmetic or numeric sort needs parsing first, and
     * the caller must handle a null or non-numeric value.
     */
    private String clickCount;
    private String code;
    private String columnId;
    private String configType;
    /**
     * content and context are separate fields, and neither is filled from the other.
     */
    private String content;
    private String context;
    /**
     * The four time fields (createTime, postTime, sendTime, updateTime) are raw strings. Nothing
     * here parses or checks them, so their format is whatever the setter received.
     */
    private String createTime;
    private String createUserCode;
    private String createUserName;
    private String description;
    private String extractWords;
    private String fileName;
    private String filePath;
    private String id;
    private String imgPath;
    /**
     * isShowDetails, isStick and isdelete are String flags rather than booleans. Callers must test
     * them by string equality and must allow for null.
     */
    private String isShowDetails;
    private String isStick;
    private String isdelete;
    /**
     * jumpUrl, jumpUrl2 and linkUrl are three independent fields. No code here picks one of them
     * over the others.
     */
    private String jumpUrl;
    private String jumpUrl2;
    private String keyConfigType;
    private String linkUrl;
    private String messageFormsId;
    /**
     * The headline and vice headline are set separately, and setting one leaves the other
     * unchanged.
     */
    private String messageHeadline;
    private String messageViceHeadline;
    private String name;
    /**
     * orderby is text. Compared as text, "10" sorts before "9", so a numeric order needs the value
     * parsed first.
     */
    private String orderby;
    private String postTime;
    private String pushAim;
    /**
     * sendMode is the only primitive field. It can never be null and reads 0 until set, so a
     * stored 0 cannot be told apart from a value that was never set.
     */
    private int sendMode;
    private String sendTime;
    private String showTerminalCode;
    private String source;
    private String state;
    private String troublePath;
    private String troubleTitle;
    private String updateTime;
    private String value;
    /**
     * The region fields xzqhCode, xzqhName, xzqhbm and xzqhbmTxt, together with zoneCode, are
     * independent. Updating one never updates the others, so the caller keeps them consistent.
     */
    private String xzqhCode;
    private String xzqhName;
    private String xzqhbm;
    private String xzqhbmTxt;
    private String zoneCode;

    /**
     * Each getter returns the stored field as it is, so any String field that was never set comes
     * back null.
     */
    public String getAttachInfo() {
        return attachInfo;
    }

    public String getClickCount() {
        return clickCount;
    }

    public String getCode() {
        return code;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getConfigType() {
        return configType;
    }

    public String getContent() {
        return content;
    }

    public String getContext() {
        return context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getDescription() {
        return description;
    }

    public String getExtractWords() {
        return extractWords;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getIsStick() {
        return isStick;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpUrl2() {
        return jumpUrl2;
    }

    public String getKeyConfigType() {
        return keyConfigType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessageFormsId() {
        return messageFormsId;
    }

    public String getMessageHeadline() {
        return messageHeadline;
    }

    public String getMessageViceHeadline() {
        return messageViceHeadline;
    }

    public String getName() {
        return name;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getPushAim() {
        return pushAim;
    }

    /**
     * getSendMode returns the raw int, with no mapping to named modes.
     */
    public int getSendMode() {
        return sendMode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getShowTerminalCode() {
        return showTerminalCode;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getTroublePath() {
        return troublePath;
    }

    public String getTroubleTitle() {
        return troubleTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValue() {
        return value;
    }

    public String getXzqhCode() {
        return xzqhCode;
    }

    public String getXzqhName() {
        return xzqhName;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public String getXzqhbmTxt() {
        return xzqhbmTxt;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    /**
     * Each setter stores the value exactly as given, with no trimming or null check, and it may
     * overwrite an earlier value.
     */
    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserCode(String createUserCode) {
        this.createUserCode = createUserCode;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtractWords(String extractWords) {
        this.extractWords = extractWords;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsShowDetails(String isShowDetails) {
        this.isShowDetails = isShowDetails;
    }

    public void setIsStick(String isStick) {
        this.isStick = isStick;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setJumpUrl2(String jumpUrl2) {
        this.jumpUrl2 = jumpUrl2;
    }

    public void setKeyConfigType(String keyConfigType) {
        this.keyConfigType = keyConfigType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessageFormsId(String messageFormsId) {
        this.messageFormsId = messageFormsId;
    }

    public void setMessageHeadline(String messageHeadline) {
        this.messageHeadline = messageHeadline;
    }

    public void setMessageViceHeadline(String messageViceHeadline) {
        this.messageViceHeadline = messageViceHeadline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setPushAim(String pushAim) {
        this.pushAim = pushAim;
    }

    /**
     * setSendMode takes any int, negative values included, because no range is checked here.
     */
    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setShowTerminalCode(String showTerminalCode) {
        this.showTerminalCode = showTerminalCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTroublePath(String troublePath) {
        this.troublePath = troublePath;
    }

    public void setTroubleTitle(String troubleTitle) {
        this.troubleTitle = troubleTitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setXzqhCode(String xzqhCode) {
        this.xzqhCode = xzqhCode;
    }

    public void setXzqhName(String xzqhName) {
        this.xzqhName = xzqhName;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    public void setXzqhbmTxt(String xzqhbmTxt) {
        this.xzqhbmTxt = xzqhbmTxt;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

}
