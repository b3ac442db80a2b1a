/*
 * Titles the screen 认证资料 during view setup and adds no behaviour of its own.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 认证资料
 */
public class MineInfoCertificationActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("认证资料");
    }
}
