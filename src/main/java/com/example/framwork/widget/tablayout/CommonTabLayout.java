/*
 * Builds one equal-width TextView per tab entity in a horizontal row and keeps the selected index
 * in mCurrentTab. A click on another tab restyles every tab through setCurrentTab and then calls
 * onTabSelect. A click on the current tab calls only onTabReselect. setTabData replaces all
 * entities and views and selects tab 0 without telling the listener.
 */
package com.example.framwork.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.framwork.widget.tablayout.listener.CustomTabEntity;
import com.example.framwork.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs: each shows its title, and its icon for the selected or unselected state below.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * A copy of the given entities, indexed in step with the child views; setCurrentTab relies on
     * the two having the same size.
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * Starts at 0, so a first click on tab 0 counts as a reselect.
     */
    private int mCurrentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        // The old tabs go, so the child count matches the new list.
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            // Captured per tab so that each click handler knows its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Padding is in pixels.
            tab.setPadding(8, 16, 8, 8);
            tab.setText(mTabEntities.get(i).getTabTitle());
            tab.setOnClickListener(v -> {
                if (position == mCurrentTab) {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                    return;
                }
                setCurrentTab(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly: three tabs get a third each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // With an empty list there are no children, and the loop in setCurrentTab does nothing.
        setCurrentTab(0);
    }

    private void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // ARGB colours for the selected and unselected title.
            tab.setTextColor(selected ? 0xFF42B5AE : 0xFF666666);
            CustomTabEntity entity = mTabEntities.get(i);
            // The icon goes below the title; resource id 0 draws nothing.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        // With no listener, clicks still change the selection.
        mListener = listener;
    }
}
