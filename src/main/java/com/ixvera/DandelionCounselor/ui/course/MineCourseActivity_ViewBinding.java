/*
 * Binds MineCourseActivity's views to its fields by resource ID and routes back-button clicks to
 * its onClick. The constructor must run before the fields are used. unbind clears every field the
 * constructor set and removes the click listener. It can run only once, because a second call
 * finds target null and throws IllegalStateException.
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

public class MineCourseActivity_ViewBinding implements Unbinder {
  private MineCourseActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's ivReturn field is
   * cleared.
   */
  private View ivReturnView;

  public MineCourseActivity_ViewBinding(MineCourseActivity target) {
    // With no source view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineCourseActivity_ViewBinding(final MineCourseActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // The description string goes into the error raised if the layout lacks this ID. The view is
    // then cast to ImageView and given a debouncing listener that calls the activity's onClick.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    MineCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.viewTop = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tbLayout = null;
    target.rvList = null;
    target.emptyView = null;
    target.refreshLayout = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
