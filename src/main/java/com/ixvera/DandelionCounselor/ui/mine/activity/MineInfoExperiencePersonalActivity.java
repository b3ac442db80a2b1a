/*
 * Titles the screen 个人咨询经历 during view setup; everything else comes from BaseActivity.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 个人咨询经历
 */
public class MineInfoExperiencePersonalActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("个人咨询经历");
    }
}
