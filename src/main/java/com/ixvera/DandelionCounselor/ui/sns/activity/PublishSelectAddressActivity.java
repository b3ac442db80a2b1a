/*
 * Collects a place name and its address in two fields. On 确定 it returns them to the caller with
 * result code 502 and closes. Empty input only raises a toast and keeps the screen open.
 */
package com.ixvera.DandelionCounselor.ui.sns.activity;

import android.content.Intent;
import android.widget.EditText;

import com.example.framwork.utils.StringUtils;
import com.ixvera.DandelionCounselor.R;
import com.ixvera.DandelionCounselor.common.BaseActivity;

/**
 * 选择位置: the user enters the place's name and its address; 确定 answers resultCode 502 with
 * address (both together), address_name and address_title.
 */
public class PublishSelectAddressActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("选择位置");
        EditText name = findViewById(R.id.et_address_name);
        EditText title = findViewById(R.id.et_address_title);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String addressName = name.getText().toString().trim();
            String addressTitle = title.getText().toString().trim();
            // Both values are trimmed first, so input made only of spaces counts as empty and is
            // refused.
            if (StringUtils.isEmpty(addressName) || StringUtils.isEmpty(addressTitle)) {
                toast("请输入地点名称和地址");
                return;
            }
            // address joins the two with no separator, so name A and address B give AB; a caller
            // that needs them apart reads address_name and address_title.
            setResult(502, new Intent()
                    .putExtra("address", addressName + addressTitle)
                    .putExtra("address_name", addressName)
                    .putExtra("address_title", addressTitle));
            finish();
        });
    }
}
