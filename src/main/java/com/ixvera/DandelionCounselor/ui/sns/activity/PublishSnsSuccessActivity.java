/*
 * Only titles the screen 发布成功 at view setup; nothing else is added to BaseActivity.
 */
package com.ixvera.DandelionCounselor.ui.sns.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 发布成功
 */
public class PublishSnsSuccessActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("发布成功");
    }
}
