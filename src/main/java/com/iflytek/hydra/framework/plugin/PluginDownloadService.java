package com.iflytek.hydra.framework.plugin;

import android.os.Environment;

import java.io.File;

/**
 * plugin download service
 */
public abstract class PluginDownloadService {
    /**
     * Each call returns a new MockService; no other implementation is returned.
     */
    public static PluginDownloadService getService() {
        return new MockService();
    }

    /**
     * download plugin with the plugin info
     * @param pluginInfo
     * @param callback
     */
    public abstract void downloadPlugin(PluginInfo pluginInfo, DownloadCallback callback);

    public interface DownloadCallback {
        /**
         * download plugin success
         * @param filePath plugin path
         */
        void onSuccess(String filePath);

        /**
         * download plugin fail
         * @param errorMsg
         */
        void onFail(String errorMsg);
    }

    /**
     * a mock service, just for test
     */
    public static class MockService extends PluginDownloadService {

        private MockService() {
        }

        @Override
        public void downloadPlugin(PluginInfo pluginInfo, DownloadCallback callback) {
            // With a null callback or plugin info the call returns silently, so no callback ever
            // fires.
            if (callback == null || pluginInfo == null) {
                return;
            }
            // Names match ignoring case, and the returned paths are fixed file names under the
            // external storage root. The callback fires synchronously on the calling thread.
            if (pluginInfo.pluginName.equalsIgnoreCase("TestPlugin0")) {
                callback.onSuccess(Environment.getExternalStorageDirectory().toString() + File.separator +
                        "testPlugin0.jar");
            } else if (pluginInfo.pluginName.equalsIgnoreCase("TestPlugin1")) {
                callback.onSuccess(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + "testplugin1.jar");
            } else {
                callback.onFail("plugin not exist");
            }
        }
    }

}
