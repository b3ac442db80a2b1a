/*
 * Gives the screen the title 擅长领域 at view setup and adds nothing further.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 擅长领域
 */
public class MineInfoAdeptDomainActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("擅长领域");
    }
}
