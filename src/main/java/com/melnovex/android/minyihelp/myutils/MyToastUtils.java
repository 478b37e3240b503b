/*
 * Shows short toasts with fixed text for an empty or malformed phone number, an empty code, an
 * already bound number, a network error and a server error, plus the app's version name. Toast
 * needs a thread with a Looper, normally the main thread, and a Context.
 */
package com.melnovex.android.minyihelp.myutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class MyToastUtils {

    public static void showPhoneNotNull(Context context) {
        Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
    }

    public static void showInputCorrectPhone(Context context) {
        Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, "网络异常,请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    public static void showCodeNotNull(Context context) {
        Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
    }

    public static void showBoundPhone(Context context) {
        Toast.makeText(context, "该手机号已被绑定", Toast.LENGTH_SHORT).show();
    }

    public static void showServerError(Context context) {
        Toast.makeText(context, "服务器异常,请稍后再试", Toast.LENGTH_SHORT).show();
    }

    //显示当前版本号
    public static void showVersion(Context context) {
        try {
            // versionName is looked up in the PackageManager entry for this app's own package.
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            Toast.makeText(context, "当前版本:" + versionName, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, no toast is shown and only the stack
            // trace is printed.
            e.printStackTrace();
        }
    }
}
