/*
 * Sets the 帮助中心 title during view setup; nothing further is added.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 帮助中心
 */
public class MineHelpActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("帮助中心");
    }
}
