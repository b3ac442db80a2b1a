/*
 * Sets the 个人信息 title during view setup; no other behaviour here.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 个人信息
 */
public class MineInfoActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("个人信息");
    }
}
