/*
 * Gives the screen the title 收入流水 at view setup; no other behaviour is added.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 收入流水
 */
public class MineMoneyIncomeActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("收入流水");
    }
}
