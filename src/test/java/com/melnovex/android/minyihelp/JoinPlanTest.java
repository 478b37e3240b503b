/*
 * Tests the family-member rows of JoinPlanActivity and the footer of JoinAdapter. The first test
 * fills the one row step by step and reads the hint after each add press to see which check
 * refused it. It then shows that add appends an empty row only once the last row passes, and that
 * deleting the only row blanks it instead of removing it. The helpers share the activity and list
 * fields, which that test sets before calling them. The second test builds a footer directly and
 * checks that its add link appends to the given list and notifies the adapter it was handed.
 */
package com.melnovex.android.minyihelp;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovex.android.minyihelp.activity.JoinPlanActivity;
import com.melnovex.android.minyihelp.adapter.JoinAdapter;
import com.melnovex.android.minyihelp.entites.FamilyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinPlanTest {
    private JoinPlanActivity activity;
    private ListView list;

    /** A field of a laid-out row. */
    @SuppressWarnings("unchecked")
    private <T extends View> T field(int row, int id) {
        // Idling runs pending layout, so rows that a click added or removed exist as children
        // before one is picked by index.
        shadowOf(Looper.getMainLooper()).idle();
        // Every adapter row must be on screen, so that child index equals row index.
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
        return (T) list.getChildAt(row).findViewById(id);
    }

    /** Types into a row's field as the user does: the field takes the focus, then its watcher copies the text. */
    private void type(int row, int id, String text) {
        EditText et = field(row, id);
        et.requestFocus();
        et.setText(text);
    }

    private String add() {
        activity.findViewById(R.id.btn_add).performClick();
        // Each press reports its outcome through the hint text, which the helper returns as the
        // result.
        return ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString();
    }

    @Test
    public void rowIsAddedOnlyAfterTheLastPassesAndDeleteOfTheOnlyRowBlanksIt() {
        activity = Robolectric.buildActivity(JoinPlanActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.listView);
        assertEquals("姓名不能为空", add());
        type(0, R.id.et_name, "张三");
        assertEquals("身份证号不能为空", add());
        type(0, R.id.et_id, "110105194913310029");
        // This id passes the empty check but its birth date is refused, and the count below shows
        // that no row was appended.
        assertEquals("身份证生日无效。", add());
        assertEquals(1, list.getAdapter().getCount());
        type(0, R.id.et_id, "11010519491231002X");
        add();
        // A passing add hides the hint and appends a blank second row.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("", ((EditText) field(1, R.id.et_name)).getText().toString());

        field(1, R.id.iv_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张三", ((EditText) field(0, R.id.et_name)).getText().toString());
        // Deleting the last remaining row keeps the count at one but clears its fields and the
        // hint.
        field(0, R.id.iv_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("", ((EditText) field(0, R.id.et_name)).getText().toString());
        assertEquals("", ((EditText) field(0, R.id.et_id)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void familyFooterAddAppendsAnEmptyRow() {
        // A one-element array lets the anonymous observer set the flag.
        final boolean[] refreshed = {false};
        JoinAdapter shown = new JoinAdapter(RuntimeEnvironment.getApplication());
        shown.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        ArrayList<FamilyInfo> rows = new ArrayList<>();
        // This adapter writes into rows and refreshes shown; view type 0 yields the footer view
        // with the add link.
        View footer = new JoinAdapter(RuntimeEnvironment.getApplication(), rows, shown)
                .onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0).itemView;
        footer.findViewById(R.id.join_footer_tv_add).performClick();
        assertEquals(1, rows.size());
        // The add reaches the other adapter as a full data change, so onChanged fires.
        assertTrue(refreshed[0]);
    }
}
