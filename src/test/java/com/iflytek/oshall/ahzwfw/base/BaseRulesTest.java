/*
 * Checks the shared helpers the screens rely on by asserting fixed inputs against expected
 * outputs: string masking and HTML stripping, date arithmetic and wait formatting, typed
 * preferences and their defaults, the SM3, SM4 and AES helpers, and the crash handler. It runs
 * under Robolectric so that the preferences and the activity get an application context. The crash
 * test replaces the process-wide default uncaught-exception handler and puts the old one back
 * afterwards.
 */
package com.iflytek.oshall.ahzwfw.base;

import static com.iflytek.oshall.ahzwfw.AppTestSupport.app;
import static com.iflytek.oshall.ahzwfw.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.oshall.ahzwfw.core.handler.ExceptionHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.wst.base.data.WstCode;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.sm.SM4Utils;
import com.iflytek.oshall.wst.base.utils.sm.Sm3Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The rules of the shared layer that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void stringRules() {
        assertTrue(WstStringUtils.isBlank(" \t"));
        assertFalse(WstStringUtils.isEmpty(" "));
        assertEquals("张*", WstStringUtils.hideString("张三", 1, 0));
        // The first 3 and last 4 characters stay and the 4 between are masked; with "ab", 1 kept
        // at each end leaves nothing to mask, so it comes back unchanged.
        assertEquals("139****5678", WstStringUtils.hideString("13912345678", 3, 4));
        assertEquals("ab", WstStringUtils.hideString("ab", 1, 1));
        assertEquals("社保查询", FilterHtmlUtil.delHTMLTag("<font color='red'>社保</font>查询"));
    }

    @Test
    public void dateRules() {
        // 2024 is a leap year, so 28 Feb to 1 Mar spans the 29th: 28→29→1 gives 2 days, and adding
        // one day to the 28th lands on the 29th.
        assertEquals(2, WstDateUtil.timeDifference("20240228", "20240301"));
        assertEquals("20240229", WstDateUtil.addDays("20240228", "yyyyMMdd", 1));
        assertEquals("03-01", WstDateUtil.getDate("202403011530", "yyyyMMddHHmm", "MM-dd"));
        // Text that does not parse with the pattern comes back as given.
        assertEquals("刚才", WstDateUtil.getDate("刚才", "yyyyMMddHHmm", "MM-dd"));
        // 3661 s is 1 h 1 min 1 s; the leftover second rounds the minutes up to 2.
        assertEquals("1小时2分钟", TimeUtil.showTime("3661", "s"));
        assertEquals(0, TimeUtil.stringTimeToLong("not a time", "yyyy-MM-dd"));
    }

    @Test
    public void aWaitInSecondsIsShownRoundedUpToWholeMinutes() {
        assertEquals("1小时1分钟", TimeUtil.showTime("3660", "s"));
        // 3599 s is 59 min 59 s, which rounds up to 60 min and is still shown as 1小时0分钟.
        assertEquals("1小时0分钟", TimeUtil.showTime("3599", "s"));
    }

    @Test
    public void preferencesKeepTypedValuesWithDefaults() {
        assertEquals("", WstPreferencesUtils.getString(app(), "base_missing"));
        assertTrue(WstPreferencesUtils.getBoolean(app(), "base_missing", true));
        WstPreferencesUtils.setInt(app(), "base_count", 3);
        // 1L << 40 is beyond the int range, so reading it back proves it was stored as a long.
        WstPreferencesUtils.setLong(app(), "base_time", 1L << 40);
        assertEquals(3, WstPreferencesUtils.getInt(app(), "base_count"));
        assertEquals(1L << 40, WstPreferencesUtils.getLong(app(), "base_time"));
        // With a null context nothing is stored, and a read gives back the default it was passed.
        assertFalse(WstPreferencesUtils.setString(null, "base_x", "y"));
        assertEquals("d", WstPreferencesUtils.getString(null, "base_x", "d"));
    }

    @Test
    public void cryptoHelpersGiveTheStandardAnswersAndRoundTrip() {
        // SM3 of "abc": the example of GB/T 32905
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", Sm3Utils.encrypt("abc"));
        // SM4-CBC with the gateway key and IV, as openssl computes it
        String sm4 = SM4Utils.encryptData_CBC("340104199001011234", SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV);
        assertEquals("Y0L5NR+HrZ2xO2pveRL/Y8ERY3zCgmI8IeznpohdsRE=", sm4);
        assertEquals("340104199001011234", SM4Utils.decryptData_CBC(sm4, SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV));
        // Input that is not valid ciphertext yields null rather than an exception.
        assertNull(SM4Utils.decryptData_CBC("not base64 cipher", SM4Utils.SM4_SECRET_KEY, SM4Utils.SM4_IV));
        String aes = AESUtil.encryptAES("中文 text", "KEY_PLACEHOLDER1", "KEY_PLACEHOLDER1");
        assertEquals("中文 text", AESUtil.decryptAES(aes, "KEY_PLACEHOLDER1", "KEY_PLACEHOLDER1"));
    }

    @Test
    public void crashOnAnyThreadIsWrittenToTheErrorLogAndClosesTheApp() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Setting up the welcome screen installs the app's handler as the default for all
            // threads.
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
            assertFalse(welcome.isFinishing());

            Thread worker = new Thread(() -> {
                throw new IllegalStateException("base crash 42");
            });
            worker.start();
            // The join is bounded so that a handler which never returns cannot hang the test.
            worker.join(10_000);

            File log = new File(WstCode.FILE_PATH.ERROR_LOG);
            // The log is written off the test thread, so the test idles until the message appears.
            idleUntil(() -> log.exists() && readText(log).contains("base crash 42"));
            assertTrue(welcome.isFinishing());
        } finally {
            // Restores the previous handler so that later tests do not run with the app's crash
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing or unreadable file reads as empty, so the wait condition stays false
            // instead of throwing.
            return "";
        }
    }
}
