/*
 * Titles the screen 设置服务套餐 during view setup and adds nothing of its own.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 设置服务套餐
 */
public class MinePackageActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("设置服务套餐");
    }
}
