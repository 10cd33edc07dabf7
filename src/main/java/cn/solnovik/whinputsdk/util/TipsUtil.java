/*
 * Shows messages as long toasts; the String overload shows both a default toast and a centered
 * custom one, while the resource-id overload forwards to JniLib1730970399.
 */
package cn.solnovik.whinputsdk.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solnovik.whinputsdk.R;

import com.fort.andJni.JniLib1730970399;

public class TipsUtil {

    public static void toast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();


        Toast mtoast = new Toast(context);
        mtoast.setGravity(Gravity.CENTER, 0, 0);
        // Inflated with a null root, so the layout's root layout params are not applied;
        // txt_toast_message must exist in toast_view, otherwise findViewById returns null and
        // setText throws.
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView tvContent = (TextView) mView.findViewById(R.id.txt_toast_message);
        tvContent.setText(message);
        mtoast.setView(mView);
        mtoast.setDuration(Toast.LENGTH_LONG);
        mtoast.show();
    }

    public static void toast(Context context, int id) {


        JniLib1730970399.cV(context, id, 41);
    }

    public TipsUtil() {
        JniLib1730970399.cV(this, 40);
    }
}
