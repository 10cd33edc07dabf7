/*
 * Keeps a search history per preference key as one string, newest first, with each entry wrapped
 * in "&" and followed by ",,". save removes an existing copy of the term and then prepends it.
 * getHistory strips the "&" signs, splits on ",," and caps the result at MAX_SAVE entries. For
 * example, saving "a" then "b" stores "&b&,,&a&,," and reads back ["b","a"].
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史业务处理类
 */
public class SearchHistoryLogic {
    private Context context;
    /**
     * The "&" wrappers let save match whole terms only, so saving "ab" does not remove "cab".
     */
    private String DIVIDER = ",,";
    // 最大保存数
    private int MAX_SAVE = 10;

    public SearchHistoryLogic(@NonNull Context context) {
        this.context = context;
    }

    /**
     * The cap is used by both getHistory and save.
     */
    public SearchHistoryLogic(@NonNull Context context, int MAX_SAVE) {
        this.context = context;
        this.MAX_SAVE = MAX_SAVE;
    }

    /**
     * 清除历史搜索
     * @param key
     */
    public void cleanHistory(String key) {
        // Writes an empty string, which getHistory reads as an empty list.
        WstPreferencesUtils.setString(context,key,"");
    }

    /**
     * 获取历史记录
     * @param key
     * @return
     */
    public List<String> getHistory(String key) {
        String history = WstPreferencesUtils.getString(context,key);

        if (WstStringUtils.isBlank(history)) {
            return new ArrayList<>();
        }

        // The "&" signs are removed before splitting, so a term that contains "&" loses it when
        // read.
        List<String> historyList = Arrays.asList(
                history.replaceAll("&", "").split(DIVIDER));

        // Over the cap, the method copies the list and removes the tail. For example, 12 stored
        // terms with a cap of 10 return the 10 newest.
        if (historyList.size() > MAX_SAVE) {
            List<String> historyList2 = new ArrayList<>(historyList);
            List<String> historyList3 = historyList2.subList(MAX_SAVE,
                    historyList.size());
            historyList3.clear();
            return historyList2;
        } else {
            return historyList;
        }
    }

    /**
     * 保存历史记录
     * @param key
     * @param param
     */
    public void save(String key, String param) {
        String history = WstPreferencesUtils.getString(context,key);

        // Removing the duplicate before prepending moves a repeated search to the front.
        if (history.contains("&" + param + "&" + DIVIDER)) {
            history = history.replace("&" + param + "&" + DIVIDER, "");
        }

        String plainHistory = history.replaceAll("&", "");

        if (WstStringUtils.isNotBlank(plainHistory)) {
            List<String> tempList = Arrays.asList(plainHistory.split(DIVIDER));

            // Trims only when more than MAX_SAVE entries are stored, keeping the first MAX_SAVE-1.
            // With a cap of 10, 11 stored entries keep 9 and the new term makes 10. Exactly 10
            // stored entries stay whole, giving 11, which getHistory still caps at 10.
            if (tempList.size() > MAX_SAVE) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < MAX_SAVE - 1; i++) {
                    stringBuilder.append("&");
                    stringBuilder.append(tempList.get(i));
                    stringBuilder.append("&");
                    stringBuilder.append(DIVIDER);
                }
                history = stringBuilder.toString();
            }
        }

        // The new term goes to the front, wrapped in the same "&…&,," form.
        history = "&" + param + "&" + DIVIDER + history;

        WstPreferencesUtils.setString(context,key,history);

    }
}
