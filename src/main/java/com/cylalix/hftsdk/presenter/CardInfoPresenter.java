/*
 * Reads contactless cards over IsoDep in three flows: showing balance and transaction history,
 * building a card relation record, and a multi-step top-up. Each flow first probes the card with
 * PbocCard.selectApp and otherwise falls back to QbCard, and it keeps the outcome in isPbocCard so
 * that later calls pick the same reader. The top-up runs in order: dispatchIntentResult or
 * notifyStatus reads the card and returns values through showExamResult, then notifyResult sends
 * the returned data back to the card and reports a code through showDetail. dispatchIntent stores
 * the tag's IsoDep in AppConstants.isoDepCard so notifyStatus can continue without a new tag, and
 * the exception handlers of the read paths clear it.
 */
package com.cylalix.hftsdk.presenter;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.bean.ConsumHistory;
import com.cylalix.hftsdk.bean.RelationBean;
import com.cylalix.hftsdk.card.pboc.PbocCard;
import com.cylalix.hftsdk.card.qb.QbCard;
import com.cylalix.hftsdk.cons.AppConstants;
import com.cylalix.hftsdk.http.HttpRequests;
import com.cylalix.hftsdk.interfa.ConsumHistoryView;
import com.cylalix.hftsdk.interfa.IntentHandler;
import com.cylalix.hftsdk.interfa.ToastView;
import com.cylalix.hftsdk.utils.AndroidUtils;
import com.cylalix.hftsdk.utils.CommonMethods;
import com.cylalix.hftsdk.utils.LogUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * One constructor sets view, which the history and top-up flows use, and the other sets listener,
 * which the relation flow uses; each leaves the other field null, so an instance can only serve
 * the flows its constructor supplied.
 */
@RequiresApi(api = Build.VERSION_CODES.GINGERBREAD_MR1)
public class CardInfoPresenter implements IntentHandler {
    public ConsumHistoryView view;
    public PbocCard pbocCardReader;
    public QbCard qbCardReader;
    /**
     * Card number from the latest read; every flow overwrites it, including readCard and
     * queryRelation on their background threads.
     */
    public String cardNo;
    /**
     * True when the latest probe selected the PBOC application; notifyResult branches on it, so a
     * read step must set it first.
     */
    public boolean isPbocCard;
    /**
     * Kept as the caller's decimal string and converted to minor units (×100, rounded) each time
     * it is used.
     */
    public String amount;
    /**
     * randomData and extraData are saved during the top-up read so notifyResult can pass the same
     * values to sendWithMacRetry.
     */
    public String randomData;
    public String extraData;
    /**
     * Generated once per instance, so the MAC, signing and retry commands and the value given to
     * showExamResult all share one id.
     */
    public String sessionId = CommonMethods.randomHexString(8);
    public ToastView listener;
    /**
     * Created anew by each handleRelationIntent call, then filled in by that call or by
     * queryRelation.
     */
    public RelationBean relationBean = null ;


    public CardInfoPresenter(ConsumHistoryView view) {
        this.view = view;
    }

    /**
     * Synchronized so two tag intents cannot probe the card at the same time; readCard runs on its
     * own thread, outside this lock.
     */
    @Override
    public synchronized void dispatchIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // An intent without a tag is ignored and shows no message.
        if (tag == null) {
            return;
        }
        LogUtil.debug("wwwww", "tag列表：" + Arrays.toString(tag.getTechList()));
        IsoDep isoDep = IsoDep.get(tag);
        // IsoDep.get returns null for tags that lack the IsoDep technology, and that case is
        // reported as an unsupported card.
        if (isoDep == null) {
            view.showMessage(AndroidUtils.getString(R.string.not_hft_card));
            return;
        }
        LogUtil.debug("wwwww", isoDep.isConnected() + "");
        // Gives each transceive on this connection up to 5000 ms.
        isoDep.setTimeout(5000);
        LogUtil.debug("wwwww", "isoDep不为空");
        // Stored before any read so a later notifyStatus can reuse this connection.
        AppConstants.isoDepCard = isoDep;
        PbocCard pbocCard = new PbocCard(isoDep);
        try {
            // The assignment inside the condition both records the probe result and picks the
            // branch.
            if (this.isPbocCard = pbocCard.selectApp("00A4040008A000000333010106")) {
                cardNo = pbocCard.getCardNo("00A4040008A000000333010106");
                LogUtil.debug("wwwww", "卡号为："+cardNo);
                if (TextUtils.isEmpty(cardNo)) {
                    view.showMessage(AndroidUtils.getString(R.string.re_operate_card));
                    return;
                }
                // Only numbers with one of these two prefixes are accepted, for example
                // "6205380412345678" passes and "6222001234567890" is rejected.
                if (!(cardNo.startsWith("62053804") || cardNo.startsWith("921000"))) {
                    view.showMessage(AndroidUtils.getString(R.string.not_hft_card));
                    return;
                }
                String balance = pbocCard.readData("00A4040008A000000333010106");
                List<ConsumHistory> consumHistoryList = pbocCard.readTransactionHistory("00A4040008A000000333010106");
                view.showHistory(balance, cardNo, isPbocCard, consumHistoryList);
            } else {
                LogUtil.debug("wwwww", "isoDep2不为空");
                qbCardReader = new QbCard(isoDep);
                String[] strings = qbCardReader.readCardInfo("00a40000023f00");
                // A null or empty info array means the card could not be identified.
                if(strings == null || strings.length == 0){
                    view.showMessage(AndroidUtils.getString(R.string.not_hft_card));
                    return;
                }
                // AppConstants.isPaid chooses which first info field is accepted: "02273610" when
                // set, "2300" otherwise.
                if (AppConstants.isPaid) {
                    if (!("02273610".equals(strings[0]))) {
                        view.showMessage(AndroidUtils.getString(R.string.not_hft_card));
                        return;
                    }
                } else {
                    if (!("2300".equals(strings[0]))) {
                        view.showMessage(AndroidUtils.getString(R.string.not_hft_card));
                        return;
                    }
                }
                // The remaining reads run on a new thread, so readCard's showHistory or
                // showMessage call arrives off the calling thread.
                new Thread(this::readCard).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppConstants.isoDepCard = null;
            view.showMessage(AndroidUtils.getString(R.string.card_read_error));
        }
    }

    /**
     * Uses the qbCardReader that dispatchIntent created just before starting this thread.
     */
    private void readCard() {
        try {
            cardNo = qbCardReader.getCardNo("00a40000023f01");
            // The prefix check applies only in paid mode with a non-empty number, so an empty
            // number still goes on to the history display.
            if (AppConstants.isPaid && !TextUtils.isEmpty(cardNo)) {
                if (!cardNo.startsWith("31049902")) {
                    view.showMessage(AndroidUtils.getString(R.string.not_hft_card));
                    return;
                }
            }
            // The QbCard counter value is what gets shown as the balance.
            String balance = qbCardReader.getCounter("00a40000023f01");
            List<ConsumHistory> consumHistoryList1 = qbCardReader.readTransactions("00a40000023f01");
            view.showHistory(balance, cardNo, isPbocCard, consumHistoryList1);
        } catch (Exception e) {
            e.printStackTrace();
            AppConstants.isoDepCard = null;
            view.showMessage(AndroidUtils.getString(R.string.card_read_error));
        }
    }

    public CardInfoPresenter(ToastView listener) {
        this.listener = listener;
    }

    /**
     * PBOC cards are handled inline with type "002", or "004" when the number starts with "6205"
     * (so "6205..." gives "004" and "6217..." gives "002"); other cards go to queryRelation on a
     * new thread.
     */
    public void handleRelationIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        IsoDep isoDep = IsoDep.get(tag);
        PbocCard pbocCard = new PbocCard(isoDep);
        isPbocCard = pbocCard.selectApp("00A4040008A000000333010106");
        relationBean = new RelationBean();
        if (isPbocCard) {
            try {
                cardNo = pbocCard.getCardNo("00A4040008A000000333010106");
                relationBean.cardNo = cardNo;
                relationBean.cardType = "002";
                if (cardNo.startsWith("6205")) {
                    relationBean.cardType = "004";
                }
                String hc = HttpRequests.toJson(relationBean);
                listener.showToast(hc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            qbCardReader = new QbCard(isoDep);
            try {
                // The info read here is only logged, and queryRelation starts even if this read
                // throws.
                String[] strings = qbCardReader.readCardInfo("00a40000023f00");
                LogUtil.error("cardType",strings.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Thread(this::queryRelation).start();
        }
    }

    @Override
    public void dispatchIntentResult(Intent intent, String cardNum, String amt, String randomData,String email, boolean isPboc) {
        isPbocCard = isPboc;
        amount = amt;
        LogUtil.error("wwwwwww", "readCardInfo:是否62-92:" + isPboc);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            // All-null results tell the view that the read failed.
            view.showExamResult(null, null, null, null, null, null, null, null,isPbocCard);
            LogUtil.error("CardInfoPresenter", "写卡闪卡,读卡异常了.....读卡异常了.....");
            return;
        }
        IsoDep isoDep = IsoDep.get(tag);
        // The card is probed only when the caller says it is not PBOC; a caller's true is trusted
        // as given.
        if (!isPboc) {
            pbocCardReader = new PbocCard(isoDep);
            try {
                isPbocCard = pbocCardReader.selectApp("00A4040008A000000333010106");
            } catch (Exception e) {
                view.showMessage(AndroidUtils.getString(R.string.card_read_error));
                return;
            }
        }
        if (isPbocCard) {
            LogUtil.error("wwwwwww", "readCardInfo:mNfcCardPboc是否为空:" + (pbocCardReader == null));
            pbocCardReader = new PbocCard(isoDep);
            try {
                String record = pbocCardReader.readLogRecords("00A4040008A000000333010106", 10);
                String balanceRecord = pbocCardReader.readRecordsUntilEnd("00A4040008A000000333010106", 10);
                // An empty log record is rejected before the card number is checked.
                if (TextUtils.isEmpty(record)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_read_error));
                    return;
                }
                String num = pbocCardReader.getCardNo("00A4040008A000000333010106");
                if (TextUtils.isEmpty(num)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_read_error));
                    return;
                } else if (!cardNum.equals(num)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_num_error));
                    return;
                }
                String data2 = pbocCardReader.readData("00A4040008A000000333010106");
                // For example "12.34" becomes 1234.0 and then "1234"; non-numeric input throws and
                // ends in the all-null result below.
                String atm = String.valueOf(Math.round(Double.parseDouble(amt) * 100));
                this.randomData = randomData;
                this.extraData = email;
                pbocCardReader.sendMacCommand("00A4040008A000000333010106", atm, randomData, sessionId);
                String sign = pbocCardReader.sendSignedCommand(atm, randomData,email, sessionId);
                // PBOC fills the sign, sessionId, data2, record and balanceRecord positions, while
                // the QB branch fills record, serial, tac, data2, data1 and a fixed string.
                view.showExamResult(null, null, null, sign, sessionId, data2, record, balanceRecord,isPbocCard);
            } catch (Exception e) {
                AppConstants.isoDepCard = null;
                view.showExamResult(null, null, null, null, null, null, null, null,isPbocCard);
                e.printStackTrace();
            }
        } else {
            qbCardReader = new QbCard(isoDep);
            try {
                String data1 = qbCardReader.readAllRecords();
                if (TextUtils.isEmpty(data1)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_read_error));
                    return;
                }
                String num = qbCardReader.getCardNo("00a40000023f01");
                if (TextUtils.isEmpty(num)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_read_error));
                    return;
                } else if (!cardNum.equals(num)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_num_error));
                    return;
                }
                String data2 = qbCardReader.getCounter("00a40000023f01");
                // Reads the amount field set above; "10.5" becomes 1050.0f and rounds to the int
                // 1050.
                int atm = Math.round(Float.valueOf(amount) * 100);
                String record = qbCardReader.readRecord();
                String serial = qbCardReader.readSerial();
                // The amount is passed in minor units as a decimal string, and the returned tac
                // goes to the view.
                String tac = qbCardReader.loadBalanceFor(atm + "");
                view.showExamResult(record, serial, tac, null, null, data2, data1, "data2",isPbocCard);
            } catch (Exception e) {
                AppConstants.isoDepCard = null;
                view.showExamResult(null, null, null, null, null, null, null, null,isPbocCard);
                LogUtil.error("CardInfoPresenter", "写卡闪卡,读卡异常了.....读卡异常了.....");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyStatus(String cardNum, String amt, String randomData,String email, boolean isPboc) {
        isPbocCard = isPboc;
        amount = amt;
        IsoDep isoDep = AppConstants.isoDepCard;
        // Null when dispatchIntent never stored a connection or a failed read cleared it.
        if (isoDep == null) {
            view.showExamResult(null, null, null, null, null, null, null, null,isPbocCard);
            return;
        }
        if (isPboc) {
            pbocCardReader = new PbocCard(AppConstants.isoDepCard);
            try {
                String record = pbocCardReader.readLogRecords("00A4040008A000000333010106", 10);
                String balanceRecord = pbocCardReader.readRecordsUntilEnd("00A4040008A000000333010106", 10);
                String num = pbocCardReader.getCardNo("00A4040008A000000333010106");
                if (TextUtils.isEmpty(num)) {
                    view.showLoading();
                    return;
                } else if (!cardNum.equals(num)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_num_error));
                    return;
                }
                String data2 = pbocCardReader.readData("00A4040008A000000333010106");
                // Same conversion as in dispatchIntentResult, for example "5" gives "500".
                String atm = String.valueOf(Math.round(Double.parseDouble(amt) * 100));
                this.randomData = randomData;
                this.extraData = email;
                pbocCardReader.sendMacCommand("00A4040008A000000333010106", atm, randomData, sessionId);
                String sign = pbocCardReader.sendSignedCommand(atm, randomData, email,sessionId);
                view.showExamResult(null, null, null, sign, sessionId, data2, record, balanceRecord,isPbocCard);
            } catch (Exception e) {
                e.printStackTrace();
                AppConstants.isoDepCard = null;
                LogUtil.error("readCardInfoContinue", e.getMessage());
                view.showLoading();
            }
        } else {
            qbCardReader = new QbCard(isoDep);
            try {
                String data1 = qbCardReader.readAllRecords();
                String num = qbCardReader.getCardNo("00a40000023f01");
                if (TextUtils.isEmpty(num)) {
                    view.showLoading();
                    return;
                } else if (!cardNum.equals(num)) {
                    view.showMessage(AndroidUtils.getString(R.string.card_num_error));
                    return;
                }
                String data2 = qbCardReader.getCounter("00a40000023f01");
                // For example "0.01" gives 1.
                int atm = Math.round(Float.valueOf(amount) * 100);
                String record = qbCardReader.readRecord();
                String serial = qbCardReader.readSerial();
                String tac = qbCardReader.loadBalanceFor(atm + "");
                view.showExamResult(record, serial, tac, null, null, data2, data1, "data2",isPbocCard);
            } catch (Exception e) {
                e.printStackTrace();
                AppConstants.isoDepCard = null;
                LogUtil.error("readCardInfoContinue", e.getMessage());
                view.showLoading();
            }
        }
    }

    @Override
    public void notifyResult(String data, String response1, String response2) {
        boolean intent = false;
        String tac = "";
        if (isPbocCard) {
            String res = "";
            try {
                // The two responses go to the card together, and only a reply ending in 9000 (the
                // ISO 7816 success status) lets the flow continue.
                res = pbocCardReader.sendConcat(response1, response2);
                if (res != null) {
                    LogUtil.error("外部认证doAuthenRes res:", res);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                view.showDetail(tac, "01");
                return;
            }
            if (!(res != null && res.endsWith("9000"))) {
                intent = true;
            } else {
                try {
                    // Uses the same amount conversion, randomData, extraData and sessionId as the
                    // read step so the retried command matches what was signed.
                    String amt = String.valueOf(Math.round(Double.parseDouble(amount) * 100));
                    res = pbocCardReader.sendWithMacRetry(response2, amt, randomData, extraData, sessionId);
                    if (res != null) {
                        LogUtil.error("第二次secondGACRse res:", res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showDetail(tac, "01");
                    return;
                }
                if (!(res != null && res.endsWith("9000"))) {
                    intent = true;
                } else {
                    // 写圈存卡
                    try {
                        res = pbocCardReader.sendQuietly(data);
                        if (res != null) {
                            LogUtil.error("写卡putDataRes res:", res);
                        }
                        // An empty write reply is reported as "-01", unlike the "01" used for a
                        // non-9000 reply.
                        if (TextUtils.isEmpty(res)) {
                            view.showDetail(tac, "-01");
                            return;
                        }
                        if (!(res != null && res.endsWith("9000"))) {
                            intent = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showDetail(tac, "-01");
                        return;
                    }
                }
            }
        } else {
            try {
                boolean isConnected = qbCardReader.isCardConnected();
                LogUtil.error("isConnected--->", isConnected + "");
                // A card that is no longer connected is reported as "01" without sending data.
                if (!isConnected) {
                    intent = true;
                } else {
                    String res = qbCardReader.transmitAndClose(data);
                    if (TextUtils.isEmpty(res)) {
                        view.showDetail(tac, "-01");
                        return;
                    }
                    if (!res.endsWith("9000")) {
                        intent = true;
                    } else {
                        // The tac is the first eight characters of the reply, upper-cased; for
                        // example "a1b2c3d4...9000" gives "A1B2C3D4".
                        tac = res.substring(0,8).toUpperCase();
                        LogUtil.error("-------> tac", tac);
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                view.showDetail(tac, "01");
                return;
            }
        }
        // A tac is present only on the QB success path; the PBOC path always reports an empty tac.
        view.showDetail(tac, intent ? "01" : "00");
    }

    /**
     * Runs on a background thread started by handleRelationIntent and maps prefixes to types: "62"
     * gives "004", "3105" gives "003", and anything else gives "001", so "31051234" gives "003".
     */
    private void queryRelation() {
        try {
            cardNo = qbCardReader.getCardNo("00a40000023f01");
            relationBean.cardNo = cardNo;
            if (cardNo.startsWith("62")) {
                relationBean.cardType = "004";
            } else if (cardNo.startsWith("3105")) {
                relationBean.cardType = "003";
            } else {
                relationBean.cardType = "001";
            }
            String hc = HttpRequests.toJson(relationBean);
            listener.showToast(hc);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
