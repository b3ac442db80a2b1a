/*
 * Titles the screen 意见反馈 during view setup and adds nothing else to BaseActivity.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 意见反馈
 */
public class MineFeedbackActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("意见反馈");
    }
}
