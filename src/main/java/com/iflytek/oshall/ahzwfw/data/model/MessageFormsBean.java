/*
 * Models one message category and its message records. MessageFormsBean carries the category's
 * display fields, its read and do-not-disturb state and an unread count, plus one
 * MessagePushLogVoEntity for a single record. The two nested record classes implement
 * MultiItemEntity. In MessagePushLogVoEntity, getItemType derives the item type from formStyle on
 * each call, while MessagemPaasPushLogVoEntity always reports 1. Apart from getItemType, every
 * member only stores or returns a value without checks.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.ixdario.fido.sdk.MultiItemEntity;

public class MessageFormsBean {


    /**
     * px is a long here, while MessageUnReadBean keeps its px as a String, so values moved between
     * the two classes need converting.
     */
    private long px;//消息类型排序
    private String id;
    private String formsName;//消息类型名称
    /**
     * Holds a single record, not a list. It stays null until setMessagePushLogVo is called, so
     * readers must check it before use.
     */
    private MessagePushLogVoEntity messagePushLogVo;

    private String imgUrl;//图片地址
    /**
     * This is a primitive boolean, so a category whose setting was never set reads as false, which
     * the trailing comment maps to do-not-disturb being off.
     */
    private boolean isOpenNotDisturb;//是否开启消息免打扰  false 关闭  true  开启
    /**
     * Reads as 0 when never set, which by the trailing comment means unread.
     */
    private int readsState;//0未读   1已读
    /**
     * state is text while readsState is an int, so the two status fields are compared differently:
     * state against strings such as "1", readsState against numbers.
     */
    private String state;//0无效  1有效

    /**
     * unReadCount is separate from readsState, and nothing here keeps the two consistent; a count
     * of 3 alongside readsState 1 is accepted as is.
     */
    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * The accessor pair drops the field's "is" prefix. isOpenNotDisturb reads the field and
     * setOpenNotDisturb writes it, so the JavaBeans property name is openNotDisturb.
     */
    public boolean isOpenNotDisturb() {
        return isOpenNotDisturb;
    }

    public void setOpenNotDisturb(boolean openNotDisturb) {
        isOpenNotDisturb = openNotDisturb;
    }

    public String getFormsName() {
        return formsName;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the stored reference itself, so edits made to the returned record show up in this
     * bean too.
     */
    public MessagePushLogVoEntity getMessagePushLogVo() {
        return messagePushLogVo;
    }


    public long getPx() {
        return px;
    }

    public int getReadsState() {
        return readsState;
    }

    public String getState() {
        return state;
    }

    public void setFormsName(String formsName) {
        this.formsName = formsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessagePushLogVo(MessagePushLogVoEntity messagePushLogVo) {
        this.messagePushLogVo = messagePushLogVo;
    }

    public void setPx(long px) {
        this.px = px;
    }

    public void setReadsState(int readsState) {
        this.readsState = readsState;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * One pushed-message record whose item type comes from formStyle through getItemType.
     */
    public static class MessagePushLogVoEntity implements MultiItemEntity{
        private String context;
        private String createTime;
        /**
         * formStyle is the only field getItemType reads. Because nothing is cached, changing it
         * changes the reported item type on the next call.
         */
        private String formStyle;//formStyle 推送消息样式   1 长条样式  html格式   0 短条样式
        private String icon;
        private String id;
        private String isShowDetails;
        private String messageFormsId;
        private String messageHeadline;
        private String messageViceHeadline;
        private String pushAim;
        /**
         * sendMode is an int here but a String in MessagemPaasPushLogVoEntity, and createTime is a
         * String here but a long there, so the two record classes cannot share values without
         * conversion.
         */
        private int sendMode;//消息推送方式
        private String sendTime;
        private String serviceName;
        private String updateTime;
        private String value;

        public String getContext() {
            return context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFormStyle() {
            return formStyle;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getIsShowDetails() {
            return isShowDetails;
        }

        /**
         * Compares the literal "1" against formStyle, so a null formStyle yields 0 instead of
         * throwing. For example, "1" gives 1, while "0", "2", " 1" with a leading space, or null
         * all give 0, so every unrecognised style falls into type 0.
         */
        @Override
        public int getItemType() {
            return "1".equals(formStyle) ? 1 : 0;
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

        public String getPushAim() {
            return pushAim;
        }

        public int getSendMode() {
            return sendMode;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getValue() {
            return value;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * No check is made here. Any text is accepted, and only the exact value "1" later maps to
         * item type 1.
         */
        public void setFormStyle(String formStyle) {
            this.formStyle = formStyle;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShowDetails(String isShowDetails) {
            this.isShowDetails = isShowDetails;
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

        public void setPushAim(String pushAim) {
            this.pushAim = pushAim;
        }

        public void setSendMode(int sendMode) {
            this.sendMode = sendMode;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * A second record shape with its own field types. Unlike MessagePushLogVoEntity it has no
     * formStyle, and its item type does not depend on any field.
     */
    public static class MessagemPaasPushLogVoEntity implements MultiItemEntity{

        private String callerId;//消息发送统计编码(消息发送SDK SDK定义编码)
        private String context;//消息内容
        private long createTime;//创建时间
        private String docId;// 消息文档ID
        private String formsName;//消息表单名称
        private String icon;//图片/icon链接
        private String id;//消息记录ID
        /**
         * isDelete, isRelevanceService and isShowDetails are Strings rather than booleans, so a
         * missing value is null and any text is accepted.
         */
        private String isDelete;//是否删除
        private String isRelevanceService;//是否关联服务
        private String isShowDetails;//是否展示详情
        private String jumpType;//跳转类型
        /**
         * messIndex is kept as text. If it is compared as text, "10" orders before "9", so numeric
         * ordering needs parsing first.
         */
        private String messIndex;//消息排序
        private String messageFormsId;// 消息类型id
        private String messageHeadline;//消息标题
        private String messageViceHeadline;//消息副标题
        private String name;//姓名
        private String pushAim;//消息推送目标
        private String sendMode;//消息推送方式
        /**
         * sendTime stays a String while createTime in this class is a long, so the two times are
         * held in different forms on the same record.
         */
        private String sendTime;//推送时间
        private String serviceId;
        private String serviceName;//服务名称
        private String state;//状态
        private String templateId;//消息模板id
        private String unSubscribeService;//取消订阅的服务标识
        private String unSubscribeTemplate;//取消订阅的消息模板标识
        private String value;
        /**
         * Returns the constant 1 for every record, whatever its fields hold, so these records
         * always match the item type that MessagePushLogVoEntity reports for formStyle "1".
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public String getCallerId() {
            return callerId;
        }

        public void setCallerId(String callerId) {
            this.callerId = callerId;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        /**
         * Returns the primitive long, so an unset time reads as 0 rather than null.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getFormsName() {
            return formsName;
        }

        public void setFormsName(String formsName) {
            this.formsName = formsName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getIsRelevanceService() {
            return isRelevanceService;
        }

        public void setIsRelevanceService(String isRelevanceService) {
            this.isRelevanceService = isRelevanceService;
        }

        public String getIsShowDetails() {
            return isShowDetails;
        }

        public void setIsShowDetails(String isShowDetails) {
            this.isShowDetails = isShowDetails;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getMessIndex() {
            return messIndex;
        }

        public void setMessIndex(String messIndex) {
            this.messIndex = messIndex;
        }

        public String getMessageFormsId() {
            return messageFormsId;
        }

        public void setMessageFormsId(String messageFormsId) {
            this.messageFormsId = messageFormsId;
        }

        public String getMessageHeadline() {
            return messageHeadline;
        }

        public void setMessageHeadline(String messageHeadline) {
            this.messageHeadline = messageHeadline;
        }

        public String getMessageViceHeadline() {
            return messageViceHeadline;
        }

        public void setMessageViceHeadline(String messageViceHeadline) {
            this.messageViceHeadline = messageViceHeadline;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPushAim() {
            return pushAim;
        }

        public void setPushAim(String pushAim) {
            this.pushAim = pushAim;
        }

        public String getSendMode() {
            return sendMode;
        }

        public void setSendMode(String sendMode) {
            this.sendMode = sendMode;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getUnSubscribeService() {
            return unSubscribeService;
        }

        public void setUnSubscribeService(String unSubscribeService) {
            this.unSubscribeService = unSubscribeService;
        }

        public String getUnSubscribeTemplate() {
            return unSubscribeTemplate;
        }

        public void setUnSubscribeTemplate(String unSubscribeTemplate) {
            this.unSubscribeTemplate = unSubscribeTemplate;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
