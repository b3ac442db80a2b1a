/*
 * Connects PublishCourseActivity's view fields to views found by id under a root view, and routes
 * clicks on the return, address and submit views to its onClick. Each of those three gets a
 * DebouncingOnClickListener, and its view is kept in a field so unbind can detach the listener
 * later. unbind reverses the wiring by nulling every field and listener, and a second call throws
 * because the target is already gone.
 */
package com.ixvera.DandelionCounselor.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.DandelionCounselor.R;

public class PublishCourseActivity_ViewBinding implements Unbinder {
  private PublishCourseActivity target;

  private View ivReturnView;

  private View tvAddressView;

  private View tvSubmitView;

  public PublishCourseActivity_ViewBinding(PublishCourseActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishCourseActivity_ViewBinding(final PublishCourseActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found, and the quoted text names the field in that
    // error.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // The message names both the field and the onClick method, since this view feeds both.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, then passes the tapped view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishCourseActivity target = this.target;
    // target is set to null below, so this guard makes a second unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are released so the activity no longer holds its views.
    target.viewTop = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvItem = null;
    target.tvType = null;
    target.etTitle = null;
    target.tvContent = null;
    target.tvContentLength = null;
    target.rvList = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.tvSubmit = null;

    // Listeners are removed so these views no longer call back into the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
