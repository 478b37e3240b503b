/**
 * Stand-in for EasyRecyclerView (com.jude:easyrecyclerview): leaves `height` pixels below each row
 * and draws a line of the given colour there, inset by the paddings; below the last row only when
 * setDrawLastItem(true) (the default).
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorDrawable mColorDrawable;
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private boolean mDrawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    /**
     * Header rows get a divider here like any other row; the library's DividerDecoration skips
     * headers and footers unless setDrawHeaderFooter(true) is called.
     */
    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        return mDrawLastItem || parent.getChildAdapterPosition(view) != state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state)) {
                mColorDrawable.setBounds(child.getLeft() + mPaddingLeft, child.getBottom(),
                        child.getRight() - mPaddingRight, child.getBottom() + mHeight);
                mColorDrawable.draw(c);
            }
        }
    }
}
