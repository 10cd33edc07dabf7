/*
 * Maps the bus-code generation result JSON onto a view model with fastjson: card code, wallet URL,
 * a nested card detail (type, title, style images, card list, extra URLs) and QR refresh
 * intervals. The getters reach straight through the nested objects, so they assume from()
 * succeeded and that the matching JSON sections were present.
 */
package com.iflytek.oshall.ridecode.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class CardViewModel {

    public String cardCode;
    public String jumpWalletUrl;
    public CardDetail cardDetail;
    public CardConfig cardConfig;

    /**
     * Returns null if fastjson throws on malformed input; keys absent from the JSON leave their
     * fields null or zero.
     */
    public static CardViewModel from(String resultStr) {
        try {
            CardViewModel cardViewModel = JSON.parseObject(resultStr, CardViewModel.class);
            return cardViewModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCardCode() {
        return cardCode;
    }

    /**
     * Throws NullPointerException if the JSON had no cardDetail section; the other detail getters
     * behave the same way.
     */
    public String getTitle() {
        return cardDetail.cardTitle;
    }

    public String getCardType() {
        return cardDetail.cardType;
    }

    public String getLogoUrl() {
        return cardDetail.styleConfig.logoUrl;
    }

    public String getImageUrl() {
        return cardDetail.styleConfig.imageUrl;
    }

    /**
     * Reads only the first entry of cardModels; an empty or missing list throws instead of
     * returning null.
     */
    public String getCardNo() {
        return cardDetail.cardModels.get(0).cardNo;
    }

    public String getCardDetailUrl() {
        return cardDetail.extInfo.cardDetailUrl;
    }

    /**
     * Seconds between automatic QR refreshes; throws NullPointerException if cardConfig was
     * absent.
     */
    public int getAutoRefreshSec(){
        return cardConfig.QR_AR_SEC;
    }

    public int getManualRefreshSec(){
        return cardConfig.QR_MR_SEC;
    }
//    -----------------卡包内定义---------------------

    public static class CardDetail {
        public String cardType;

        public String cardTitle;

        public StyleConfig styleConfig;

        /**
         * Only the first element is read, by getCardNo.
         */
        public ArrayList<CardModel> cardModels;

        public ExtInfo extInfo;

        public static class StyleConfig {
            public String logoUrl;

            /**
             * 背景图标
             */
            public String imageUrl;
        }

        public class CardModel {

            public String cardNo;


        }

        public class ExtInfo {

            public String cardDetailUrl;

            public String cardHistoryRecordUrl;

            public String cardServiceScopeUrl;

            public String cardApplyUrl;

        }

    }

    /**
     * Field names match the JSON keys exactly, so fastjson binds them without renaming.
     */
    public static class CardConfig {


        /**
         * 自动刷新时间（s）
         */
        public int QR_AR_SEC;

        /**
         * 手动刷新间隔（s）
         */
        public int QR_MR_SEC;
    }

}
