package com.cylalix.hftsdk.presenter;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.bean.TransferFundConfirm;
import com.cylalix.hftsdk.bean.TransferFundRequest;
import com.cylalix.hftsdk.card.qb.QbCard;
import com.cylalix.hftsdk.http.HttpRequests;
import com.cylalix.hftsdk.http.ResponseCallback;
import com.cylalix.hftsdk.interfa.DialogView;
import com.cylalix.hftsdk.utils.AndroidUtils;
import com.cylalix.hftsdk.utils.LogUtil;
import com.cylalix.hftsdk.utils.TaskExecutor;

import org.json.JSONObject;

/**
 * Moves funds onto the card (圈存) for an order the page set up: reads the card over NFC and runs
 * its load initialisation for the amount, sends that to the server, writes the load command the
 * server answers ("apdu") to the card, and reports the card's answer (TAC) back. A failure shows
 * a tip; the server's answer to the report ends the flow with a notice to wait for review.
 */
public class TransferFundPresenter {
    public static final String SELECT_MAIN_APP = "00a40000023f01";

    public final DialogView dialogView;
    public QbCard cardReader;

    public TransferFundPresenter(DialogView view) {
        this.dialogView = view;
    }

    /**
     * request carries reqOrderId and transferAmt (yuan); the card fields are filled here.
     */
    public void startTransfer(Intent intent, TransferFundRequest request) {
        TaskExecutor.getInstance().execute(() -> readCard(intent, request));
    }

    private void readCard(Intent intent, TransferFundRequest request) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = tag == null ? null : IsoDep.get(tag);
        if (isoDep == null) {
            fail(AndroidUtils.getString(R.string.card_read_error));
            return;
        }
        cardReader = new QbCard(isoDep);
        try {
            int amountFen = (int) Math.round(Double.parseDouble(request.transferAmt) * 100);
            request.card_num = cardReader.getCardNo(SELECT_MAIN_APP);
            request.data0005 = cardReader.readRecord();
            request.data0015 = cardReader.readSerial();
            request.card_balance = cardReader.getBalance(SELECT_MAIN_APP);
            request.init_result = cardReader.loadBalanceFor(String.valueOf(amountFen));
        } catch (Exception e) {
            LogUtil.errorWithException("TransferFundPresenter", "card read failed", e);
            fail(AndroidUtils.getString(R.string.card_read_error));
            return;
        }
        if (TextUtils.isEmpty(request.card_num) || TextUtils.isEmpty(request.init_result)) {
            fail(AndroidUtils.getString(R.string.card_read_error));
            return;
        }
        HttpRequests.sendSessionRequest(HttpRequests.toJson(request), new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                String apdu = result == null ? "" : result.optString("apdu");
                TaskExecutor.getInstance().execute(() -> writeCard(apdu, request));
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }
        });
    }

    /**
     * The card's answer is reported whatever it is: "00" with the TAC when it ends in 9000, "01"
     * otherwise.
     */
    private void writeCard(String apdu, TransferFundRequest request) {
        TransferFundConfirm confirm = new TransferFundConfirm();
        confirm.card_num = request.card_num;
        confirm.reqOrderId = request.reqOrderId;
        String answer = TextUtils.isEmpty(apdu) ? null : cardReader.transmitAndClose(apdu);
        if (answer != null && answer.endsWith("9000") && answer.length() >= 12) {
            confirm.charge_result = "00";
            confirm.tac = answer.substring(0, 8).toUpperCase();
        } else {
            confirm.charge_result = "01";
        }
        HttpRequests.sendSessionRequest(HttpRequests.toJson(confirm), new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dialogView.showWarning(result == null ? "" : result.optString("description"));
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }
        });
    }

    private void fail(String message) {
        AndroidUtils.runOnUiThread(() -> dialogView.showTip(message));
    }
}
