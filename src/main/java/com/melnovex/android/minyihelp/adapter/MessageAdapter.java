/*
 * RecyclerArrayAdapter of Message items in which every row, whatever its viewType, gets a new
 * MessageViewHolder built on the parent.
 */
package com.melnovex.android.minyihelp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.melnovex.android.minyihelp.entites.Message;
import com.melnovex.android.minyihelp.viewholder.MessageViewHolder;

public class MessageAdapter extends RecyclerArrayAdapter<Message> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }
}
