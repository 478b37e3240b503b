/*
 * Runs a Callable on a new background thread and posts the outcome to the main thread through one
 * shared Handler. The caller supplies an ILoadDataUIRunnadle. Its onPreRun runs first on the
 * calling thread and can cancel the load. After that, onPostRun gets the result, or onFailUI gets
 * the Exception that call() threw.
 */
package com.melnovex.android.minyihelp.myutils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * 在子线程中加载数据，再回到主线程把结果交给界面
 */
public class BasePresenter {

    public interface ILoadDataUIRunnadle {
        /**
         * 加载前在调用线程执行；返回true表示不再加载
         */
        boolean onPreRun();

        /**
         * 主线程：加载的结果
         */
        void onPostRun(Object... params);

        /**
         * 主线程：加载失败的原因
         */
        void onFailUI(Object... params);
    }

    /**
     * Built once at class load from the main Looper, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected static void loadData(final Callable<Object> job, final ILoadDataUIRunnadle runnable) {
        // This check happens before any thread is started; when it returns true, neither UI
        // callback runs.
        if (runnable.onPreRun()) {
            return;
        }
        // Each call creates a new thread, with no pool and no way to cancel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // result is final so the posted Runnable can capture it. Its static type is
                    // Object, so varargs wraps it, and onPostRun sees params[0] == result, even
                    // when result is null.
                    final Object result = job.call();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runnable.onPostRun(result);
                        }
                    });
                } catch (final Exception e) {
                    // Only Exception is caught. The exception itself arrives as params[0] of
                    // onFailUI on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runnable.onFailUI(e);
                        }
                    });
                }
            }
        }).start();
    }
}
