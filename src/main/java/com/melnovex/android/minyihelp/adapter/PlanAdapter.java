/*
 * RecyclerArrayAdapter of InsPlan items in which every row gets a new InsNewViewHolder built on
 * the parent.
 */
package com.melnovex.android.minyihelp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melnovex.android.minyihelp.entites.InsPlan;
import com.melnovex.android.minyihelp.viewholder.InsNewViewHolder;

public class PlanAdapter extends RecyclerArrayAdapter<InsPlan> {

    public PlanAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type.
        return new InsNewViewHolder(parent);
    }
}
