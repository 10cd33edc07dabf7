/*
 * Shows the details and processing progress of one case and lets the user start an evaluation of
 * it. initData reads the case either from separate string extras, when the type extra is "1",
 * which also hides the evaluation controls, or from a serialized MyTransactionInfo. It then fills
 * the labels with reformatted times and posts a progress query whose reply reaches handleMessage
 * through handler and fills the progress list. The same evaluation check runs from the drop-down
 * menu and from the tv_name view: it rejects cases finished before the stop time, opens the
 * evaluation page only for listed state codes that are not yet evaluated and have a URL, and
 * otherwise shows a toast. An EvaluationCompleteEvent with value "Success" hides both evaluation
 * controls.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.logic.DataLogic;
import com.iflytek.oshall.ahzwfw.customview.popwindow.RegisterPopWindow;
import com.iflytek.oshall.ahzwfw.data.event.EvaluationCompleteEvent;
import com.iflytek.oshall.ahzwfw.data.model.MyTransactionDegree;
import com.iflytek.oshall.ahzwfw.data.model.MyTransactionInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMyTransactionDetailBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.TransactionDegreeAdapter;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的办件详情
 */
public class MyTransactionDetailActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {
    public ActivityMyTransactionDetailBinding binding;
    private Activity activity;
    private String name;
    private String startTime;
    private String endTime;
    private String stateCode;
    private String stopTime;
    private String accepttime;
    private String handleState;
    private int width;
    private MyTransactionInfo myTransaction;
    private String evaluationExist;
    private String projNo;
    private String serviceId;
    private TransactionDegreeAdapter transactionDegreeAdapter;
    private Handler handler;
    private DataLogic mDataLogic;
    private List<MyTransactionDegree> dgree;
    private RegisterPopWindow<String> mSpinerPopWindow;
    private List<String> list;
    private String hcpUrl;
    private String evaluateStatus;

    /**
     * Posts projNo as a form field; the reply is delivered to handler tagged 4248, which
     * handleMessage matches, so handler must already exist when this is called.
     */
    private void getDegree() {
        Map<String, String> params = new HashMap<>();
        params.put("projNo", projNo);
        WstRestClient.getInstance().apiRequest("/yztRest/queryProcessInfo", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler,
                4248);
    }

    /**
     * The popup is dismissed before acting; only position 0 has an action, and it is the only
     * entry initPPW adds.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //下拉弹出框
            mSpinerPopWindow.dismiss();

            switch (position) {
                case 0:
                    // Splitting yields seven state codes that allow evaluation; stateCode must
                    // match one exactly, and a null stateCode matches none.
                    List<String> mlist = Arrays.asList("0203,0501,0502,0505,0503,0504,0506".split(","));
                    boolean contains = mlist.contains(stateCode);
                    WstLogUtil.d("我的办件详情 state: " + stateCode);
                    // compareTime returns a string, and only the literal "false" blocks evaluation
                    // with a toast naming stopTime; any other result goes on to the state check.
                    if ("false".equals(TimeUtil.compareTime(endTime, stopTime))) {
                        WstToastUtil.showToast(activity, TimeUtil.parseTime(stopTime) + "之前办结的办件，暂不提供评价功能");
                    } else {
                        if (contains) {
                            // "1" in evaluateStatus marks the case as already evaluated; when it
                            // is not "1" but hcpUrl is blank, neither branch runs and nothing
                            // happens.
                            if (!"1".equals(evaluateStatus) && WstStringUtils.isNotBlank(hcpUrl)) {
                                Intent intent = new Intent(activity, CrossActivity.class);
                                intent.putExtra("extra_url", hcpUrl);
                                startActivity(intent);
                            } else if ("1".equals(evaluateStatus)) {
                                WstToastUtil.showToast(activity, "该办件已被评价过");
                            }
                        } else {
                            // For a state outside the list the toast names the current state, or
                            // reports the case as already evaluated when the state name is blank.
                            if (WstStringUtils.isNotBlank(handleState)) {
                                WstToastUtil.showToast(activity, "事项在" + handleState + "状态，暂不能评价");
                            } else {
                                WstToastUtil.showToast(activity, "该办件已被评价过");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A new popup is built on every tap, one third of the screen width measured in initData (a
     * 1080 px screen gives 360 px), and dropped below transactionItem at offsets 10 and 15.
     */
    private void initPPW() {
        list = new ArrayList<>();
        list.add("我要评价");
        mSpinerPopWindow = new RegisterPopWindow<String>(this, list, itemClickListener);
        mSpinerPopWindow.setWidth(width / 3);
        mSpinerPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinerPopWindow.showAsDropDown(binding.transactionItem, 10, 15);
    }

    @Override
    public View getInflater() {
        binding = ActivityMyTransactionDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs before the switch, so every message sent to this handler is expected to
        // carry a SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4248:
                if (soapResult.isFlag()) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type so Gson builds a list of
                    // MyTransactionDegree; the returned data must be a JSON array.
                    Type type = new TypeToken<List<MyTransactionDegree>>() {
                    }.getType();
                    dgree = gson.fromJson(soapResult.getData(), type);
                    // Each successful reply creates a new adapter, replacing whatever list was
                    // shown before.
                    transactionDegreeAdapter = new TransactionDegreeAdapter(this, dgree);
                    binding.lvDegree.setAdapter(transactionDegreeAdapter);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; the Handler here is
        // created with no subclass.
        return false;
    }

    @Override
    public void initData() {
        // Relies on activity having been set by initView before this runs.
        width = SystemUtils.getScreenWidthPx(activity);
        handler = new Handler(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Type "1" passes each field as its own extra; stopTime, evaluateStatus and hcpUrl are
            // not set in this branch and stay null.
            if ("1".equals(intent.getStringExtra("type"))) {
                binding.transactionItem.setVisibility(View.GONE);
                binding.tvName.setVisibility(View.GONE);
                name = intent.getStringExtra("name");
                startTime = intent.getStringExtra("startTime");
                endTime = intent.getStringExtra("endTime");
                accepttime = intent.getStringExtra("accepttime");
                handleState = intent.getStringExtra("handleState");
                evaluationExist = intent.getStringExtra("evaluationExist");
                stateCode = intent.getStringExtra("handleStateCode");
                projNo = intent.getStringExtra("projNo");
                serviceId = intent.getStringExtra("serviceId");

                binding.transactionTitle.setText("办件进度");
                binding.transactionPro.setVisibility(View.GONE);
                binding.transactionProNum.setText(projNo);
            } else {
                binding.tvName.setVisibility(View.VISIBLE);
                // This branch requires the banjian extra to hold a MyTransactionInfo, because its
                // getters are called without a check.
                myTransaction = (MyTransactionInfo) intent.getSerializableExtra("banjian");
                name = myTransaction.getServiceName();
                startTime = myTransaction.getApplyTime();
                endTime = myTransaction.getTransacttime();
                stopTime = myTransaction.getStopTime();
                handleState = myTransaction.getHandleStateName();
                accepttime = myTransaction.getAccepttime();
                evaluationExist = myTransaction.getEvaluate_exist();
                stateCode = myTransaction.getHandleStateCode();
                projNo = myTransaction.getProjNo();
                serviceId = myTransaction.getServiceId();
                evaluateStatus = myTransaction.getEvaluateStatus();
                hcpUrl = myTransaction.getHcpUrl();
            }
        }

        // Only non-blank values replace the layout's default texts.
        if ((WstStringUtils.isNotBlank(name))) {
            binding.transactionName.setText(name);
        }
        if ((WstStringUtils.isNotBlank(handleState))) {
            binding.transactionState.setText(handleState);
        }
        if ((WstStringUtils.isNotBlank(startTime))) {
            // Times arrive in the form yyyyMMddHHmmss and are shown as yyyy-MM-dd and HH:mm, with
            // two spaces between the date and the time.
            binding.transactionStartTime.setText(WstDateUtil.getDate(startTime,"yyyyMMddHHmmss","yyyy-MM-dd  HH:mm"));
        }
        if ((WstStringUtils.isNotBlank(endTime))) {
            binding.transactionEndTime.setText(WstDateUtil.getDate(endTime,"yyyyMMddHHmmss","yyyy-MM-dd  HH:mm"));
        }
        if ((WstStringUtils.isNotBlank(accepttime))) {
            binding.transactionHandleTime.setText(WstDateUtil.getDate(accepttime,"yyyyMMddHHmmss","yyyy-MM-dd  HH:mm"));
        }

        mDataLogic = new DataLogic(this, handler);
        // The query is issued only after handler has been created above, since the reply is routed
        // to it.
        getDegree();

        // The observer is bound to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        LiveEventBus.get(EvaluationCompleteEvent.class).observe(this, new Observer<EvaluationCompleteEvent>() {
            @Override
            public void onChanged(EvaluationCompleteEvent evaluationCompleteEvent) {
                if ("Success".equals(evaluationCompleteEvent.getEvaluationComplete())) {
                    if (binding != null) {
                        binding.transactionItem.setVisibility(View.GONE);
                        binding.tvName.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        activity = this;
        binding.transactionBack.setOnClickListener(this);
        // transactionItem opens the evaluation menu, while tvName runs the evaluation check
        // directly.
        binding.transactionItem.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transaction_back:
                // Only this button sets RESULT_OK; the system back key goes through onBackPressed
                // and sets no result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.transaction_item:
                initPPW();
                break;
            case R.id.tv_name:
                // The check runs only when isFastClick returns true; otherwise the tap is ignored.
                if (ClickCountUtil.isFastClick()) {
                    // These rules repeat the menu item at position 0, so a change to one must be
                    // copied to the other.
                    List<String> mlist = Arrays.asList("0203,0501,0502,0505,0503,0504,0506".split(","));
                    boolean contains = mlist.contains(stateCode);
                    WstLogUtil.d("我的办件详情 state: " + stateCode);
                    if ("false".equals(TimeUtil.compareTime(endTime, stopTime))) {
                        WstToastUtil.showToast(activity, TimeUtil.parseTime(stopTime) + "之前办结的办件，暂不提供评价功能");
                    } else {
                        if (contains) {
                            if (!"1".equals(evaluateStatus) && WstStringUtils.isNotBlank(hcpUrl)) {
                                Intent intent = new Intent(activity, CrossActivity.class);
                                intent.putExtra("extra_url", hcpUrl);
                                startActivity(intent);
                            } else if ("1".equals(evaluateStatus)) {
                                WstToastUtil.showToast(activity, "该办件已被评价过");
                            }
                        } else {
                            if (WstStringUtils.isNotBlank(handleState)) {
                                WstToastUtil.showToast(activity, "事项在" + handleState + "状态，暂不能评价");
                            } else {
                                WstToastUtil.showToast(activity, "该办件已被评价过");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setScreenState(Boolean isFullScreen, Boolean isHiddenVirtualKey) {
        super.setScreenState(true, false);
    }
}
