/*
 * A full-screen popup with a push-to-talk button that turns speech into a search string and hands
 * it to the VoiceSearchImp given at construction. Pressing the button asks for permission through
 * PermissionHandler, and only its success path calls doStartIat, which resets the stored results
 * and starts a recognizer. The listener passes each non-empty result to printResult, which files
 * the text under its "sn" key and rebuilds speechresult from every piece so far. On the last
 * result the text must be non-blank and at most 20 characters; then the window dismisses itself
 * and calls onVoiceResult. Releasing the button only restores the idle visuals.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogVoiceStartBinding;
import com.iflytek.oshall.ahzwfw.impl.VoiceSearchImp;
import com.iflytek.oshall.wst.StartVoiceHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceStartWindow extends PopupWindow implements View.OnClickListener{
    public DialogVoiceStartBinding binding;
    private HashMap<String, String> mIatResults;
    private Context context;
    //voice
    private SpeechRecognizer mIat;// 语音识别全局变量
    private String speechresult="";
    private boolean isStartSpeech=false;
    private VoiceSearchImp voiceSearchImp;
    private InputMethodManager mInputMethodManager;
    /**
     * Builds everything in init, so the binding and the result map exist before any touch can
     * reach doStartIat.
     */
    public VoiceStartWindow(Context context, VoiceSearchImp voiceSearchImp){
        super(context);
        this.context=context;
        this.voiceSearchImp=voiceSearchImp;
        init();
    }

    /**
     * Clearing the map and the string first keeps a new session from appending to the previous
     * session's text.
     */
    private void doStartIat(){
        mIatResults.clear();
        speechresult="";
        // appid
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
        // The recognizer returned by StartVoiceHandler is kept in mIat; all result handling
        // happens in the listener below, on the recognizer's callbacks.
        mIat= new StartVoiceHandler(context).setIatParam().doStartIat(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                WstLogUtil.d("开始说话");
                binding.progressBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(SpeechError arg0) {
                binding.progressBg.setVisibility(View.GONE);
            }

            @Override
            public void onEndOfSpeech() {
                binding.progressBg.setVisibility(View.GONE);
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                isStartSpeech=false;
                // An empty result string is never parsed, so it adds nothing to speechresult; the
                // isLast check below still runs for it.
                if(!results.getResultString().equals("")){
                    printResult(results);//解析语音搜索的回调
                }else{
                    WstToastUtil.showToast(context,"没听清，请再说一遍");
                    binding.progressBg.setVisibility(View.GONE);
                }
                // Only the final callback decides; earlier callbacks just accumulate text through
                // printResult.
                if (isLast) {
                    //语音搜索的回调以及todo
                    if(WstStringUtils.isBlank(speechresult)) {
                        WstToastUtil.showToast(context,"没听清，请再说一遍");
                        binding.progressBg.setVisibility(View.GONE);
                        return;
                    }
                    // A result of 21 characters or more shows a toast and returns, so the window
                    // stays open and nothing is passed to voiceSearchImp.
                    if(speechresult.length()>20){
                        WstToastUtil.showToast(context,"语音搜索最多支持20个字");
                        return;
                    }
                    WstLogUtil.d("SpeechSearch",speechresult);
                    binding.progressBg.setVisibility(View.GONE);
                    // Dismissing before the callback means onVoiceResult runs after the window has
                    // been asked to close.
                    VoiceStartWindow.this.dismiss();
                    voiceSearchImp.onVoiceResult(speechresult);
                }
            }

            @Override
            public void onVolumeChanged(int volume, byte[] arg1) {
                // Drawable levels run from 0 to 10000, so each volume step adds 400; a volume of
                // 10 gives level 4000 and a volume of 25 gives the full 10000.
                binding.progress.getDrawable().setLevel(volume*400);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

            }
        });
    }

    private void init(){
        binding = DialogVoiceStartBinding.inflate(LayoutInflater.from(context));
        // An insertion-ordered map makes the concatenation in printResult follow the order in
        // which pieces first arrived.
        mIatResults = new LinkedHashMap<>();
        setContentView(binding.getRoot());
        //设置宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //生成一个背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置可以获得焦点
        this.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        this.setTouchable(true);
        //设置点击外部可以关闭窗口
        this.setOutsideTouchable(true);
        binding.outWindow.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        // Returning true for every event keeps the button receiving ACTION_UP after ACTION_DOWN.
        binding.  voiceBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://用户按下按钮的事件
                        // The permission request is asynchronous; the listening UI below is shown
                        // at once, while recognition itself starts only if onSuccess is called.
                        new PermissionHandler(context).setPermissionContent(context.getResources().
                                getString(R.string.base_voice_permission_search))
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        doStartIat();
                                    }

                                    @Override
                                    public void onFiled() {
                                        isStartSpeech=false;
                                    }
                                }).getVoice();
                        WstImageUtil.loadDefaltImageWithoutCache(context, "",
                                R.drawable.voice_btn_speak, R.drawable.voice_btn_speak, binding.voiceBtn);
                        binding.tileWorning.setText(context.getResources().getString(R.string.listening));
                        binding.voiceWorning.setText(context.getResources().getString(R.string.searching));
                        binding.voiceWorning.setTextColor(context.getResources().getColor(R.color.color_ff5000));
                        binding.progressBg.setVisibility(View.VISIBLE);
                        binding.contentWorning.setVisibility(View.GONE);
                        break;
                    // Release changes only the button image, texts and progress visibility; it
                    // does not touch mIat.
                    case MotionEvent.ACTION_UP://松开事件
                        WstImageUtil.loadDefaltImageWithoutCache(context, "",
                                R.drawable.voice_btn_nospeak, R.drawable.voice_btn_nospeak, binding.voiceBtn);
                        binding.tileWorning.setText(context.getResources().getString(R.string.you_can_speak));
                        binding.voiceWorning.setText(context.getResources().getString(R.string.btn_speak));
                        binding.voiceWorning.setTextColor(context.getResources().getColor(R.color.color_999999));
                        binding.progressBg.setVisibility(View.GONE);
                        binding.contentWorning.setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Merges one recognition piece into speechresult. The text comes from
     * StartVoiceHandler.parseIatResult, and the key is the "sn" field. If the JSON fails to parse,
     * sn stays null and the piece is stored under the null key, which HashMap allows. A repeated
     * sn overwrites its earlier text. Example: sn 1 "你好" and sn 2 "世界" give "你好世界"; a later sn 2
     * "世界吗" replaces it, giving "你好世界吗".
     */
    private void printResult(RecognizerResult results) {
        String text = StartVoiceHandler.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        speechresult=resultBuffer.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.out_window:
                dismiss();
                break;
            case R.id.close_layout:
                dismiss();
                break;
        }
    }

}
