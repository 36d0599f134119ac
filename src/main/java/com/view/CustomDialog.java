/*
 * A Dialog without a title bar whose content is the given layout. It has helpers to find views,
 * set text and attach click listeners by id, and to place the window.
 */
package com.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 通用弹窗：无标题，内容为给定布局
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutRes) {
        super(context);
        // Must come before setContentView, since a window feature can't be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }

    /**
     * 弹窗位置；在底部时占满宽度
     */
    public void setGravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        // Any other gravity only moves the window and keeps its default background and size.
        if (gravity == Gravity.BOTTOM) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        // The id must name a TextView in the layout.
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setOnItemClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
