/*
 * Holds a list of message rows, each a RowsBean of String fields plus an int item type. RowsBean
 * implements the imported ItemTypeProvider interface by returning itemType from getItemType, so
 * code using that interface sees 0 unless setItemType ran or a parser filled the field. Everything
 * else is plain get and set.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.ixdario.fido.sdk.ItemTypeProvider;

import java.util.List;

public class MsgInformationItemInfo {


    /**
     * Null until set, and there is no total, so the list itself is the only count of rows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean  implements ItemTypeProvider {

        /**
         * jumpUrl2 and jumpUrl are independent; setting one leaves the other unchanged.
         */
        private String jumpUrl2;
        private String isStick;
        private String source;
        private String postTime;
        private String id;
        private String content;
        private String extractWords;
        private String name;
        private String jumpUrl;
        /**
         * Starts at 0, the value getItemType reports for any row nobody assigned; rows needing
         * another type must get setItemType before being handed to ItemTypeProvider users.
         */
        private int itemType = 0;


        private String attachInfo;

        public String getAttachInfo() {
            return attachInfo;
        }

        public String getJumpUrl2() {
            return jumpUrl2;
        }

        public String getIsStick() {
            return isStick;
        }

        public String getSource() {
            return source;
        }

        public String getPostTime() {
            return postTime;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getExtractWords() {
            return extractWords;
        }

        public String getName() {
            return name;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setAttachInfo(String attachInfo) {
            this.attachInfo = attachInfo;
        }

        public void setJumpUrl2(String jumpUrl2) {
            this.jumpUrl2 = jumpUrl2;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExtractWords(String extractWords) {
            this.extractWords = extractWords;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
