/*
 * Loads data for screens through two paths that deliver to the same ILoadDataUIRunnadle callbacks.
 * The home banner goes through AppClient and Volley, and its response is parsed in the Volley
 * callback. The two WeChat steps each run a blocking HttpURLConnection GET inside
 * BasePresenter.loadData on a background thread. Each path turns the JSON body into a model with
 * GsonUtils: HomeBanner, WechatBack or WechatInfo.
 */
package com.melnovex.android.minyihelp.myutils;

import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.homemodel.HomeBanner;
import com.melnovex.android.minyihelp.wxmodel.WechatBack;
import com.melnovex.android.minyihelp.wxmodel.WechatInfo;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class MainPresenter extends BasePresenter {

    /**
     * 首页轮播图（Volley 已在主线程回调）
     */
    public static void mainViewPresenter(final ILoadDataUIRunnadle runnable) {
        // onPreRun works the same way as in BasePresenter.loadData: it runs on the caller's
        // thread, and true skips the request.
        if (runnable.onPreRun()) {
            return;
        }
        AppClient.getHomeBanner(MyApplication.getInstance(), new HashMap<String, String>(), new ResponseListener() {
            @Override
            public void onResponse(String response) {
                runnable.onPostRun(GsonUtils.parseJSON(response, HomeBanner.class));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On this path onFailUI receives only Volley errors. The loadData paths pass on
                // any Exception thrown while downloading or parsing.
                runnable.onFailUI(error);
            }
        });
    }

    /**
     * 通过微信授权的code获取access_token和openid
     */
    public static void loginPresenter(final String url, ILoadDataUIRunnadle runnable) {
        // The Callable runs on loadData's background thread, which keeps the blocking httpGet off
        // the main thread.
        loadData(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return GsonUtils.parseJSON(httpGet(url), WechatBack.class);
            }
        }, runnable);
    }

    /**
     * 通过access_token和openid获取微信用户信息
     */
    public static void loginInfoPresenter(final String url, ILoadDataUIRunnadle runnable) {
        loadData(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return GsonUtils.parseJSON(httpGet(url), WechatInfo.class);
            }
        }, runnable);
    }

    private static String httpGet(String url) throws IOException {
        // openConnection does not connect yet. getInputStream sends the GET, and it throws
        // IOException on a 4xx or 5xx status, which reaches onFailUI through loadData.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream. Until then, each chunk of up to 4 KB is appended
            // to memory, so the whole body is held before decoding.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding happens once, after all bytes are in, so a multi-byte UTF-8 character split
            // across two reads stays intact.
            return out.toString("UTF-8");
        } finally {
            // finally disconnects whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
