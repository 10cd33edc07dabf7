/*
 * Contract a screen implements so a presenter can push loading state, error codes or messages,
 * label–value details, one exam result, and a page of consumption history; setPageSize sets
 * paging.
 */
package com.cylalix.hftsdk.interfa;

import com.cylalix.hftsdk.bean.ConsumHistory;

import java.util.List;

public interface ConsumHistoryView {
    void showLoading();
    void showErrorCode(int errCode);
    void showMessage(String errMsg);
    void showDetail(String label, String value);
    void  showExamResult(String type, String typeName, String time, String name, String gender, String age, String unit, String cardNum, boolean success);
    void  showHistory(String type, String time, boolean rawString, List<ConsumHistory> payload);

    void setPageSize(int pageSize);
}
