/*
 * Titles the screen 团体咨询经历 during view setup; everything else comes from BaseActivity.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 团体咨询经历
 */
public class MineInfoExperienceTeamActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("团体咨询经历");
    }
}
