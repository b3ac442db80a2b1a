package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FlycoBanner's banner base (not served by any registry): a ViewPager over the source
 * items that moves on by itself every 5 s while scrolling, with a row of dots at the bottom whose
 * selected one the select animation marks. Subclasses make each page's view.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {
    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final LinearLayout mIndicators;
    private ZoomInEnter mSelectAnim = new ZoomInEnter();
    private OnItemClickL mOnItemClickL;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            postDelayed(this, 5000);
        }
    };

    /**
     * The AttributeSet goes only to RelativeLayout here, so banner attributes set in a layout
     * (delay, indicator size and the like) have no effect. FlycoBanner's own class reads its
     * styleable attributes.
     */
    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicators = new LinearLayout(context);
        mIndicators.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = 16;
        addView(mIndicators, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    public T setSelectAnimClass(Class<? extends ZoomInEnter> selectAnimClass) {
        try {
            mSelectAnim = selectAnimClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = onCreateItemView(position);
                view.setOnClickListener(v -> {
                    if (mOnItemClickL != null) {
                        mOnItemClickL.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicators.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 0, 6, 0);
            mIndicators.addView(dot, params);
        }
        selectIndicator(0);
        return (T) this;
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            mSelectAnim.select(mIndicators.getChildAt(i), i == position);
        }
    }

    public void startScroll() {
        removeCallbacks(mScroll);
        postDelayed(mScroll, 5000);
    }

    public void pauseScroll() {
        removeCallbacks(mScroll);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }
}
