/*
 * Application subclass that stores itself in a static field on creation and initialises
 * ActiveAndroid. It also keeps a list of Activities that exit() finishes together and then clears.
 */
package com.melnovex.android.minyihelp.application;

import android.app.Activity;
import android.app.Application;

import com.activeandroid.ActiveAndroid;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set in onCreate, which runs before any Activity, so getInstance() is non-null in Activity
     * code.
     */
    private static MyApplication instance;
    //加入计划流程中打开的Activity，支付成功后一起关闭
    private List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //初始化ActiveAndroid，Cache.getContext()由此得到应用的Context
        ActiveAndroid.initialize(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Entries are removed only by exit(); an Activity that finishes on its own stays listed until
     * then.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //关闭所有加入的Activity
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // finish() does not touch the list, so clearing after the loop is the only change to it.
        activityList.clear();
    }
}
