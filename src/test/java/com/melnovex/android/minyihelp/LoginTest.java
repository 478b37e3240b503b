/*
 * Tests phone login, the WeChat entry path, and the second login that binds a phone to a WeChat
 * id, against a test server that keeps the SMS codes it sends. The tests press send, wait for the
 * sent toast, then log in with server.lastCode(TEL), so a code must be sent before it is read.
 * Success is judged by the values SPUtils stores and by the login screen finishing. LoginActivity
 * keeps WX_CODE, isWXLogin and mDialog as static fields. tearDown resets them because they outlive
 * each activity and would otherwise carry into the next test.
 */
package com.melnovex.android.minyihelp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.activity.LoginActivity;
import com.melnovex.android.minyihelp.activity.SecondLoginActivity;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.usermodel.UserInfo;
import com.melnovex.android.minyihelp.wxapi.WXEntryActivity;
import com.xinbo.utils.GsonUtils;
import com.xinbo.utils.ResponseListener;
import com.xinbo.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.DripServer;

import static com.melnovex.android.minyihelp.TestSupport.TEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private DripServer server;

    @Before
    public void setUp() {
        // The server is kept so that tests can read the code it sent.
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        LoginActivity.WX_CODE = "";
        LoginActivity.isWXLogin = false;
        LoginActivity.mDialog = null;
    }

    /** Types the phone and code into the login form and clicks the view; returns the latest toast. */
    private static String submit(Activity activity, String tel, String code, int click) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(click).performClick();
        // Only the latest toast is returned, so a click that shows no new toast would hand back an
        // older message.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Has the form send the SMS code to TEL and waits for the app to report it sent. */
    private static void sendCode(Activity activity) throws Exception {
        submit(activity, TEL, "", R.id.tv_login_send);
        TestSupport.waitFor(() -> "验证码已发送,请稍后...".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in with the code in the server's outbox and waits for the screen to close. */
    private void loginWithOutboxCode(Activity activity) throws Exception {
        submit(activity, TEL, server.lastCode(TEL), R.id.btn_login);
        TestSupport.waitFor(activity::isFinishing);
    }

    @Test
    public void phoneLoginRefusesBadInputAndStoresTheMember() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("手机号不能为空", submit(activity, "", "123456", R.id.btn_login));
        // An eleven-digit number that the app's format check refuses.
        assertEquals("请输入正确的手机号", submit(activity, "12800138000", "123456", R.id.btn_login));
        assertEquals("验证码不能为空", submit(activity, TEL, "", R.id.btn_login));

        sendCode(activity);
        // A wrong code is refused by the server, and the app shows the already-bound message.
        // Nothing is stored and the screen stays open.
        submit(activity, TEL, "0", R.id.btn_login);
        TestSupport.waitFor(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.get(activity, "success", ""));
        assertFalse(activity.isFinishing());

        loginWithOutboxCode(activity);
        // A plain phone login stores "message" as the success value, while the bind path below
        // stores "true".
        assertEquals("message", SPUtils.get(activity, "success", ""));
        assertEquals(TEL, SPUtils.get(activity, "tel", ""));
        assertNotEquals("", SPUtils.get(activity, "token", ""));
    }

    @Test
    public void cancelledWeChatSignInClosesTheDialogWithoutCode() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.tv_login_wx).performClick();
        // The click starts WXEntryActivity and shows LoginActivity's static dialog while it waits.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(LoginActivity.mDialog.isShowing());
        // The entry is started with the same intent, which carries no sign-in result, so the flow
        // ends as cancelled. The dialog closes, no code is stored and the entry finishes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
        assertFalse(LoginActivity.mDialog.isShowing());
        assertEquals("", LoginActivity.WX_CODE);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void secondLoginBindsThePhoneToTheWeChatId() throws Exception {
        // Before binding, login3 answers -1 for this id; after the second login it answers 0.
        assertEquals("-1", login3("wx-t3"));
        Intent intent = new Intent().putExtra("weixinhao", "wx-t3");
        SecondLoginActivity activity = Robolectric.buildActivity(SecondLoginActivity.class, intent).setup().get();
        sendCode(activity);
        loginWithOutboxCode(activity);
        // The bind path stores "true" as the success value.
        assertEquals("true", SPUtils.get(activity, "success", ""));
        assertEquals("0", login3("wx-t3"));
    }

    /** The code login3 answers for a WeChat id, asked through the app's own client. */
    private static String login3(String weixinhao) throws Exception {
        // An array lets the listener hand the parsed answer back to this method.
        final UserInfo[] answer = new UserInfo[1];
        // A bare Activity gives the client its context. The error callback leaves the answer null,
        // so a failed request means the wait below cannot pass.
        AppClient.getSeconLogin(Robolectric.setupActivity(Activity.class),
                Collections.singletonMap("weixinhao", weixinhao), new ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        answer[0] = GsonUtils.parseJSON(response, UserInfo.class);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        TestSupport.waitFor(() -> answer[0] != null);
        return answer[0].getCode();
    }
}
