/*
 * Stand-in for the repackaged lzyzsd JsBridge (not served): the bridge web view; the code here uses it only as a
 * WebView in a layout, so it adds nothing to WebView.
 */
package cntrust.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
