/*
 * EditText subclass with only the two standard constructors, so it behaves exactly like EditText
 * and can be named in layouts.
 */
package com.melnovex.android.minyihelp.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 表单中填写姓名的输入框
 */
public class LimitEditText extends EditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
