/*
 * Titles the screen 设置 during view setup; nothing else is added here.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 设置
 */
public class MineSettingActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("设置");
    }
}
