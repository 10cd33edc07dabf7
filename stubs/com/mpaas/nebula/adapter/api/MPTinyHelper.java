/*
 * Stand-in for the mPaaS Nebula adapter (not served): mini-program (tiny app) helpers. A debug QR code of the mPaaS
 * IDE names a mini program; the mini-program runtime and the IDE link are not rebuilt, so the stand-in opens the
 * container page as a tiny app with the code's parameters (e.g. "appId") and no content.
 */
package com.mpaas.nebula.adapter.api;

import android.net.Uri;
import android.os.Bundle;

public final class MPTinyHelper {

    private static final MPTinyHelper INSTANCE = new MPTinyHelper();

    private MPTinyHelper() {
    }

    public static MPTinyHelper getInstance() {
        return INSTANCE;
    }

    public void launchIdeQRCode(Uri uri, Bundle bundle) {
        if (uri == null) {
            return;
        }
        Bundle params = bundle != null ? new Bundle(bundle) : new Bundle();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
            }
        }
        MPNebula.open(params, true);
    }
}
