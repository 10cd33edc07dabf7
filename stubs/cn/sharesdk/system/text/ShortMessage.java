/*
 * Stand-in for ShareSDK (not served): the text-message platform. It needs no client check; the share opens the
 * system's message composer with the text, and fails to the listener when the device has none.
 */
package cn.sharesdk.system.text;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return null;
    }

    @Override
    protected Intent buildShareIntent(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        Intent text = super.buildShareIntent(params);
        intent.putExtra("sms_body", text.getStringExtra(Intent.EXTRA_TEXT));
        return intent;
    }
}
