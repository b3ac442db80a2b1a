package com.ixvera.DandelionCounselor.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.event.EventBusUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.ixvera.DandelionCounselor.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * Screen base: sets the content view, binds its views, reads the intent, then lets the screen set
 * itself up. Screens with @Subscribe methods receive EventBus events while they live.
 */
public abstract class BaseActivity extends QuickActivity {
    protected FragmentActivity mActivity;
    private boolean mSubscribed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getContentViewLayoutID());
        // Bound for the screen's life: screens still use their views in onDestroy after super.
        ButterKnife.bind(this);
        getIntentData(getIntent());
        initViewsAndEvents();
        mSubscribed = Arrays.stream(getClass().getMethods()).anyMatch(m -> m.isAnnotationPresent(Subscribe.class));
        if (mSubscribed) {
            EventBusUtils.register(this);
        }
    }

    /**
     * The shared title-bar screen unless a screen has its own layout.
     */
    protected int getContentViewLayoutID() {
        return R.layout.activity_title;
    }

    protected void getIntentData(Intent intent) {
    }

    protected abstract void initViewsAndEvents();

    /**
     * Fills the shared title bar: the title, and the return arrow that closes the screen.
     */
    protected void initTitle(String title) {
        findViewById(R.id.view_top).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        if (mSubscribed) {
            EventBusUtils.unregister(this);
        }
        super.onDestroy();
    }
}
