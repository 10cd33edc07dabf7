/*
 * Reads a container configuration XML resource in one pull-parser pass, recording the start page
 * URL, the services declared with an android-package param, and every preference. Plugin class
 * names and the debug flag go into static state shared by all instances, so a later parse that
 * registers the same service name replaces the earlier class; the URL, name list and preferences
 * belong to one instance. parse must run before the getters hold anything.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取 Hybrid 容器的配置文件（res/xml 下），格式：
 * <pre>
 * &lt;widget&gt;
 *     &lt;content src="https://..."/&gt;
 *     &lt;feature name="服务名"&gt;&lt;param name="android-package" value="插件类名"/&gt;&lt;/feature&gt;
 *     &lt;preference name="debug" value="true"/&gt;
 * &lt;/widget&gt;
 * </pre>
 * 插件类名按服务名登记在全局表中，供 getPluginClass 查询；preference "debug" 为 true 时进入调试模式。
 */
public class ConfigXmlParser {
    /**
     * Shared by all instances; every read and write holds its lock.
     */
    private static final Map<String, String> sPluginClasses = new HashMap<>();
    /**
     * Volatile so a value written by parse is seen by isDebugMode on other threads.
     */
    private static volatile boolean sDebugMode;

    /**
     * Stays empty unless a content tag with src is parsed; a later such tag replaces an earlier
     * one.
     */
    private String mConfigUrl = "";
    private final List<String> mPluginNames = new ArrayList<>();
    private final Map<String, String> mPreferences = new LinkedHashMap<>();

    /**
     * res/xml 下配置文件的资源 id，没有时为 0
     */
    public int getXmlResId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        // getIdentifier gives 0 when no xml resource has that name.
        return context.getResources().getIdentifier(name, "xml", context.getPackageName());
    }

    public void parse(Context context, int resId) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        // Name of the feature element currently open; param tags count only while it is set.
        String feature = null;
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("content".equals(tag)) {
                        String src = parser.getAttributeValue(null, "src");
                        if (src != null) {
                            mConfigUrl = src;
                        }
                    } else if ("feature".equals(tag)) {
                        // A feature without a name leaves this null, so its params are ignored.
                        feature = parser.getAttributeValue(null, "name");
                    } else if ("param".equals(tag) && feature != null) {
                        String paramName = parser.getAttributeValue(null, "name");
                        if ("android-package".equals(paramName)) {
                            String className = parser.getAttributeValue(null, "value");
                            synchronized (sPluginClasses) {
                                sPluginClasses.put(feature, className);
                            }
                            // Each name is kept once, even when several features or repeated
                            // parses declare it.
                            if (!mPluginNames.contains(feature)) {
                                mPluginNames.add(feature);
                            }
                        }
                    } else if ("preference".equals(tag)) {
                        String name = parser.getAttributeValue(null, "name");
                        String value = parser.getAttributeValue(null, "value");
                        if (name != null) {
                            mPreferences.put(name, value);
                            // The name matches in any case; a missing value, or any value other
                            // than "true" in any case, turns debug mode off.
                            if ("debug".equalsIgnoreCase(name)) {
                                sDebugMode = Boolean.parseBoolean(value);
                            }
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(parser.getName())) {
                    // Closing a feature stops later params from attaching to it.
                    feature = null;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // A malformed file is logged and parsing stops; entries read before the error stay
            // recorded.
            HybridLog.error("ConfigXmlParser", "parse config failed", e);
        } finally {
            // Releases the resource parser on success and on failure.
            parser.close();
        }
    }

    public String getConfigUrl() {
        return mConfigUrl;
    }

    public List<String> getPluginNames() {
        return mPluginNames;
    }

    public Map<String, String> getPreferences() {
        return mPreferences;
    }

    /**
     * 服务名对应的插件类名，未登记时为 null
     */
    public static String getPluginClass(String service) {
        synchronized (sPluginClasses) {
            return sPluginClasses.get(service);
        }
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }
}
