/*
 * Picks a contact through the system contact picker and hands one of its phone numbers to a
 * listener. launchContactPicker starts the picker, and the activity must forward its result to
 * onActivityResult. That method reads the contact's display name and collects the contact's
 * numbers with queryPhoneNumbers as "label:number" strings, using labels from mapPhoneType. It
 * delivers the number at once when the contact has one or none, or after the user taps one in a
 * dialog. contactName, phoneType, selectedIndex and dialog keep state from the latest pick.
 */
package com.cylalix.hftsdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactPicker {

    public Activity activity;

    public AlertDialog dialog;

    public String contactName = "";
    /**
     * Overwritten for every number read by queryPhoneNumbers, so after a query it holds the label
     * of the last row.
     */
    public String phoneType = "其他";
    /**
     * Only changed when the user taps an item in the dialog; a single-number pick leaves the
     * previous value.
     */
    public int selectedIndex = 0;

    public ContactPicker(Activity activity) {
        this.activity = activity;
    }

    public void launchContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The activity's own onActivityResult receives request code 20 and must pass the data on
        // to this class's onActivityResult.
        activity.startActivityForResult(intent, 20);
    }



    /**
     * Only a null data Intent stops this method; requestCode and resultCode are not consulted, so
     * the caller chooses which results to pass in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, PhoneSelectListener listener) {
        if (data == null) return;

        Uri contactUri = data.getData();

        Cursor cursor = activity.getContentResolver().query(contactUri, null, null, null, null);
        // Moves to the picked contact's row; the name, HAS_PHONE_NUMBER and _ID columns are all
        // read from this row.
        cursor.moveToFirst();

        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        List<String> phoneNumbers = queryPhoneNumbers(cursor);
        // With an empty list deliverPhoneNumber returns without calling the listener; with one
        // number it delivers index 0.
        if (phoneNumbers.size() <= 1) {
            // 只有一个号码，直接返回
            deliverPhoneNumber(phoneNumbers, 0, listener);
        } else {
            // 多号码，弹出选择框
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Items keep the "label:number" form, so the dialog shows each number's label, in the
            // same order as phoneNumbers.
            String[] items = phoneNumbers.toArray(new String[phoneNumbers.size()]);
            dialog = builder.setTitle(contactName)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedIndex = which;
                            deliverPhoneNumber(phoneNumbers, which, listener);
                            // Uses the outer field rather than the shadowing dialog parameter.
                            ContactPicker.this.dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Expects the cursor on a contact row; queries the Phone table filtered by that contact's _ID
     * and returns one "label:number" string per row in cursor order, or an empty list when
     * HAS_PHONE_NUMBER is 0 or the query has no rows.
     */
    public final List<String> queryPhoneNumbers(Cursor cursor) {
        int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        List<String> phoneList = new ArrayList<>();

        if (hasPhone > 0) {
            // 查询电话信息
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phoneCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null, null);
            if (phoneCursor.moveToFirst()) {
                while (!phoneCursor.isAfterLast()) {
                    int phoneColumn = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int phoneTypeColumn = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    String t = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    // The TYPE column is read as a string and mapped to a label, updating the
                    // shared phoneType field.
                    phoneType = mapPhoneType(t);
                    String phoneNumber = phoneCursor.getString(phoneColumn);
                    phoneList.add(phoneType + ":" + phoneNumber);
                    phoneCursor.moveToNext();
                }
                if (!phoneCursor.isClosed()) {
                    phoneCursor.close();
                }
            }


        }
        return phoneList;


    }

    /**
     * Maps a Phone TYPE code held as a string to a Chinese label, for example "2" becomes "手机" and
     * "18" becomes "单位寻呼机"; null or any unlisted code falls back to "其他".
     */
    public final String mapPhoneType(String type) {
        if (type != null) {
            switch (type) {
                case "2":
                    return "手机";
                case "1":
                    return "住宅";
                case "3":
                    return "单位";
                case "4":
                    return "单位传真";
                case "5":
                    return "住宅传真";
                case "18":
                    return "单位寻呼机";
                case "6":
                    return "寻呼机";
            }
        }
        return "其他";
    }

    /**
     * Splits the chosen "label:number" entry on ":" and passes only the number part, so "手机:12345"
     * yields "12345"; index must lie within the list, and a null listener makes this a no-op.
     */
    public final void deliverPhoneNumber(List<String> phoneNumbers, int index, PhoneSelectListener listener) {
        if (phoneNumbers == null || phoneNumbers.size() <= 0) {
            return;
        }
        String s = phoneNumbers.get(index);
        String[] split = s.split(":");
        if (listener != null) {
            listener.onPhoneSelected(split[1]);
        }
    }

    /**
     * Receives the bare number, without its type label.
     */
    public interface PhoneSelectListener {
        void onPhoneSelected(String phoneNumber);
    }

}
