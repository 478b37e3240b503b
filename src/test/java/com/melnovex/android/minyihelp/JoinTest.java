/*
 * Tests the pay paths of the join and recharge screens against the test server, with a login
 * stored before each test. Each test starts an activity with string extras, fills its fields and
 * presses pay. It then reads either the toast for a refused input or the message in the pay result
 * dialog. PayTask's paid flag decides that message: unset, the payment ends unpaid; set, it ends
 * paid. The help-plan test also shows that confirming a paid result finishes both the join screen
 * and a plan rule screen opened earlier.
 */
package com.melnovex.android.minyihelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melnovex.android.minyihelp.activity.JoinHelpActivity;
import com.melnovex.android.minyihelp.activity.JoinSecurityActivity;
import com.melnovex.android.minyihelp.activity.PlanRuleActivity;
import com.melnovex.android.minyihelp.activity.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    /**
     * An id the app accepts, used wherever a test needs validation to pass.
     */
    private static final String ID = "11010519491231002X";

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), "message");
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it is cleared here to keep one test's setting from carrying
        // into the next.
        PayTask.setPaidForTest(false);
    }

    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as key and value pairs; an odd count would throw when reading the missing
        // value at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the pay result dialog and returns its message. */
    private static String payDialogText() throws Exception {
        // The dialog appears only after the server answer and the pay call, so the test waits for
        // it instead of checking at once.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_post_success)).getText().toString();
    }

    @Test
    public void accidentPlanRefusesBadIdThenOrderEndsUnpaid() throws Exception {
        JoinSecurityActivity a = start(JoinSecurityActivity.class, "type", "1", "title", "综合意外保险互助计划");
        type(a, R.id.et_protected_name, "张三");
        type(a, R.id.et_protected_id, "110105194912310021");
        a.findViewById(R.id.rb_relation_spouse).performClick();
        type(a, R.id.accident_beneficiary_name_et, "李四");
        a.findViewById(R.id.accident_join_pay).performClick();
        // The first id is refused before any request, so this toast is already present after the
        // click.
        assertEquals("身份证无效，不是合法的身份证号码。", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_protected_id, ID);
        // While this is open, only the path /none is answered, so the order request fails and the
        // press ends in the server error toast. Closing it restores the order answer for the next
        // press.
        try (AutoCloseable down = TestSupport.answering("/none", "")) {
            a.findViewById(R.id.accident_join_pay).performClick();
            TestSupport.waitFor(() -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        }
        a.findViewById(R.id.accident_join_pay).performClick();
        // The server answers an order only for the stored login; the stand-in PayTask then answers unpaid.
        assertEquals("支付未完成,请稍后重试。", payDialogText());
    }

    @Test
    public void paidHelpPlanClosesTheRegisteredActivities() throws Exception {
        PayTask.setPaidForTest(true);
        Activity rule = start(PlanRuleActivity.class, "type", "2", "url", "/drip/x.html", "title", "中青年抗癌计划");
        JoinHelpActivity a = start(JoinHelpActivity.class, "type", "2", "title", "中青年抗癌计划");
        type(a, R.id.et_protected_name, "张三");
        type(a, R.id.et_protected_id, ID);
        a.findViewById(R.id.accident_join_pay).performClick();
        assertEquals("支付成功,您已成功加入计划!", payDialogText());
        // tv_sure confirms the result dialog; in the paid case this closes the join screen and the
        // rule screen started before it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(a.isFinishing());
        assertTrue(rule.isFinishing());
    }

    @Test
    public void rechargeRefusesZeroThenEndsUnpaid() throws Exception {
        // Extras give the plan number, joiner name, type and current balance the recharge screen
        // shows.
        RechargeActivity a = start(RechargeActivity.class, "num", "1", "joinname", "张三", "type", "1", "balance", "19");
        type(a, R.id.et_amount, "0");
        a.findViewById(R.id.btn_recharge_pay).performClick();
        // An amount of zero is refused locally with the empty-amount message, so no pay dialog
        // opens.
        assertEquals(a.getString(R.string.recharge_amount_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_amount, "50");
        a.findViewById(R.id.btn_recharge_pay).performClick();
        assertEquals("支付未完成,请稍后重试。", payDialogText());
    }
}
