/*
 * Sets the 服务时间设置 title when views are set up, with no further behaviour.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 服务时间设置
 */
public class MineSetServiceTimeActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("服务时间设置");
    }
}
