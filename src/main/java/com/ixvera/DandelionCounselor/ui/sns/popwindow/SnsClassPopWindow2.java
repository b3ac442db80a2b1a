/*
 * Builds one CheckBox per SnsClassBean into ll_class_list and writes each tick straight into its
 * bean. On 确定 it passes the same list and the last-tapped position to the listener, then
 * dismisses.
 */
package com.ixvera.DandelionCounselor.ui.sns.popwindow;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.ui.sns.bean.SnsClassBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Several categories chosen at once: a check each, and 确定 hands them back.
 */
public class SnsClassPopWindow2 extends BasePopupWindow {
    /**
     * Stays -1 when no box has been toggled, so the listener can receive -1 as indexPost.
     */
    private int mIndexPost = -1;

    public SnsClassPopWindow2(Activity activity, String title, List<SnsClassBean> beans,
                              SnsClassPopWindow.OnSelectValueListener listener) {
        super(activity);
        setContentView(R.layout.pop_sns_class);
        ((TextView) findViewById(R.id.tv_pop_title)).setText(title);
        LinearLayout list = findViewById(R.id.ll_class_list);
        for (int i = 0; i < beans.size(); i++) {
            final int position = i;
            SnsClassBean bean = beans.get(i);
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setText(bean.getCategory_name());
            // The saved state is applied before the change listener is attached, so restoring it
            // neither writes the bean nor counts as a tap.
            checkBox.setChecked(bean.isCheck());
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                // Beans change at once, not on 确定, so closing the popup some other way leaves the
                // edited checks in the caller's list.
                bean.setCheck(checked);
                mIndexPost = position;
            });
            list.addView(checkBox);
        }
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            listener.onSelect(beans, mIndexPost);
            dismiss();
        });
    }
}
