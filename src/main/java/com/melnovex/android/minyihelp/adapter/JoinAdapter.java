/*
 * Adapter that shows FamilyInfo items in an EasyRecyclerView list and creates each row as a
 * FamilyViewHolder. Each holder is given the list and the adapter reference that were supplied to
 * the three-argument constructor.
 */
package com.melnovex.android.minyihelp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melnovex.android.minyihelp.entites.FamilyInfo;
import com.melnovex.android.minyihelp.viewholder.FamilyViewHolder;

import java.util.ArrayList;

public class JoinAdapter extends RecyclerArrayAdapter<FamilyInfo> {

    private ArrayList<FamilyInfo> mFamilyInfo=new ArrayList<>();
    private JoinAdapter mJoinAdapter;

    public JoinAdapter(Context context) {
        super(context);
    }

    public JoinAdapter(Context context, ArrayList<FamilyInfo> mdata,JoinAdapter adapter) {
        super(context);
        this.mFamilyInfo=mdata;
        this.mJoinAdapter=adapter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // With the one-argument constructor, each holder gets the initially empty list and a null
        // adapter reference.
        return new FamilyViewHolder(parent,mFamilyInfo,mJoinAdapter);
    }
}
