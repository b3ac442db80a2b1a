/*
 * Titles the screen 关于我们 while its views are set up, adding no other behaviour.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 关于我们
 */
public class MineAboutAsActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("关于我们");
    }
}
