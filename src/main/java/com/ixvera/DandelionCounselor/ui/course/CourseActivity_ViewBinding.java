/*
 * ButterKnife view binding for CourseActivity: the constructor finds each view by id under the
 * given root and writes it into the activity's fields, routing the return button's clicks to
 * onClick, and unbind reverses all of it.
 */
package com.ixvera.DandelionCounselor.ui.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.DandelionCounselor.R;
import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseActivity_ViewBinding implements Unbinder {
    private CourseActivity target;

    private View ivReturnView;

    public CourseActivity_ViewBinding(CourseActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CourseActivity_ViewBinding(final CourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, naming the field in the message.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // Click forwarded through ButterKnife's debouncing listener, which drops repeat clicks
        // posted in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", CommonTabLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.ivReturn = null;
        target.tvTitle = null;
        target.tbLayout = null;
        target.rvList = null;
        target.emptyView = null;
        target.refreshLayout = null;

        // Removes the listener so the view no longer holds a reference to the activity.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}
