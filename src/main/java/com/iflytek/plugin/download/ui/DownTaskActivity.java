/*
 * Builds one row per distinct URL from the launching intent, starts a download for each through
 * the shared manager, and keeps the row's text and buttons in step with that task. Each TaskRow is
 * both the view holder and the task's progress callback, so the downloader pushes status and
 * percent straight into it. The buttons send pause, resume or cancel by URL to the manager, and
 * the row's status field decides which one the toggle sends. The download database is set up
 * before any task is added.
 */
package com.iflytek.plugin.download.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.plugin.download.downloader.FileDownloader;
import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下载任务页：下载 "urllist" 中的地址到 "mDownloadDir"（"overrideFile" 为 true 时覆盖同名文件），
 * 每个任务一行，显示进度并可暂停、继续与取消。
 */
public class DownTaskActivity extends Activity {
    public static final String EXTRA_URL_LIST = "urllist";
    public static final String EXTRA_DOWNLOAD_DIR = "mDownloadDir";
    public static final String EXTRA_OVERRIDE_FILE = "overrideFile";

    /**
     * These codes are compared with DownloadResponse.getStatus(); any other value, including the
     * initial 0, shows as waiting.
     */
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_FINISHED = 2;
    private static final int STATUS_FAILED = 3;
    private static final int STATUS_CANCELLED = 4;
    private static final int STATUS_PAUSED = 5;

    /**
     * Keyed by URL: the LinkedHashMap keeps rows in intent order and lets duplicates be skipped.
     */
    private final Map<String, TaskRow> mRows = new LinkedHashMap<>();

    private final class TaskRow implements DownloadTaskCallback {
        final String url;
        final TextView text;
        final Button toggle;
        final Button cancel;
        /**
         * Starts at 0, so a new row shows the waiting text with both buttons enabled until the
         * first callback.
         */
        int status;

        TaskRow(String url) {
            this.url = url;
            text = new TextView(DownTaskActivity.this);
            toggle = new Button(DownTaskActivity.this);
            cancel = new Button(DownTaskActivity.this);
            cancel.setText("取消");
            toggle.setText("暂停");
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paused and failed tasks resume; any other state, including waiting, is sent
                    // a pause.
                    if (status == STATUS_PAUSED || status == STATUS_FAILED) {
                        DownLoaderManger.getInstance().resumeDownloadTask(TaskRow.this.url);
                    } else {
                        DownLoaderManger.getInstance().pauseDownloadTask(TaskRow.this.url);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownLoaderManger.getInstance().cancelDownloadTask(TaskRow.this.url);
                    // The row is marked cancelled at once instead of waiting for a callback;
                    // render(null) drops the file name and percent and shows the URL again.
                    status = STATUS_CANCELLED;
                    render(null);
                }
            });
            render(null);
        }

        @Override
        public void callback(DownloadResponse response) {
            // Each callback replaces the local status, so a later report from the task wins over a
            // local cancel.
            status = response.getStatus();
            render(response);
        }

        void render(DownloadResponse response) {
            // Falls back to the URL when there is no response or it carries no file name.
            String name = response == null || TextUtils.isEmpty(response.getFileName()) ? url : response.getFileName();
            String progress = response == null ? "" : " " + response.getProcess() + "%";
            text.setText(name + "\n" + statusText(status) + progress);
            toggle.setText(status == STATUS_PAUSED || status == STATUS_FAILED ? "继续" : "暂停");
            // Finished and cancelled are end states: both buttons are disabled and stay so unless
            // a later callback sets another status.
            boolean active = status != STATUS_FINISHED && status != STATUS_CANCELLED;
            toggle.setEnabled(active);
            cancel.setEnabled(active);
        }
    }

    private static String statusText(int status) {
        switch (status) {
            case STATUS_DOWNLOADING:
                return "下载中";
            case STATUS_FINISHED:
                return "已完成";
            case STATUS_FAILED:
                return "下载失败";
            case STATUS_CANCELLED:
                return "已取消";
            case STATUS_PAUSED:
                return "已暂停";
            default:
                return "等待中";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载任务");
        DbHelper.init(getApplicationContext());

        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URL_LIST);
        String downloadDir = getIntent().getStringExtra(EXTRA_DOWNLOAD_DIR);
        boolean overrideFile = getIntent().getBooleanExtra(EXTRA_OVERRIDE_FILE, false);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels; at density 2.0 the padding is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);

        // With no URL list or no target directory, only a placeholder is shown and no task is
        // started.
        if (urls == null || TextUtils.isEmpty(downloadDir)) {
            TextView empty = new TextView(this);
            empty.setText("没有下载任务");
            list.addView(empty);
            return;
        }
        for (String url : urls) {
            // Empty URLs are skipped, and a repeated URL would replace its earlier row in the map,
            // so only its first use gets a row and a download.
            if (TextUtils.isEmpty(url) || mRows.containsKey(url)) {
                continue;
            }
            TaskRow row = new TaskRow(url);
            mRows.put(url, row);
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.addView(row.text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            line.addView(row.toggle);
            line.addView(row.cancel);
            list.addView(line);
            // The row itself is passed as the callback, so this task's progress reaches only its
            // own row.
            FileDownloader downloader = new FileDownloader(new FileInfo(url, downloadDir), row);
            DownLoaderManger.getInstance().addTask(downloader, overrideFile);
        }
    }
}
