/*
 * Gives the screen the title 擅长疗法 when views are set up, nothing more.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 擅长疗法
 */
public class MineInfoAdeptTherapyActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("擅长疗法");
    }
}
