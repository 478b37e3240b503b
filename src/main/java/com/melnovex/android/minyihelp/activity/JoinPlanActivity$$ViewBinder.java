/*
 * Binds JoinPlanActivity's views by resource id once its layout is set. bind looks up each
 * required view in the source and casts it into the matching target field. For the five clickable
 * views it also installs a debounced listener that forwards to target.onClick with the clicked
 * view. unbind clears the same eight fields. Every lookup is required, so bind must run after the
 * layout is inflated; the activity triggers it through ButterKnife.bind.
 */
package com.melnovex.android.minyihelp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.customer.TitleBar;

public class JoinPlanActivity$$ViewBinder<T extends com.melnovex.android.minyihelp.activity.JoinPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view was
    // found last, so each find, cast and listen group must stay in this order.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is missing from the
    // source, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs onClick once. All five listeners call the same onClick, which tells the views apart by
    // id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_healthy, "field 'tvHealthy' and method 'onClick'");
    target.tvHealthy = finder.castView(view, R.id.tv_healthy, "field 'tvHealthy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_clause, "field 'tvVipClause' and method 'onClick'");
    target.tvVipClause = finder.castView(view, R.id.tv_vip_clause, "field 'tvVipClause'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_plan_clasuse, "field 'tvPlanClasuse' and method 'onClick'");
    target.tvPlanClasuse = finder.castView(view, R.id.tv_plan_clasuse, "field 'tvPlanClasuse'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title bar is bound but gets no click listener.
    view = finder.findRequiredView(source, R.id.sd_toolbar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.sd_toolbar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released after unbinding. From then on the
    // activity sees null in these fields.
    target.listView = null;
    target.tvHint = null;
    target.btnAdd = null;
    target.tvRecharge = null;
    target.tvHealthy = null;
    target.tvVipClause = null;
    target.tvPlanClasuse = null;
    target.mTitleBar = null;
  }
}
