/*
 * Binds a Message to a two-line list item: the title view shows the message's id and the
 * description view shows its text.
 */
package com.melnovex.android.minyihelp.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.melnovex.android.minyihelp.R;
import com.melnovex.android.minyihelp.entites.Message;

public class MessageViewHolder extends BaseViewHolder<Message> {
    private TextView mTitle;
    private TextView mDesc;

    public MessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.message_item_layout);
        mTitle = $(R.id.tv_title);
        mDesc = $(R.id.tv_desc);
    }

    @Override
    public void setData(Message messageInfo) {
        // The title is filled from getId(), not from a title field.
        mTitle.setText(messageInfo.getId());
        mDesc.setText(messageInfo.getMesg());
    }
}
