/** Stand-in for the xinbo utils library: one listener for a Volley string request's answer and its error. */
package com.xinbo.utils;

import com.android.volley.Response;

public interface ResponseListener extends Response.Listener<String>, Response.ErrorListener {
}
