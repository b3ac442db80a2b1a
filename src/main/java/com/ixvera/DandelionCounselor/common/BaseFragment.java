/*
 * Runs a tab's setup in lifecycle order. onAttach captures the activity and the signed-in user,
 * onCreateView inflates and binds the subclass's layout, and onViewCreated passes the view to
 * initViewsAndEvents. The first onResume then runs lazyInit exactly once. onDestroyView releases
 * the bindings.
 */
package com.ixvera.DandelionCounselor.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvera.DandelionCounselor.AppApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tab base: inflates and binds the layout, sets the tab up once its view exists, and runs
 * lazyInit the first time the tab is shown.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    /**
     * A snapshot taken at attach time; a later sign-in reassigns the application's field, not this
     * one.
     */
    protected AppApplication.UserInfo userInfo;
    private Unbinder mUnbinder;
    /**
     * Never reset, so lazyInit runs once per fragment instance even when its view is created
     * again.
     */
    private boolean mLazyInitDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
        userInfo = AppApplication.getInstance().userInfo;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            // savedInstanceState is not kept, so null is passed; getView returns the view made in
            // onCreateView.
            lazyInit(getView(), null);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the views bound in onCreateView; bound fields must not be used after this.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    /**
     * Called when the signed-in user changes.
     */
    public abstract void loginRefreshView();

    public abstract void lazyInit(View view, Bundle savedInstanceState);
}
