/*
 * Static helpers that send each backend request through HTTPUtils, one method per endpoint. Each
 * method passes the caller's context, an optional parameter map and a ResponseListener straight
 * through, so results and errors reach the caller only through that listener. The methods differ
 * only in endpoint path and in whether they use GET or POST. Parameter maps are forwarded
 * unchanged, so callers must supply the keys each endpoint expects.
 */
package com.melnovex.android.minyihelp.apiclient;

import android.content.Context;

import com.xinbo.utils.HTTPUtils;
import com.xinbo.utils.ResponseListener;

import java.util.Map;

public class AppClient {

    /**
     * 获取广告（banner）/获取ad
     */
    public static void getHomeBanner(Context context, Map<String, String> params, ResponseListener responseListener) {
        // The banner request is a POST that carries the caller's parameters.
        HTTPUtils.post(context, "http://203.0.113.10:8080/drip/index/getAd.htmls", params, responseListener);
    }

    /**
     * 首页
     */
    public static void getHomePlanInfo(Context context, ResponseListener responseListener) {
        // Takes no parameter map, so this GET sends only the fixed path.
        HTTPUtils.get(context, "http://203.0.113.10:8080/drip/index/getPlanInfos.htmls",responseListener);
    }

    /**
     * 登录获取验证码
     */
    public static void postGeCode(Context context, Map<String, String> params, ResponseListener responseListener){
        HTTPUtils.post(context,"http://203.0.113.10:8080/drip/index/sendSMS.htmls", params, responseListener);
    }

    /**
     * 登录
     */
    public static void getLogin(Context context, Map<String, String> params, ResponseListener responseListener){
        // Login is sent as a GET that carries the parameter map, unlike the code request above,
        // which is a POST.
        HTTPUtils.get(context,"http://203.0.113.10:8080/drip/qdUser/login.htmls", params, responseListener);
    }

    public static void getMyPlanList(Context context, Map<String, String> params, ResponseListener responseListener) {
        // Fetches the caller's own plan list with a GET, filtered by whatever the parameter map
        // carries.
        HTTPUtils.get(context, "http://203.0.113.10:8080/drip/plan/getMyPlanList.htmls",params, responseListener);
    }

    /**
     * 写意愿编辑
     */
    public static void postPlan(Context context, Map<String, String> params, ResponseListener responseListener){
        // First-time plan submission; postPlanSecond posts to a separate endpoint for later edits,
        // so callers must pick the method that matches the plan's state.
        HTTPUtils.post(context,"http://203.0.113.10:8080/drip/plan/plan.htmls", params, responseListener);
    }

    /**
     * 写意愿编辑再次编辑
     */
    public static void postPlanSecond(Context context, Map<String, String> params, ResponseListener responseListener){
        HTTPUtils.post(context,"http://203.0.113.10:8080/drip/plan/plan2.htmls", params, responseListener);
    }

    /**
     * 获取用户信息
     */
    public static void postGetUserInfo(Context context, Map<String, String> params, ResponseListener responseListener){
        HTTPUtils.post(context,"http://203.0.113.10:8080/drip/qdUser/getUserInfo.htmls", params, responseListener);
    }

    /**
     * 写意愿编辑操作
     */
    public static void getPlan(Context context, Map<String, String> params, ResponseListener responseListener) {
        // Reads an existing plan with a GET, as opposed to the POST methods above that write one.
        HTTPUtils.get(context, "http://203.0.113.10:8080/drip/plan/getPlan.htmls",params, responseListener);
    }

    /**
     * 取得写意愿方案公示
     */
    public static void getPublicity(Context context, ResponseListener responseListener) {
        // Like getHomePlanInfo, this takes no parameters.
        HTTPUtils.get(context, "http://203.0.113.10:8080/drip/gongshi/getQianduanGongshi.htmls",responseListener);
    }
    public static void postPayFirst(Context context, Map<String, String> params, ResponseListener responseListener) {
        // First of two payment endpoints that share one path; postPaySecond targets the second.
        HTTPUtils.post(context, "http://203.0.113.10:8080/drip/weixin/weixinPay.htmls",params, responseListener);
    }
    public static void postPaySecond(Context context, Map<String, String> params, ResponseListener responseListener) {
        HTTPUtils.post(context, "http://203.0.113.10:8080/drip/weixin/weixinPay2.htmls",params, responseListener);
    }
    public static void postMessage(Context context, Map<String, String> params, ResponseListener responseListener) {
        // Posts the parameters to the message-list endpoint; the list comes back in the listener's
        // response string.
        HTTPUtils.post(context, "http://203.0.113.10:8080/drip/message/messageList.htmls",params, responseListener);
    }
    /**
     * 登录
     */
    public static void getSeconLogin(Context context, Map<String, String> params, ResponseListener responseListener){
        // Same user path as getLogin but a separate endpoint, also sent as a GET with the
        // parameter map.
        HTTPUtils.get(context,"http://203.0.113.10:8080/drip/qdUser/login3.htmls", params, responseListener);
    }
    /**
     * 支付宝支付
     */
    public static void postAlipay(Context context, Map<String, String> params, ResponseListener responseListener){
        HTTPUtils.post(context,"http://203.0.113.10:8080/drip/weixin/aliPay.htmls", params, responseListener);
    }
    /**
     * 充账户支付宝
     */
    public static void postRechargeAlipay(Context context, Map<String, String> params, ResponseListener responseListener){
        // Shares its path with postAlipay but posts to the second payment endpoint there.
        HTTPUtils.post(context,"http://203.0.113.10:8080/drip/weixin/aliPay2.htmls", params, responseListener);
    }
}
