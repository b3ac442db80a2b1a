/*
 * Sets the 服务价格修改记录 title when views are set up, with no further behaviour here.
 */
package com.ixvera.DandelionCounselor.ui.mine.activity;

import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 服务价格修改记录
 */
public class MineSetServicePriceEditRecordActivity extends BaseActivity {
    @Override
    protected void initViewsAndEvents() {
        initTitle("服务价格修改记录");
    }
}
