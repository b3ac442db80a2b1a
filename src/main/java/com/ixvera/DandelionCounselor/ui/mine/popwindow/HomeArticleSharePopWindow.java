/*
 * Full-width popup over the pop_share layout. Its two entries report 1 for the friend option and 2
 * for moments to the listener set through setMyOnClick.
 */
package com.ixvera.DandelionCounselor.ui.mine.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.ui.home.bean.HomeConsultDetailBean;

/**
 * Share choices: 1 WeChat friend, 2 moments; the choice goes to the listener.
 */
public class HomeArticleSharePopWindow extends PopupWindow {
    public interface MyOnClick {
        void onClick(int choice);
    }

    private MyOnClick mMyOnClick;

    public HomeArticleSharePopWindow(Activity activity, HomeConsultDetailBean detailBean) {
        // The last argument makes the window focusable, so while it is shown it takes key input
        // such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View view = getContentView();
        view.findViewById(R.id.tv_share_friend).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.tv_share_moments).setOnClickListener(v -> choose(2));
    }

    /**
     * Does nothing when no listener is set, and never dismisses the window itself, so the listener
     * has to close it after acting on the choice.
     */
    private void choose(int choice) {
        if (mMyOnClick != null) {
            mMyOnClick.onClick(choice);
        }
    }

    public void setMyOnClick(MyOnClick myOnClick) {
        mMyOnClick = myOnClick;
    }
}
