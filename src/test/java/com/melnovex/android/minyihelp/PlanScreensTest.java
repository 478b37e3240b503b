package com.melnovex.android.minyihelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnovex.android.minyihelp.activity.ClauseActivity;
import com.melnovex.android.minyihelp.activity.JoinHelpActivity;
import com.melnovex.android.minyihelp.activity.JoinSecurityActivity;
import com.melnovex.android.minyihelp.activity.KnowActivity;
import com.melnovex.android.minyihelp.activity.PlanDetailActivity;
import com.melnovex.android.minyihelp.activity.PlanRuleActivity;
import com.melnovex.android.minyihelp.activity.QuestionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {
    /**
     * Prefix of every URL the screens are expected to load: they join it with the path from their
     * intent, so a path of VIEW + "detail2.html" gives HOST + VIEW + "detail2.html".
     */
    private static final String HOST = "http://203.0.113.10:8080";
    private static final String VIEW = "/drip/resources/HZ/view/";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Extras come as key, value pairs: ("type", "2", "title", "x") puts type=2 and title=x, and an
     * odd count fails on extras[i + 1]. setup() takes the activity through create, start and
     * resume, so its views and first page load exist when it returns.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String loaded(Activity activity, int webViewId) {
        // Null when the WebView has loaded nothing, which the server-path test relies on.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void detailLoadsItsPageAndJoinOpensTheRules() {
        // The url extra holds two paths joined by "_": the detail page, loaded here, and then the
        // rules page, which the join click hands on.
        PlanDetailActivity detail = start(PlanDetailActivity.class, "type", "2", "title", "中青年抗癌计划",
                "url", VIEW + "detail2.html_" + VIEW + "rule2.html");
        assertEquals(HOST + VIEW + "detail2.html", loaded(detail, R.id.detail_webview));
        detail.findViewById(R.id.detail_btn_join).performClick();
        // Robolectric records the started intent without launching it, so its class and extras can
        // be checked.
        Intent rule = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("2", rule.getStringExtra("type"));
        assertEquals(VIEW + "rule2.html", rule.getStringExtra("url"));
        assertEquals("中青年抗癌计划", rule.getStringExtra("title"));
    }

    @Test
    public void pathsThatLeaveTheServerAreNotLoaded() {
        // HOST followed by "@evil.example/detail.html" would parse with evil.example as the host
        // and the server address as user info, so neither screen may load it.
        assertNull(loaded(start(PlanDetailActivity.class, "type", "1", "title", "t",
                "url", "@evil.example/detail.html_" + VIEW + "rule1.html"), R.id.detail_webview));
        assertNull(loaded(start(PlanRuleActivity.class, "type", "1", "title", "t",
                "url", "@evil.example/rule.html"), R.id.plan_rule_webview));
    }

    @Test
    public void ruleJoinLoggedOutShowsTheLoginHint() {
        PlanRuleActivity rule = start(PlanRuleActivity.class, "type", "1", "url", VIEW + "rule1.html", "title", "t");
        assertEquals(HOST + VIEW + "rule1.html", loaded(rule, R.id.plan_rule_webview));
        rule.findViewById(R.id.btn_go_to).performClick();
        // No login is stored in this test, so the click shows the hint dialog instead of starting
        // a join screen.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(((TextView) hint.findViewById(R.id.tv_message)).getText().toString().contains("登录"));
        assertNull(shadowOf(rule).getNextStartedActivity());
        assertFalse(rule.isFinishing());
    }

    @Test
    public void ruleJoinLoggedInOpensTheJoinScreenOfItsType() {
        // Each row holds the stored login flag ("message" for phone login, "true" for WeChat, as
        // TestSupport.loggedIn takes it), the plan type, and the join screen expected for that
        // type.
        String[][] cases = {{"message", "1", JoinSecurityActivity.class.getName()},
                {"true", "3", JoinHelpActivity.class.getName()}};
        for (String[] c : cases) {
            TestSupport.loggedIn(RuntimeEnvironment.getApplication(), c[0]);
            PlanRuleActivity rule = start(PlanRuleActivity.class, "type", c[1], "url", VIEW + "rule1.html", "title", "计划" + c[1]);
            rule.findViewById(R.id.btn_go_to).performClick();
            Intent join = shadowOf(rule).getNextStartedActivity();
            assertEquals(c[2], join.getComponent().getClassName());
            assertEquals(c[1], join.getStringExtra("type"));
            assertEquals("计划" + c[1], join.getStringExtra("title"));
            // The rules screen closes itself after handing over to the join screen.
            assertTrue(rule.isFinishing());
        }
    }

    @Test
    public void clausePagesLoadTheirPages() {
        // Each row holds the clause kind, the type (null where the kind needs none) and the
        // expected page; the "plan" kind picks one of four pages by type.
        String[][] cases = {{"healthy", null, "etHealthy.html"}, {"vip", null, "vip.html"},
                {"plan", "1", "comprehensiveTK.html"}, {"plan", "2", "clause.html"},
                {"plan", "3", "zln.html"}, {"plan", "4", "se.html"}};
        for (String[] c : cases) {
            ClauseActivity clause = start(ClauseActivity.class, "clause", c[0], "type", c[1]);
            assertEquals(HOST + VIEW + c[2], loaded(clause, R.id.web_view));
        }
    }

    @Test
    public void knowAndQuestionsLoadTheirPages() {
        assertEquals(HOST + VIEW + "understand.html", loaded(start(KnowActivity.class), R.id.web_view));
        assertEquals(HOST + VIEW + "problem.html", loaded(start(QuestionsActivity.class), R.id.web_view));
    }
}
