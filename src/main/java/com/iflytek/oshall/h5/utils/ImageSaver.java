/*
 * Writes a Bitmap as a JPEG into the shared Pictures/MyApp image collection and returns the new
 * content Uri, or null when a step fails. The entry is inserted first and then filled through an
 * output stream. On API 29 and later it is marked pending while being written and released
 * afterwards.
 */
package com.iflytek.oshall.h5.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

public class ImageSaver {
  private static final String TAG = "ImageSaver";

  public static Uri saveImageToMediaStore(ContentResolver contentResolver, Bitmap bitmap, String displayName) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");  // For Android 10+

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Pending entries stay hidden from other apps until IS_PENDING is set back to 0 once the
      // bytes are written.
      values.put(MediaStore.Images.Media.IS_PENDING, 1);
    }

    Uri uri = null;
    try {
      Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

      uri = contentResolver.insert(collection, values);
      if (uri == null) {
        throw new Exception("Failed to create new MediaStore Image Uri");
      }

      try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
        if (outputStream == null) {
          throw new Exception("Failed to open output stream");
        }

        // A quality of 100 is the highest JPEG setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          values.clear();
          // values is cleared so that this update changes only the pending flag.
          values.put(MediaStore.Images.Media.IS_PENDING, 0);
          contentResolver.update(uri, values, null, null);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
      // After a failure that follows the insert, the half-written entry is deleted so that no
      // empty image is left behind, and null is returned.
      if (uri != null) {
        try {
          contentResolver.delete(uri, null, null);
        } catch (Exception deleteException) {
          // the entry could not be removed, so its uri is still handed back
          deleteException.printStackTrace();
          return uri;
        }
      }
      uri = null;
    }

    return uri;
  }

}
