/*
 * Runs an NFC card check in two stages and reports each stage through a ResultListener.
 * startCardRead reads the card's fields on a background task and stores them in the request,
 * calling onSuccess only when all required fields are non-empty. requestExaminedApdu then sends
 * that request and passes the reply's "apdu" to submitExamination. submitExamination sends the
 * APDU to the card and posts a confirm whose check_result reflects the card's answer.
 * submitExamination uses the cardReader created during reading, so the read must happen first.
 */
package com.cylalix.hftsdk.presenter;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.bean.ExaminedConfirm;
import com.cylalix.hftsdk.bean.ExaminedRequest;
import com.cylalix.hftsdk.card.qb.QbCard;
import com.cylalix.hftsdk.http.HttpRequests;
import com.cylalix.hftsdk.http.ResponseCallback;
import com.cylalix.hftsdk.interfa.ResultListener;
import com.cylalix.hftsdk.utils.AndroidUtils;
import com.cylalix.hftsdk.utils.TaskExecutor;

import java.io.IOException;

import org.json.JSONObject;

public class ExaminedPresenter {

    public ResultListener view;
    /**
     * Replaced on every read and null until the first one; submitExamination sends its APDU
     * through whichever reader was stored last.
     */
    public QbCard cardReader;

    public ExaminedPresenter(ResultListener view) {
        this.view = view;
    }



    public void startCardRead(Intent data,ExaminedRequest request) {
        // Card I/O runs on the executor's thread, so the listener calls made by readCardFromIntent
        // arrive on that thread rather than the caller's.
        TaskExecutor.getInstance().execute(() -> {
        readCardFromIntent(data,request);
        });
    }

    public void requestExaminedApdu(String  checkType,ExaminedRequest request) {
        // On failure the listener gets the message and submitExamination is never reached.
        HttpRequests.sendSessionRequest(HttpRequests.toJson(request), new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optString gives "" when the key is missing, so an absent apdu still goes to
                // submitExamination and the card.
                String apdu = jsonObject.optString("apdu");
                submitExamination(checkType,apdu,request);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onError(msg);
            }
        });
    }

    private void readCardFromIntent(Intent data,ExaminedRequest request) {
        // The Intent must carry an NFC tag in EXTRA_TAG.
        Tag tag = data.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = IsoDep.get(tag);
        cardReader = new QbCard(isoDep);
        try {
            String atsInfo = cardReader.readHistoricalBytes();
            String data0003 = cardReader.getCardNo("00a40000023f01");
            String data0005 = cardReader.readRecord();
            String data0015 = cardReader.readSerial();
            String data0016 = cardReader.readEnvelope();
            String random = cardReader.readShortCode("00a40000023f01");

            // Writes into the caller's request object, so a later requestExaminedApdu with the
            // same object sends these card values.
            request.card_num = data0003;
            request.data0005 = data0005;
            request.data0015 = data0015;
            request.data0016 = data0016;

            request.random = random;
            request.atsinfo = atsInfo;
            // atsinfo is not part of this check; any one of the other five fields being empty
            // reports the read as failed.
            boolean nullParams = TextUtils.isEmpty(request.card_num) || TextUtils.isEmpty(request.data0005) || TextUtils.isEmpty(request.data0015) || TextUtils.isEmpty(request.data0016) || TextUtils.isEmpty(request.random);
            if(!nullParams){
                view.onSuccess();
            }else{
                view.onError("卡片读取异常，请重新贴卡再试一次！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown during the reads ends in the generic card_read_error text.
            view.onError(AndroidUtils.getString(R.string.card_read_error));
        }
    }

    /**
     *  提交至服务指令
     */
    public final void submitExamination(String checkType,String apdu,ExaminedRequest request) {
        ExaminedConfirm confirm = new ExaminedConfirm();
        // The tag is set only for "yearCheck"; other check types leave confirm.tag at its default.
        if("yearCheck".equals(checkType)){
            confirm.tag = HttpRequests.REQUEST_CODES.get("examined_confirm_new");
        }
        confirm.card_num = request.card_num;
        confirm.idcard_type = request.idcard_type;
        confirm.idcard_no = request.idcard_no;
        confirm.name = request.name;
        String result = null;
        try {
            result = cardReader.transmit(apdu);
            // The card reply's last four hex digits are its status, for example "...9000" gives
            // "00" and "6A82" gives "01". A null reply also gives "01", and an IOException below
            // gives "02".
            if (result!=null && result.endsWith("9000")) {
                confirm.check_result = "00";
            } else {
                confirm.check_result = "01";
            }

        } catch (IOException e) {
            e.printStackTrace();
            confirm.check_result = "02";
        }
        // The confirm is sent whatever check_result is, and the server reply goes to onResponse or
        // its error to onError.
        HttpRequests.sendSessionRequest(HttpRequests.toJson(confirm), new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.onResponse(jsonObject);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onError(msg);
            }
        });

    }
}
