/*
 * Looks up a contact's name and first phone number from a contact URI off the main thread and
 * hands the result to a ContactResponse. find starts an AsyncTask. Its background step reads the
 * contact row, then queries the phone table by that contact's id. onPostExecute passes the
 * Contact, or null when nothing was found, back on the main thread.
 */
package com.iflytek.hydra.framework.plugin.additional.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

public class ContactFinder {
    /**
     * Holds the most recent task; each call to find replaces it.
     */
    private FindContact mFindTask = null;

    public static class FindContact extends AsyncTask<Void, Void, Contact> {
        private Context mContext;
        private Uri mUri;
        private ContactResponse mResponse = null;

        public FindContact(Context context, Uri uri, ContactResponse contactResponse) {
            this.mContext = context;
            this.mUri = uri;
            this.mResponse = contactResponse;
        }

        private Contact getPhoneContact(Context context, Uri uri) {
            if (uri == null) {
                return null;
            }
            ContentResolver contentResolver = context.getContentResolver();
            // A null projection returns every column; only the first row is read.
            Cursor cursorQuery = contentResolver.query(uri, null, null, null, null);
            Contact contact = null;
            if (cursorQuery != null && !cursorQuery.isClosed()) {
                if (cursorQuery.moveToFirst()) {
                    int columnIndex = cursorQuery.getColumnIndex("display_name");
                    contact = new Contact();
                    contact.setName(cursorQuery.getString(columnIndex));
                    String string = cursorQuery.getString(cursorQuery.getColumnIndex("_id"));
                    // Phone rows are matched on contact_id against the contact's _id, and only the
                    // first row's data1 is used; with no phone rows, the number is never set.
                    Cursor cursorQuery2 = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=?", new String[]{string}, null);
                    if (cursorQuery2 != null && !cursorQuery2.isClosed()) {
                        if (cursorQuery2.moveToFirst()) {
                            contact.setPhoneNum(cursorQuery2.getString(cursorQuery2.getColumnIndex("data1")));
                        }
                        cursorQuery2.close();
                    }
                }
                cursorQuery.close();
            }
            // Null when the URI is null, the query returns no cursor, or it has no rows.
            return contact;
        }

        @Override // android.os.AsyncTask
        public Contact doInBackground(Void... voidArr) {
            return getPhoneContact(this.mContext, this.mUri);
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Contact contact) {
            this.mResponse.onReceived(contact);
        }
    }

    public void find(Context context, Uri uri, ContactResponse contactResponse) {
        this.mFindTask = new FindContact(context, uri, contactResponse);
        FindContact findContact = this.mFindTask;
        Void[] voidArr = new Void[0];
        findContact.execute(voidArr);
    }
}
