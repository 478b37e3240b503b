/*
 * RecyclerArrayAdapter of JoinPlanList items in which every row gets a new JoinPlanListViewHolder
 * built on the parent.
 */
package com.melnovex.android.minyihelp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melnovex.android.minyihelp.entites.JoinPlanList;
import com.melnovex.android.minyihelp.viewholder.JoinPlanListViewHolder;

public class MineJoinAdapter extends RecyclerArrayAdapter<JoinPlanList> {

    public MineJoinAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Also passes the adapter's context to the holder, which the other two adapters do not do.
        return new JoinPlanListViewHolder(parent, getContext());
    }
}
