/*
 * Outcome callbacks: plain success, an error message, or a JSON response.
 */
package com.cylalix.hftsdk.interfa;

import org.json.JSONObject;

public interface ResultListener {



    void onSuccess();



    void onError(String msg);



    void onResponse(JSONObject response);


}
