/*
 * Sets the 督导经历 title while views are set up and adds nothing else.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 督导经历
 */
public class MineInfoSupervisorActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("督导经历");
    }
}
