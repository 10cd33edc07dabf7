/*
 * Lets the page record and play audio through the shared PlayerManager and RecordManager
 * instances. Each entry method stores its JsMessage in its own field, then starts the manager call
 * with this plugin as the AudioCallback. The managers later report through callback, whose action
 * number picks which stored message gets the answer. A manager state other than 0 is treated as
 * busy, so playing and recording exclude each other, and both are stopped when the page changes.
 * Recording may first wait on a permission request and then resume from
 * onRequestPermissionsResult.
 */
package com.iflytek.hydra.framework.plugin.additional.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.additional.audio.handler.PlayerManager;
import com.iflytek.hydra.framework.plugin.additional.audio.handler.RecordManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音和播放的插件
 */
public class AudioPlugin extends HydraPlugin implements AudioCallback {
    /**
     * Ties the request made in requestRecordPermissionIfNeed to its answer in
     * onRequestPermissionsResult. Other request codes are ignored there.
     */
    private static final int RECORD_PERMS_REQUEST_CODE = 201;

    private static final String PARAM_FILE_PATH = "filePath";
    private static final String PARAM_AUDIO_FORMAT = "audioFormat";

    /**
     * Only the latest message of each kind is kept. A second call of the same method replaces the
     * stored one, and any later callback for that action answers the newer message.
     */
    private JsMessage mPlayJsMessage;
    private JsMessage mRecordJsMessage;
    private JsMessage mPlayListenJsMessage;
    private JsMessage mRecordListenJsMessage;
    private JsMessage mPlayStopJsMessage;
    private JsMessage mRecordStopJsMessage;

    static {
        // Runs once when the class is loaded, before any plugin instance can send a SysCode error.
        SysCode.bindErrorMessage();
    }

    public AudioPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 播放和录音过程中的一些关闭操作
     */
    private void destroyAudio() {
        // Stops only managers whose state is not 0, through the passive stop calls, which are
        // given no callback.
        if (PlayerManager.getInstance().getState() != 0) {
            PlayerManager.getInstance().passiveStopPlay();
        }
        if (RecordManager.getInstance().getState() != 0) {
            RecordManager.getInstance().passiveStopRecord();
        }
    }

    /**
     * 录音权限判定
     */
    private boolean requestRecordPermissionIfNeed() {
        // Returns true after starting a request so that startRecord stops there. If access is
        // granted, recording then begins from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            requestPermissions(RECORD_PERMS_REQUEST_CODE, permissions);
            return true; // Need permission
        } else {
            return false; // Permission has already allowed.
        }
    }

    private void sendCallback(JsMessage jsMessage, int code, String value, int status) {
        // Only code 10000 goes back as a result carrying the status. Any other code is sent as an
        // error with value as its text, and the status is dropped.
        if (code == 10000) {
            sendResult(jsMessage, new JsResult(code, value, status));
        } else {
            sendError(jsMessage, code, value);
        }
    }


    @Override
    public void callback(int action, int code, String value, int status) {
        // Action numbers map to stored messages: 0 play, 1 play listener, 2 play stop, 3 record, 4
        // record listener, 5 record stop. Any other action is ignored.
        switch (action) {
            case 0:
                sendCallback(mPlayJsMessage, code, value, status);
                break;
            case 1:
                sendCallback(mPlayListenJsMessage, code, value, status);
                break;
            case 2:
                sendCallback(mPlayStopJsMessage, code, value, status);
                break;
            case 3:
                sendCallback(mRecordJsMessage, code, value, status);
                break;
            case 4:
                sendCallback(mRecordListenJsMessage, code, value, status);
                break;
            case 5:
                sendCallback(mRecordStopJsMessage, code, value, status);
                break;
            default:
        }
    }

    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        // 切换 URL 时，保险起见释放录音与播放资源
        destroyAudio();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        HydraLog.d("onRequestPermissionResult: " + requestCode + " " + RECORD_PERMS_REQUEST_CODE);
        if (requestCode == RECORD_PERMS_REQUEST_CODE) {
            // An empty grant array, as after an interrupted dialog, counts as a denial and answers
            // the stored record message with NO_RECORD_PERMISSION.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The format set in startRecord is still held by the RecordManager instance, so
                // this delayed start uses it.
                RecordManager.getInstance().startRecord(this);
            } else {
                sendError(mRecordJsMessage, JsResult.NO_RECORD_PERMISSION);
            }
        }
    }

    public void playListener(JsMessage message) {
        // Action 1 callbacks answer this message until another playListener call replaces it.
        mPlayListenJsMessage = message;
        PlayerManager.getInstance().listenPlaying(this);
    }

    public void recordListener(JsMessage message) {
        // Action 4 callbacks answer this message until another recordListener call replaces it.
        mRecordListenJsMessage = message;
        RecordManager.getInstance().listenRecording(this);
    }

    public void startPlay(JsMessage message) {
        // The message is stored before the checks, so error replies and later action 0 callbacks
        // both reach it.
        mPlayJsMessage = message;
        JSONObject params = message.parameters;
        // 录音中不能播放声音
        if (RecordManager.getInstance().getState() != 0) {
            sendError(mPlayJsMessage, SysCode.PLAY_WHILE_RECORDING);
            return;
        }

        // A missing or JSON-null filePath fails as ARGUMENT_MISSING, and an empty string is caught
        // by the second check with the same error.
        if (params.isNull(PARAM_FILE_PATH)) {
            sendError(mPlayJsMessage, JsResult.ARGUMENT_MISSING, PARAM_FILE_PATH);
            return;
        }

        String filePath = null;
        try {
            filePath = params.getString(PARAM_FILE_PATH);
        } catch (JSONException e) {
            // Ignored
        }
        if (TextUtils.isEmpty(filePath)) {
            sendError(mPlayJsMessage, JsResult.ARGUMENT_MISSING, PARAM_FILE_PATH);
            return;
        }

        PlayerManager.getInstance().startPlay(this, filePath);
    }

    public void startRecord(JsMessage message) throws JSONException {
        mRecordJsMessage = message;
        JSONObject params = mRecordJsMessage.parameters;
        // 播放中不能录音
        if (PlayerManager.getInstance().getState() != 0) {
            sendError(mRecordJsMessage, SysCode.RECORD_WHILE_PLAYING);
            return;
        }

        // The format is set before the permission check, so it also applies when recording starts
        // after the user grants access.
        if (!params.isNull(PARAM_AUDIO_FORMAT)) {
            RecordManager.getInstance().setFormat(params.getString(PARAM_AUDIO_FORMAT));
        }

        if (requestRecordPermissionIfNeed()) {
            HydraLog.d("Need to request record permission");
            return;
        }
        RecordManager.getInstance().startRecord(this);
    }

    public void stopPlay(JsMessage message) {
        // Stored so that the manager's action 2 callback answers this stop request rather than the
        // original play request.
        mPlayStopJsMessage = message;
        PlayerManager.getInstance().stopPlay(this);
    }

    public void stopRecord(JsMessage message) {
        // Stored so that the action 5 callback answers this stop request rather than the
        // startRecord message.
        mRecordStopJsMessage = message;
        RecordManager.getInstance().stopRecord(this);
    }
}
