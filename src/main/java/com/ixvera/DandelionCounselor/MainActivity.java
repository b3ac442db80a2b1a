/*
 * Uses its own layout instead of the title-bar screen and puts MineFragment into fl_content.
 */
package com.ixvera.DandelionCounselor;

import com.ixvera.DandelionCounselor.common.BaseActivity;
import com.ixvera.DandelionCounselor.ui.mine.MineFragment;

/**
 * The start: shows the profile tab.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // commitNow applies the transaction at once, so the fragment is attached before
        // initViewsAndEvents returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, MineFragment.getInstance())
                .commitNow();
    }
}
