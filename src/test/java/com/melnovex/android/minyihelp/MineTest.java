/*
 * Tests the non-home tabs of MainActivity and the invite screen against the test server. The tab
 * helper sets up the activity and clicks a bottom-bar tab, after which each test reads that tab's
 * views. These cover the publicity list and its empty view, the hotline link on the help tab, and
 * the mine tab's title and logout button across logged-out, phone and bound logins. The mine test
 * keeps one controller and calls pause then resume after changing stored values, and only after
 * that resume does the tab show the new login. The last test checks that sharing builds a chooser
 * around a send intent carrying the invite text.
 */
package com.melnovex.android.minyihelp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.melnovex.android.minyihelp.activity.InviteFriendsActivity;
import com.melnovex.android.minyihelp.activity.LoginActivity;
import com.melnovex.android.minyihelp.activity.MainActivity;
import com.melnovex.android.minyihelp.fragment.MineFragment;
import com.xinbo.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * setup must run before the click, since the tab views exist only once the activity is created
     * and laid out.
     */
    private static MainActivity tab(ActivityController<MainActivity> controller, int tabId) {
        MainActivity activity = controller.setup().get();
        activity.findViewById(tabId).performClick();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void publicityListsTheServerEntries() throws Exception {
        MainActivity activity = tab(Robolectric.buildActivity(MainActivity.class), R.id.tab_formula);
        EasyRecyclerView list = (EasyRecyclerView) activity.findViewById(R.id.publicity_easy_recycler);
        final RecyclerView rv = list.getRecyclerView();
        // Three entries is the server's full publicity list.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.publicity_empty_ll).getVisibility());
    }

    @Test
    public void noPublicityShowsTheEmptyViewAndPullToRefreshFetchesTheEntries() throws Exception {
        MainActivity activity;
        // A server with no publicity entries; every other request fails, which the other tabs ignore.
        try (AutoCloseable none = TestSupport.answering("/getQianduanGongshi.htmls", "{\"gongshiList\":[],\"msg\":\"\"}")) {
            activity = tab(Robolectric.buildActivity(MainActivity.class), R.id.tab_formula);
            final View empty = activity.findViewById(R.id.publicity_empty_ll);
            // The empty view and the list take turns: with no entries the empty view is visible
            // and the list is gone.
            TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.publicity_easy_recycler).getVisibility());
        }
        EasyRecyclerView list = (EasyRecyclerView) activity.findViewById(R.id.publicity_easy_recycler);
        // The refresh runs after the override is closed, so it gets the three entries and the list
        // shows again.
        TestSupport.pullToRefresh(list);
        TestSupport.waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void applyHelpHotlineIsALinkWithoutUnderline() {
        MainActivity activity = tab(Robolectric.buildActivity(MainActivity.class), R.id.tab_help);
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.apply_help)).getText();
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, spans.length);
        // The single span is a tel: link, so tapping it dials instead of opening a page.
        assertTrue(spans[0].getURL().startsWith("tel:"));
        TextPaint paint = new TextPaint();
        // updateDrawState applies the span's style to a fresh paint; the absence of underline
        // shows that the span turns off link underlining.
        spans[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void mineShowsEachLoginStateAndLogsOut() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = tab(controller, R.id.tab_mine);
        View mine = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the MineFragment's view and leaves mine unchanged for any other fragment.
            mine = f instanceof MineFragment ? f.getView() : mine;
        }
        View logout = mine.findViewById(R.id.tv_exit_login);
        // When logged out there is no logout button, and tapping the title leads to login.
        assertEquals(View.GONE, logout.getVisibility());
        mine.findViewById(R.id.rl_title).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        TestSupport.loggedIn(activity, "message");
        controller.pause().resume();
        // A phone login shows the number with its middle four digits masked.
        assertEquals("138****8000", text(mine, R.id.tv_title));
        assertEquals(View.VISIBLE, logout.getVisibility());

        TestSupport.loggedIn(activity, "true");
        SPUtils.put(activity, "nickname", "小明");
        controller.pause().resume();
        // With "true" as the success value and a stored nickname, the title shows the nickname on
        // a line above the masked number.
        assertEquals("小明\n138****8000", text(mine, R.id.tv_title));

        logout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work of the confirm button run before the stored values and views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SPUtils.get(activity, "tel", ""));
        // Logging out empties tel and writes "false" as the success value instead of removing it.
        assertEquals("false", SPUtils.get(activity, "success", ""));
        assertEquals(activity.getString(R.string.mine_unlogin), text(mine, R.id.tv_title));
        assertEquals(View.GONE, logout.getVisibility());
    }

    @Test
    public void inviteSharesTheInvitationText() {
        InviteFriendsActivity activity = Robolectric.setupActivity(InviteFriendsActivity.class);
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.invite_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
