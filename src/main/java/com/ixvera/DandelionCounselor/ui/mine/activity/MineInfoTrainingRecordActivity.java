/*
 * Sets the 培训记录 title while views are set up and adds nothing else.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 培训记录
 */
public class MineInfoTrainingRecordActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("培训记录");
    }
}
