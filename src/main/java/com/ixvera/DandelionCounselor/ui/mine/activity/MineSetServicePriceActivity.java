/*
 * Sets the 服务价格设置 title when views are set up, with no further behaviour.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 服务价格设置
 */
public class MineSetServicePriceActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("服务价格设置");
    }
}
