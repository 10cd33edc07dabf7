/*
 * Static helpers for the player: the API level parsed once at class load, TLS trust objects that
 * defer to the platform's default certificate and hostname checks, the physical screen size, and
 * millisecond-to-clock formatting. getRealScreenSize chooses its method through
 * supportsRealMetrics, which reads SDK_VERSION.
 */
package com.iflytek.croods.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class VideoUtils {

	/**SDK版本号解析失败时的默认值*/
	public static final int DEFAULT_SDK = Integer.MAX_VALUE;
	
	/**SDK版本号*/
	public static final int SDK_VERSION;
	
	//获取SDK_VERSION
	static{
		// Build.VERSION.SDK is a string; if it does not parse, SDK_VERSION becomes
		// Integer.MAX_VALUE, which makes supportsRealMetrics report true.
		int ver = DEFAULT_SDK;
		try{
			ver = Integer.parseInt(Build.VERSION.SDK);
			
		}catch(Exception e){
		}finally{
			// Assigned in finally so the blank final gets its value on every path.
			SDK_VERSION = ver;
		}
	}

	public static class TrustAllHostnameVerifier implements HostnameVerifier {

		@Override
		public boolean verify(String hostname, SSLSession session) {
			// Delegates to the platform's default verifier, so hostnames are checked as
			// HttpsURLConnection does by default.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}

	/**
	 * 证书
	 */
	public static class TrustAllTrustManager implements X509TrustManager {

		/**
		 * Fetches the platform's default X509 trust manager, built from a null KeyStore so the
		 * system CA store is used; it is rebuilt on every check, and setup failures surface as
		 * CertificateException.
		 */
		private static X509TrustManager defaultTrustManager() throws CertificateException {
			try {
				TrustManagerFactory tmf = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						return (X509TrustManager) tm;
					}
				}
			} catch (GeneralSecurityException e) {
				throw new CertificateException(e);
			}
			throw new CertificateException("No default X509TrustManager");
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			defaultTrustManager().checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			defaultTrustManager().checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			try {
				return defaultTrustManager().getAcceptedIssuers();
			} catch (CertificateException e) {
				// With no default manager available, an empty issuer list is returned instead of
				// an exception.
				return new X509Certificate[0];
			}
		}
	}

	/**
	 * 创建使用系统默认证书校验的SSLSocketFactory
	 *
	 * @return
	 */
	public static SSLSocketFactory createTrustAllSocketFactory() {
		SSLSocketFactory factory = null;
		try {
			final SSLContext sslContext = SSLContext
					.getInstance("TLS");
			// The context trusts what the platform default trust manager trusts, through the
			// delegating manager above.
			final TrustManager[] managers = new TrustManager[]{new TrustAllTrustManager()};
			sslContext.init(null,
					managers,
					new SecureRandom());
			factory = sslContext.getSocketFactory();
		} catch (final Exception e) {
		}
		// Null when the TLS context cannot be created or initialised, since exceptions are
		// swallowed; callers must check.
		return factory;
	}

    /**
     * 取得屏幕真实大小
     * @param context
     * @return
     */
	@TargetApi(17)
	public static int[] getRealScreenSize(Context context) {
        WindowManager winMgr = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = winMgr.getDefaultDisplay();
        int[] result = new int[2];
        //新方式(4.2以上)
        DisplayMetrics metrics = new DisplayMetrics();
        // From API 17 getRealMetrics gives the full display including system bar areas; older
        // systems try the same method by reflection and fall back to getMetrics, whose size
        // excludes decorations.
        if(supportsRealMetrics()){
            disp.getRealMetrics(metrics);
        }
        //旧方式（反射）
        else{
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(disp, metrics);
            } catch (Exception e) {
                disp.getMetrics(metrics);
            }
        }
        result[0] = metrics.widthPixels;
        result[1] = metrics.heightPixels;
        return result;
    }

	/**
	 * 格式化时间
	 *
	 * @param time
	 *            long
	 * @return
	 */
	public static String formatTime(long time) {
		String hh = "HH:mm:ss";
		String mm = "mm:ss";
		// More than one hour uses HH:mm:ss: 3725000 ms gives 01:02:05, while 90000 ms gives 01:30.
		String pattern = time > 1000 * 60 * 60 ? hh : mm;
		SimpleDateFormat format = new SimpleDateFormat(pattern,
				Locale.ENGLISH);
		// A zero-offset zone makes the formatter treat the millisecond count as a duration from
		// zero instead of a local clock time.
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(time);
	}

	/**
	 * 判断当前SDK版本是否支持RealMetrics方法
	 * @return
	 */
	public static boolean supportsRealMetrics(){
		if(SDK_VERSION >= 17){
			return true;
		}else{
			return false;
		}
	}

	public static float pxToDp(final Context c, final float pxValue) {

		// A null context yields -1 instead of a size.
		if (null == c) {
			return -1;
		}
		final float scale = c.getResources().getDisplayMetrics().density;
		// Divides by display density: 300 px at density 2.0 gives 150 dp.
		return pxValue / scale;
	}
}
