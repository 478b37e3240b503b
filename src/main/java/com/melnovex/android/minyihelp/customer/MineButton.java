/*
 * Compound row view that inflates a cell layout with a left icon, a left label and a right icon
 * into this AutoRelativeLayout. It then applies the label text, text color and icon read from the
 * MineButton XML attributes. Only the attribute-set constructor inflates and binds the child
 * views. The public setters therefore need an instance created through that constructor.
 */
package com.melnovex.android.minyihelp.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovex.android.minyihelp.R;
import com.talnodor.autolayout.view.AutoRelativeLayout;

public class MineButton extends AutoRelativeLayout {

    private ImageView ivLeftItem;
    private TextView tvLeftItem;
    private ImageView ivRightItem;

    public MineButton(Context context) {
        super(context);
    }

    public MineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the cell's children to this view, so the
        // lookups below find them.
        View view = layoutInflater.inflate(R.layout.list_customer_cell, this);
        ivLeftItem = (ImageView) view.findViewById(R.id.list_iv_left_item);
        tvLeftItem = (TextView) view.findViewById(R.id.list_tv_left_item);
        ivRightItem = (ImageView) view.findViewById(R.id.list_iv_right_item);
        updateStyle(context, attrs);
    }

    private void updateStyle(Context context, AttributeSet attrs) {
        // Unset attributes fall back to defaults: the icon to ic_mine_ins and the color to
        // color_6f. The label becomes null, which leaves the text empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineButton);
        String mLeftItem = typedArray.getString(R.styleable.MineButton_labelLeft);
        int mIvLeftItem = typedArray.getResourceId(R.styleable.MineButton_iconLeft, R.mipmap.ic_mine_ins);
        int mLeftItemTextColor = typedArray.getColor(R.styleable.MineButton_textColorLeft, context.getResources().getColor(R.color.color_6f));
        // Recycled only after all three values are read, because the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
        setTvLeftItem(mLeftItem);
        setTvLeftItemTextColor(mLeftItemTextColor);
        setIvLeftItemImageResource(mIvLeftItem);
    }

    public void setTvLeftItem(String content) {
        tvLeftItem.setText(content);
    }

    public void setTvLeftItemTextColor(int colorId) {
        // Expects a resolved color value, as updateStyle passes it, not a color resource id.
        tvLeftItem.setTextColor(colorId);
    }

    public void setIvLeftItemImageResource(int resId){
        ivLeftItem.setImageResource(resId);
    }
}
