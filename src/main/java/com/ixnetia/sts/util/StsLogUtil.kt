/*
 * Records only error messages. logD, logI and logW do nothing, while logE appends a line to a
 * per-day text file in the app's external cache directory. Date and time come from a single
 * calendar reading in the GMT+8 zone, with each part zero-padded to two digits. The file is named
 * yyyyMMdd.txt, and each line starts with yyyyMMddHHmmss, a colon and a tab.
 */
package com.ixnetia.sts.util

import android.content.Context

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone

object StsLogUtil {

  private const val TAG = "AHCASTS"

  fun logD(msg: String?) {
  }

  fun logI(msg: String?) {
  }

  fun logW(msg: String?) {
  }

  fun logE(context: Context, msg: String?) {
    // A null message writes nothing. An empty or blank message appends just a newline.
    msg?.let {
      try {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
        val year = calendar.get(Calendar.YEAR).toString()

        var month = (calendar.get(Calendar.MONTH) + 1).toString()
        // Calendar months are zero-based, hence the plus one; March gives 3, which becomes "03".
        month = if (month.length == 1) "0$month" else month

        var day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        day = if (day.length == 1) "0$day" else day

        // Without an external cache directory, the method returns before opening any file.
        val dir: File = context.externalCacheDir ?: return
        val file = File(dir, "$year$month$day.txt")
        // The file is opened in append mode, so each call adds to that day's file.
        val fileWriter = FileWriter(file, true)

        if (msg.isNotEmpty() && !msg.isBlank()) {
          var hour = calendar.get(Calendar.HOUR_OF_DAY).toString()
          hour = if (hour.length == 1) "0$hour" else hour

          var min = calendar.get(Calendar.MINUTE).toString()
          min = if (min.length == 1) "0$min" else min

          var sec = calendar.get(Calendar.SECOND).toString()
          sec = if (sec.length == 1) "0$sec" else sec
          fileWriter.write("$year$month$day$hour$min$sec:\t$msg\n")
        } else {
          fileWriter.write("\n")
        }
        fileWriter.flush()
        fileWriter.close()
      } catch (ex: IOException) {
        ex.printStackTrace()
      }
    }
  }
}
