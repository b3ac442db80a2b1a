/*
 * Connects the views of the fragment's layout to fields on the fragment and sends their clicks to
 * the fragment's single onClick method, using ButterKnife's Unbinder contract. The constructor
 * looks up every view in the given source view, stores the ones the fragment declares as fields,
 * and fits each clickable view with a debouncing listener. Each clickable view is also kept in a
 * field of this class so that unbind can later detach its listener. The constructor must run once
 * with the inflated layout, and unbind must run at most once afterwards, after which both the
 * fragment fields and this object's view references are null.
 */
package com.ixvera.DandelionCounselor.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.DandelionCounselor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds two kinds of state: the fragment being bound, and one View reference for each view that
 * got a click listener. Views that are only stored on the fragment, and not clicked, need no
 * reference here because unbind clears them through the fragment.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the listener from this same view; the fragment's ivHeader field
   * holds the same object, but that field is cleared first and could not be used.
   */
  private View ivHeaderView;

  private View llMineTopView;

  private View llOnLineView;

  private View tvHelpView;

  private View tvFeedbackView;

  private View tvAboutusView;

  private View tvConnectusView;

  private View rlService4View;

  private View tvPublishCourseView;

  /**
   * This and the following fields belong to views that have a click listener but no field on the
   * fragment, so this reference is the only way unbind can reach them.
   */
  private View rlServiceOrderView;

  private View rlService1View;

  private View rlService2View;

  private View rlService3View;

  private View rlService5View;

  private View rlService6View;

  private View rlService8View;

  private View rlInfo1View;

  private View rlInfo2View;

  private View rlInfo3View;

  private View rlInfo4View;

  private View rlInfo5View;

  private View rlInfo6View;

  private View rlInfo7View;

  private View rlInfo8View;

  private View rlPublish1View;

  private View rlPublish2View;

  private View ivSettingView;

  private View tvShareView;

  /**
   * Binds eagerly in constructor order; if any view ID is absent from source, the lookup fails at
   * that point and the rest of the bindings and listeners are never set up, so the layout must
   * contain every ID listed here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the ID is not found, using the quoted description to name the
    // field in the error; viewTop is stored as a plain View, so no type check applies.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The AsType variant also checks the found view against RelativeLayout and fails on a mismatch
    // instead of leaving a wrongly typed field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // A single local is reused for every view that needs both a field and a listener, or only a
    // listener, because the same object has to go to the cast, the binding field and
    // setOnClickListener.
    View view;
    // Looked up first as a plain View so the same instance can be cast for the fragment field and
    // also kept untyped for unbinding; the description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    // castView checks that the view really is a CircleImageView; a layout that uses a different
    // class for this ID fails here rather than later in the fragment.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap leads to one onClick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method with the clicked view, so the
        // fragment has to tell the sources apart from the view it receives, for example by its ID.
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so nothing about them is kept in
    // this class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_top, "field 'llMineTop' and method 'onClick'");
    target.llMineTop = Utils.castView(view, R.id.ll_mine_top, "field 'llMineTop'", LinearLayout.class);
    llMineTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llMyOrders is stored for the fragment but has no click handling here, unlike the
    // neighbouring llMineTop and llOnLine.
    target.llMyOrders = Utils.findRequiredViewAsType(source, R.id.ll_my_orders, "field 'llMyOrders'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_on_line, "field 'llOnLine' and method 'onClick'");
    target.llOnLine = Utils.castView(view, R.id.ll_on_line, "field 'llOnLine'", LinearLayout.class);
    llOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutus, "field 'tvAboutus' and method 'onClick'");
    target.tvAboutus = Utils.castView(view, R.id.tv_aboutus, "field 'tvAboutus'", TextView.class);
    tvAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connectus, "field 'tvConnectus' and method 'onClick'");
    target.tvConnectus = Utils.castView(view, R.id.tv_connectus, "field 'tvConnectus'", TextView.class);
    tvConnectusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like rlTitle and tvName, a display-only container: found, type-checked and stored, with no
    // listener to detach later.
    target.llytMineContent = Utils.findRequiredViewAsType(source, R.id.llyt_mine_content, "field 'llytMineContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_service4, "field 'rlService4' and method 'onClick'");
    target.rlService4 = Utils.castView(view, R.id.rl_service4, "field 'rlService4'", RelativeLayout.class);
    rlService4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This run of lookups fills the text and image fields the fragment writes its data into; each
    // must exist with the stated type or binding stops here.
    target.llConsultInfo = Utils.findRequiredViewAsType(source, R.id.ll_consult_info, "field 'llConsultInfo'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvTimeYear = Utils.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvCourseSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_course_sale_count, "field 'tvCourseSaleCount'", TextView.class);
    target.tvCourseReviewCount = Utils.findRequiredViewAsType(source, R.id.tv_course_review_count, "field 'tvCourseReviewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_course, "field 'tvPublishCourse' and method 'onClick'");
    target.tvPublishCourse = Utils.castView(view, R.id.tv_publish_course, "field 'tvPublishCourse'", TextView.class);
    tvPublishCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for their clicks: the fragment has no field for them, so
    // the binding field is the only place they are stored.
    view = Utils.findRequiredView(source, R.id.rl_service_order, "method 'onClick'");
    rlServiceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The service rows skip rl_service7; only the IDs listed here get a listener, so a row for any
    // other number would have no click handling.
    view = Utils.findRequiredView(source, R.id.rl_service1, "method 'onClick'");
    rlService1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service2, "method 'onClick'");
    rlService2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service3, "method 'onClick'");
    rlService3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service5, "method 'onClick'");
    rlService5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service6, "method 'onClick'");
    rlService6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service8, "method 'onClick'");
    rlService8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The info rows rl_info1 to rl_info8 all follow the same pattern and all send their clicks to
    // the shared onClick.
    view = Utils.findRequiredView(source, R.id.rl_info1, "method 'onClick'");
    rlInfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info2, "method 'onClick'");
    rlInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info3, "method 'onClick'");
    rlInfo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info4, "method 'onClick'");
    rlInfo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info5, "method 'onClick'");
    rlInfo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info6, "method 'onClick'");
    rlInfo6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info7, "method 'onClick'");
    rlInfo7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info8, "method 'onClick'");
    rlInfo8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_publish1, "method 'onClick'");
    rlPublish1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_publish2, "method 'onClick'");
    rlPublish2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_setting and tv_share, like the rows above, are clickable but never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings so that neither the fragment nor this object holds the views afterwards,
   * and views can no longer call into the fragment through their listeners.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared right after the check, while the fragment
    // is still needed below to clear its own fields.
    MineFragment target = this.target;
    // A second call finds the field already null and fails instead of clearing again; calling
    // unbind twice is therefore an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the state reads as already unbound as soon as the check
    // has passed.
    this.target = null;

    // Every fragment field set in the constructor is set back to null, so any fragment code that
    // runs after unbind and uses these fields gets null.
    target.viewTop = null;
    target.rlTitle = null;
    target.ivHeader = null;
    target.tvName = null;
    target.llMineTop = null;
    target.llMyOrders = null;
    target.llOnLine = null;
    target.tvHelp = null;
    target.tvFeedback = null;
    target.tvAboutus = null;
    target.tvConnectus = null;
    target.llytMineContent = null;
    target.rlService4 = null;
    target.llConsultInfo = null;
    target.tvOrderNumber = null;
    target.tvServiceTime = null;
    target.tvTimeYear = null;
    target.ivOnline = null;
    target.tvUserType = null;
    target.tvCourseSaleCount = null;
    target.tvCourseReviewCount = null;
    target.tvPublishCourse = null;

    // Each listener is detached before its reference is dropped; the listeners capture the
    // fragment, so this stops a view that outlives the binding from still calling the fragment's
    // onClick.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    llMineTopView.setOnClickListener(null);
    llMineTopView = null;
    llOnLineView.setOnClickListener(null);
    llOnLineView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAboutusView.setOnClickListener(null);
    tvAboutusView = null;
    tvConnectusView.setOnClickListener(null);
    tvConnectusView = null;
    rlService4View.setOnClickListener(null);
    rlService4View = null;
    tvPublishCourseView.setOnClickListener(null);
    tvPublishCourseView = null;
    // Views that had only a listener are released here in the same way; this is the only place
    // their listeners are removed.
    rlServiceOrderView.setOnClickListener(null);
    rlServiceOrderView = null;
    rlService1View.setOnClickListener(null);
    rlService1View = null;
    rlService2View.setOnClickListener(null);
    rlService2View = null;
    rlService3View.setOnClickListener(null);
    rlService3View = null;
    rlService5View.setOnClickListener(null);
    rlService5View = null;
    rlService6View.setOnClickListener(null);
    rlService6View = null;
    rlService8View.setOnClickListener(null);
    rlService8View = null;
    rlInfo1View.setOnClickListener(null);
    rlInfo1View = null;
    rlInfo2View.setOnClickListener(null);
    rlInfo2View = null;
    rlInfo3View.setOnClickListener(null);
    rlInfo3View = null;
    rlInfo4View.setOnClickListener(null);
    rlInfo4View = null;
    rlInfo5View.setOnClickListener(null);
    rlInfo5View = null;
    rlInfo6View.setOnClickListener(null);
    rlInfo6View = null;
    rlInfo7View.setOnClickListener(null);
    rlInfo7View = null;
    rlInfo8View.setOnClickListener(null);
    rlInfo8View = null;
    rlPublish1View.setOnClickListener(null);
    rlPublish1View = null;
    rlPublish2View.setOnClickListener(null);
    rlPublish2View = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    // The last view reference is cleared, and after that this object holds no views and no
    // fragment.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
