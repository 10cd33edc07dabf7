/*
 * Exposes a "get" call to JavaScript that lets the user pick one contact and replies with it as
 * JSON. get checks READ_CONTACTS; if it is missing, get requests it and onRequestPermissionsResult
 * carries on from there. Once permission is held, the system contact picker opens.
 * onActivityResult passes the picked URI to ContactFinder and later answers with the contact, with
 * error 60007 when none is found, or with a cancel. The pending JsMessage lives in a single field,
 * so only the latest get call gets the reply.
 */
package com.iflytek.hydra.framework.plugin.additional.contacts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.JsonHelper;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import org.json.JSONException;

public class ContactsPlugin extends HydraPlugin {
    private static final String METHOD_GET = "get";
    private static final String PLUGIN_NAME = "ContactsPlugin";
    private static final int REQUEST_GET_CONTACTS = 1;
    private static final int REQUEST_PERMISSIONS_READ_CONTACTS = 9531;
    /**
     * Set by each get call and read by every reply path; a second get before the first finishes
     * overwrites it.
     */
    private JsMessage mGetContactJsMessage;

    public ContactsPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this.mContext, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionBeforeMarshmallow() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor cursorQuery = this.mContext.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
        if (cursorQuery == null || cursorQuery.isClosed()) {
            return;
        }
        cursorQuery.close();
    }

    private void startContactsPage() {
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        // REQUEST_GET_CONTACTS is matched in onActivityResult.
        startActivityForResult(intent, REQUEST_GET_CONTACTS);
    }

    public void get(JsMessage jsMessage) throws JSONException {
        this.mGetContactJsMessage = jsMessage;
        if (!hasPermission()) {
            String[] strArr = {"android.permission.READ_CONTACTS"};
            // onRequestPermissionsResult matches request code 9531 to resume this call.
            requestPermissions(REQUEST_PERMISSIONS_READ_CONTACTS, strArr);
            return;
        }
        requestPermissionBeforeMarshmallow();
        startContactsPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK answers CANCEL (10007). An OK result with a request
        // code other than REQUEST_GET_CONTACTS sends no reply.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GET_CONTACTS) {
                // The lookup runs on a background task, so the reply is sent later from onReceived
                // rather than before this method returns.
                new ContactFinder().find(this.mContext, intent.getData(), new ContactResponse() {
                    @Override
                    public void onReceived(Contact contact) {
                        AppLog.i("ContactsPlugin", "contact=" + contact);
                        if (contact == null) {
                            ContactsPlugin contactsPlugin = ContactsPlugin.this;
                            contactsPlugin.sendError(contactsPlugin.mGetContactJsMessage, 60007);
                            return;
                        }
                        ContactsPlugin contactsPlugin2 = ContactsPlugin.this;
                        contactsPlugin2.sendResult(contactsPlugin2.mGetContactJsMessage, JsResult.OK, JsonHelper.toJson(contact));
                    }
                });
            }
        } else {
            sendError(this.mGetContactJsMessage, JsResult.CANCEL);
        }
        // The superclass hook runs on every path, after the reply or the lookup has been started.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (REQUEST_PERMISSIONS_READ_CONTACTS != requestCode) {
            return;
        }
        // Only the first result is checked because exactly one permission was requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startContactsPage();
        } else {
            // A denial, or an empty grant array, answers NO_CONTACTS_PERMISSION.
            sendError(this.mGetContactJsMessage, JsResult.NO_CONTACTS_PERMISSION);
        }
    }
}
