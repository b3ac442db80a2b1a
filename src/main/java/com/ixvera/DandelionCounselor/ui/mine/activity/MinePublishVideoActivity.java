/*
 * Titles the screen 发布视频 during view setup and adds nothing of its own.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 发布视频
 */
public class MinePublishVideoActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("发布视频");
    }
}
