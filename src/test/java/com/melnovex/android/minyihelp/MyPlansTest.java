/*
 * Tests the logged-in member screens against the test server: the plan list, one plan's detail and
 * the message list. Without a stored login the plan list starts LoginActivity and finishes itself.
 * With a login it shows the member's plans, and each row's detail and recharge buttons pass the
 * plan number as the num extra. The message tests use a narrowed answer or a bad token. They show
 * that a pull refresh fetches again and that a rejected token produces the server error toast.
 */
package com.melnovex.android.minyihelp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melnovex.android.minyihelp.activity.LoginActivity;
import com.melnovex.android.minyihelp.activity.MessageActivity;
import com.melnovex.android.minyihelp.activity.MinePlanActivity;
import com.melnovex.android.minyihelp.activity.MinePlanInfoActivity;
import com.melnovex.android.minyihelp.activity.RechargeActivity;
import com.xinbo.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPlansTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the activity's list to show count rows. */
    private static RecyclerView rows(Activity activity, int listId, int count) throws Exception {
        final RecyclerView rv = ((EasyRecyclerView) activity.findViewById(listId)).getRecyclerView();
        // Waiting on the child count instead of the adapter count means the rows are bound views
        // that getChildAt can read.
        TestSupport.waitFor(() -> rv.getChildCount() == count);
        return rv;
    }

    @Test
    public void myPlansNeedLoginListThePlansAndOpenDetailsAndRecharge() throws Exception {
        MinePlanActivity out = Robolectric.setupActivity(MinePlanActivity.class);
        // Without a login the screen sends the user to LoginActivity and closes itself.
        Intent login = shadowOf(out).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(out.isFinishing());

        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), "message");
        MinePlanActivity activity = Robolectric.setupActivity(MinePlanActivity.class);
        View row = rows(activity, R.id.mine_plan_easy_recycler, 2).getChildAt(0);
        assertEquals("张三", text(row, R.id.tv_name));
        assertEquals("互助计划: 综合意外保险互助计划", text(row, R.id.sd_title));
        assertEquals("保障额度: 最高30万元", text(row, R.id.tv_payment_max));
        // The list shows the balance with two decimals, while the detail screen below shows the
        // same amount as 12.5元.
        assertEquals("余额:12.50", text(row, R.id.tv_balance));
        row.findViewById(R.id.tv_details).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MinePlanInfoActivity.class.getName(), details.getComponent().getClassName());
        // Both buttons pass the same plan number, 1, under the key num.
        assertEquals("1", details.getStringExtra("num"));
        row.findViewById(R.id.tv_left).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("1", recharge.getStringExtra("num"));
    }

    @Test
    public void planInfoShowsThePlanAndUnmasksTheId() throws Exception {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), "message");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinePlanInfoActivity.class).putExtra("num", "1");
        MinePlanInfoActivity activity = Robolectric.buildActivity(MinePlanInfoActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The wait is on the voucher number because the fields fill only after the server answers.
        TestSupport.waitFor(() -> text(root, R.id.plan_info_num).equals("凭证编号: HZ2026100800001"));
        assertEquals("互助计划:  综合意外保险互助计划", text(root, R.id.plant_info_title_tv));
        assertEquals("保障额度: 最高30万元", text(root, R.id.plant_info_payment_max_tv));
        assertEquals("余额: 12.5元", text(root, R.id.plant_info_amount_left_tv));
        assertEquals("被保障人: 张三", text(root, R.id.plant_info_protected_name_tv));
        assertEquals("受益人: 李四", text(root, R.id.plant_info_beneficiary_name_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.plant_info_beneficiary_frame).getVisibility());
        // The id starts masked, showing its first six and last four characters with eight stars
        // between, 18 in all. A click reveals it in full.
        assertEquals("身份证号:110101********1237", text(root, R.id.plant_info_protected_id_ctv));
        root.findViewById(R.id.plant_info_protected_id_ctv).performClick();
        assertEquals("身份证号:110101199001011237", text(root, R.id.plant_info_protected_id_ctv));
    }

    @Test
    public void pullToRefreshFetchesTheMessagesAgain() throws Exception {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), "message");
        MessageActivity activity;
        try (AutoCloseable old = TestSupport.answering("/messageList.htmls",
                "{\"code\":\"0\",\"messageList\":[{\"id\":\"9\",\"type\":\"1\",\"mesg\":\"旧消息\"}]}")) {
            activity = Robolectric.setupActivity(MessageActivity.class);
            rows(activity, R.id.easy_recyclerview, 1);
        }
        TestSupport.pullToRefresh((EasyRecyclerView) activity.findViewById(R.id.easy_recyclerview));
        View row = rows(activity, R.id.easy_recyclerview, 2).getChildAt(0);
        assertEquals("您已成功加入中青年抗癌计划，等待期180天。", text(row, R.id.tv_desc));
    }

    @Test
    public void messagesListedAndABadTokenGivesTheServerError() throws Exception {
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), "message");
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        View row = rows(activity, R.id.easy_recyclerview, 2).getChildAt(0);
        assertEquals("您已成功加入中青年抗癌计划，等待期180天。", text(row, R.id.tv_desc));

        // Replacing the stored token makes the next MessageActivity's request fail, which the app
        // reports with the server error toast.
        SPUtils.put(activity, "token", "bad-token");
        Robolectric.setupActivity(MessageActivity.class);
        TestSupport.waitFor(() -> "服务器异常,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
