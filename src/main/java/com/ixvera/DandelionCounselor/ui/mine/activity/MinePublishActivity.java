/*
 * Titles the screen 发布文章 during view setup and adds nothing of its own.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 发布文章
 */
public class MinePublishActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("发布文章");
    }
}
