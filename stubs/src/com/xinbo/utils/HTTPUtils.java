/**
 * Stand-in for the xinbo utils library: GET and POST string requests on Volley, all through one
 * request queue on the application context.
 */
package com.xinbo.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HTTPUtils {
    private static RequestQueue sQueue;

    private static RequestQueue queue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /** Not kept in Volley's cache: the app's server sends no cache headers, so every answer is fetched anew. */
    private static void send(Context context, StringRequest request) {
        request.setShouldCache(false);
        queue(context).add(request);
    }

    public static void get(Context context, String url, ResponseListener listener) {
        send(context, new StringRequest(Request.Method.GET, url, listener, listener));
    }

    /** The params go into the query string, URL-encoded as UTF-8. */
    public static void get(Context context, String url, Map<String, String> params, ResponseListener listener) {
        StringBuilder builder = new StringBuilder(url);
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(builder.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        get(context, builder.toString(), listener);
    }

    /** The params go in the form body. */
    public static void post(Context context, String url, final Map<String, String> params, ResponseListener listener) {
        send(context, new StringRequest(Request.Method.POST, url, listener, listener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
