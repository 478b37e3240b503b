/*
 * Lets a user build a list of people, each row holding an ID number and a name, and opens clause
 * pages or a payment request from footer links. entities is the single model: setAdapter rebuilds
 * the list adapter over it, each row's EditTexts write edits back through a MyWatcher, and the add
 * button appends a new blank row only after judgeEmpty has accepted the last one. onCreate must
 * bind views before calling setAdapter, because setAdapter uses listView.
 */
package com.melnovex.android.minyihelp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.apiclient.AppClient;
import com.melnovex.android.minyihelp.application.MyApplication;
import com.melnovex.android.minyihelp.customer.TitleBar;
import com.melnovex.android.minyihelp.entites.JoinPlanEntity;
import com.melnovex.android.minyihelp.myutils.IDCardValidate;
import com.melnovex.android.minyihelp.myutils.ListViewUtils;
import com.xinbo.utils.ResponseListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinPlanActivity  extends FragmentActivity {
    private MyApplication myapp;
    /**
     * Read from the launching intent and passed on only by openPlan.
     */
    private String type;
    private CommonAdapter<JoinPlanEntity> adapter;
    /**
     * Rows shown in the list. It starts empty and gets its first blank row from the
     * setAdapter(false) call in onCreate. After that, deleting never removes the last remaining
     * row.
     */
    private List<JoinPlanEntity> entities= new ArrayList<>();

    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.tv_hint) TextView tvHint;
    @Bind(R.id.btn_add) Button btnAdd;
    @Bind(R.id.tv_recharge) TextView tvRecharge;
    @Bind(R.id.tv_healthy) TextView tvHealthy;
    @Bind(R.id.tv_vip_clause) TextView tvVipClause;
    @Bind(R.id.tv_plan_clasuse) TextView tvPlanClasuse;
    @Bind(R.id.sd_toolbar) TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_plan);
        myapp = MyApplication.getInstance();
        myapp.addActivity(this);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        mTitleBar.setLeftShowBack(true);
        mTitleBar.setShowRight(false);
        mTitleBar.setTitle(R.string.title_activity_welcome);
        setAdapter(false);
    }

    /**
     * With delete false, a blank row is appended first; with true, the list is only rebuilt after
     * a row was removed or cleared. A new adapter is created each time over the same list, so
     * every row is redrawn and focus moves to the last row.
     */
    private void setAdapter(boolean delete) {
        if(!delete){
            JoinPlanEntity entity = new JoinPlanEntity();
            entity.setId("");
            entity.setName("");
            entities.add(entity);
        }
        adapter = new CommonAdapter<JoinPlanEntity>(this, R.layout.join_plan_list_item, entities) {
            @Override
            protected void convert(ViewHolder viewHolder, final JoinPlanEntity item, final int position) {
                final EditText et_id = viewHolder.getView(R.id.et_id);
                final EditText et_name = viewHolder.getView(R.id.et_name);
                // Touch and focus listeners are reattached on every bind because list item views
                // are reused for different positions.
                touchEvent(et_id);//触屏事件
                touchEvent(et_name);
                // Each field gets a watcher tied to this row's position and entity. The watcher is
                // attached only while the field has focus, so the setText calls below, made on
                // unfocused fields, do not write one row's text into another row's entity when a
                // view is reused.
                foucsChange(et_name,new MyWatcher(position,true,item));//焦点变化
                foucsChange(et_id,new MyWatcher(position,false,item));
                // Focus is cleared on every row and requested only on the last, so a newly added
                // row gets the cursor. et_id's setText runs while it still holds focus and writes
                // the same id back unchanged. et_name's later request then moves focus, leaving
                // the last row's name field focused.
                et_id.clearFocus();
                if(entities.size()-1==position) {
                    et_id.requestFocus();
                }

                et_id.setText(item.getId());
                // Moves the cursor to the end of the restored text.
                et_id.setSelection(et_id.getText().length());
                et_name.clearFocus();
                if(entities.size()-1==position) {
                    et_name.requestFocus();
                }

                et_name.setText(item.getName());
                et_name.setSelection(et_name.getText().length());

                viewHolder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a single row left, that row is blanked instead of removed, so there
                        // is always one row to type into. The hint is cleared as well.
                        if(entities.size()==1){
                            item.setId("");
                            item.setName("");
                            tvHint.setText("");
                            setAdapter(true);
                        }else{
                            // position is the one captured at bind time. Removing it shifts later
                            // rows down, so the adapter is rebuilt at once to give every listener
                            // its new position.
                            entities.remove(position);
                            setAdapter(true);
                        }

                    }
                });
            }
        };
        listView.setAdapter(adapter);
        ListViewUtils.setListViewHeightBasedOnChildren(listView);
    }

    //touch事件后再获取焦点
    private void touchEvent(final EditText editText){
        // Requesting focus on finger down makes the focus listener attach the watcher before
        // typing starts. Returning false leaves the touch to the EditText's own handling, such as
        // cursor placement and the keyboard.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    editText.requestFocus();
                }
                return false;
            }
        });
    }
    //焦点变化，添加移除输入框变化
    private void foucsChange(final EditText editText, final TextWatcher mWatcher){
        // Adds the watcher on focus gain and removes that same instance on focus loss.
        // removeTextChangedListener matches by reference, so it must be the instance passed in
        // here.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if(hasFocus) {
                    et.addTextChangedListener(mWatcher);
                }else{
                    et.removeTextChangedListener(mWatcher);
                }
            }
        });
    }
    /**
     * Copies a field's final text into its row's entity, with isNames choosing name or id. item is
     * the entity taken from entities at bind time, so set(position, item) normally stores the same
     * object back at its index.
     */
    class MyWatcher implements TextWatcher{
        boolean isNames;
        int position;
        JoinPlanEntity item;
        public MyWatcher(int position,boolean isNames,JoinPlanEntity item) {
            this.isNames = isNames;
            this.position = position;
            this.item = item;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(isNames){
                item.setName(s.toString());
                entities.set(position, item);
            }else{
                item.setId(s.toString());
                entities.set(position, item);
            }
        }
    }
    /**
     * Adds a blank row only when the last row is accepted. On success the hint is hidden and the
     * list is rebuilt with the new row focused.
     */
    private void addData() {
        if(judgeEmpty()){
            tvHint.setVisibility(View.GONE);
            setAdapter(false);
        }
    }
    /**
     * Checks only the last row and returns true when it may be followed by a new one. The hint is
     * made visible first, so each failure only sets its text. The ID validator runs first and may
     * throw; then come an empty name, an empty ID, and any message the validator returned.
     * Example: name "" with a validator that does not throw gives 姓名不能为空 and false.
     */
    private boolean judgeEmpty() {
        int position = entities.size()-1;
        String id = entities.get(position).getId();
        String name = entities.get(position).getName();
        tvHint.setVisibility(View.VISIBLE);
        try {
            String endStr = IDCardValidate.IDCardValidate(id);
            if(name != null && name.trim().equals("")) {
                tvHint.setText("姓名不能为空");
                return false;
            }
            if(id != null && id.trim().equals("")) {
                tvHint.setText("身份证号不能为空");
                return false;
            }
            if(!endStr.equals("")) {
                tvHint.setText(endStr);
                return false;
            }
        } catch (ParseException e) {
            // A ParseException from the ID check fails the row, so no new row is added.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * One handler for five views, chosen by view id; the ViewBinder routes each of these clicks
     * here.
     */
    @OnClick({R.id.tv_recharge,R.id.tv_healthy,R.id.tv_vip_clause,R.id.tv_plan_clasuse,R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_healthy:
                openHealthyPlan();
                break;
            case R.id.tv_vip_clause:
                openVipPlan();
                break;
            case R.id.tv_plan_clasuse:
                openPlan();
                break;
            case R.id.btn_add:
                addData();
                break;
            case R.id.tv_recharge:
                // Posts an empty parameter map; both callbacks leave the response unused.
                Map<String, String> params = new HashMap<>();
                AppClient.postAlipay(this,params,new ResponseListener() {
                    @Override
                    public void onResponse(String s) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                break;
            default:
                break;
        }
    }

    public void openHealthyPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause","healthy");
        startActivity(intent);
    }

    public void openVipPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause","vip");
        startActivity(intent);
    }
    /**
     * Unlike the other two clause pages, this one forwards the type this activity was opened with.
     */
    public void openPlan() {
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("clause","plan");
        intent.putExtra("type",type);
        startActivity(intent);
    }
}
