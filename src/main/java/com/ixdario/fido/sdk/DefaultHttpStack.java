package com.ixdario.fido.sdk;

import com.iflytek.mobilex.volley.HurlStack;

/**
 * The HTTP stack {@link VolleyHttpClient}'s queue uses: HttpURLConnection.
 */
public class DefaultHttpStack extends HurlStack {
}
