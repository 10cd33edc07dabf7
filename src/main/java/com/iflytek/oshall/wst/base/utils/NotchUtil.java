/*
 * Detects display cutouts and opts windows into drawing under them on vendor-specific builds,
 * reaching each vendor API only through reflection, so the code runs without those vendor classes
 * present. Both query methods return false whenever the vendor class, method or property cannot be
 * reached. Both setup methods log failures instead of throwing. No state is shared between calls,
 * and one eager instance is exposed through getInstance.
 */
package com.iflytek.oshall.wst.base.utils;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtil {
    /**
     * Created when the class loads; the class has no other fields, so every caller shares one
     * stateless instance.
     */
    private static NotchUtil instance = new NotchUtil();

    public static NotchUtil getInstance() {
        return instance;
    }

    /**
     * 判断华为手机是否有刘海屏
     * @param context 上下文
     * @return Boolean
     */
    public boolean hasNotchForHuawei(Context context) {
        boolean result = false;
        try {
            try {
                Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method getNotchSize = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // Result stays false when the class lookup, method lookup or invocation fails, and
                // each failure just writes a debug log line.
                result = (Boolean) getNotchSize.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                WstLogUtil.d("notch-huawei", "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                WstLogUtil.d("notch-huawei", "hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                WstLogUtil.d("notch-huawei", "hasNotchInScreen Exception");
            }
        } finally {
            // Returning from finally yields result on every path: false unless the reflective call
            // returned true.
            return result;
        }
    }


    /**
     * 通过反射方式判断小米手机是否有刘海屏
     *
     * @param context 上下文
     * @return Boolean
     */
    public boolean hasNotchForXiaomi(Context context) {
        boolean hasNotch = false;
        try {
            Class clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method method = clazz.getMethod("getInt", String.class, int.class);
            // The property is read with default 0, so an absent property gives 0 and false; only
            // the value 1 sets hasNotch, and a value of 2, for example, also yields false.
            int result = (Integer) method.invoke(clazz, "ro.miui.notch", 0);
            if (result == 1) {
                hasNotch = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return hasNotch;
        }
    }

    /**
     * 设置华为全面屏手机window layout in cut out
     *
     * @param window Window实例
     * @return void
     */
    public void setFullScreenWindowLayoutInDisplayCutoutForHuawei(Window window) {
        // A null window returns before any reflection is attempted.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            // The flag value is passed through as given; a failure in any step above is logged and
            // the method returns normally.
            method.invoke(layoutParamsExObj, 0x00010000);
        } catch (ClassNotFoundException e) {
            WstLogUtil.d("notch-huawei", "hw add notch screen flag api error");
        } catch (NoSuchMethodException e) {
            WstLogUtil.d("notch-huawei", "hw add notch screen flag api error");
        } catch (IllegalAccessException e) {
            WstLogUtil.d("notch-huawei", "hw add notch screen flag api error");
        } catch (InstantiationException e) {
            WstLogUtil.d("notch-huawei", "hw add notch screen flag api error");
        } catch (InvocationTargetException e) {
            WstLogUtil.d("notch-huawei", "hw add notch screen flag api error");
        } catch (Exception e) {
            WstLogUtil.d("notch-huawei", "other Exception");
        }
    }

    /**
     * 设置小米全面屏手机window layout in cut out
     *
     * @param window Window实例
     * @return void
     */
    public void setFullScreenWindowLayoutInDisplayCutoutForXiaomi(Window window) {
        try {
            Method addExtraFlagsMethod = Window.class.getMethod("addExtraFlags", int.class);
            // The three bits combine to 0x700 and are passed in one call; a null window makes
            // invoke throw, and the catch logs that.
            addExtraFlagsMethod.invoke(window, 0x00000100 | 0x00000200 | 0x00000400);
        } catch (Exception e) {
            WstLogUtil.d("notch-xiaomi", "addExtraFlags not found.");
        }
    }
}
