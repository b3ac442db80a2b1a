package com.ixvera.DandelionCounselor.ui.sns.popwindow;

import com.ixvera.DandelionCounselor.ui.sns.bean.SnsClassBean;

import java.util.List;

/**
 * What the category popups hand back.
 */
public class SnsClassPopWindow {
    public interface OnSelectValueListener {
        /**
         * beans: every category, the chosen ones checked; indexPost: the last one tapped.
         */
        void onSelect(List<SnsClassBean> beans, int indexPost);
    }
}
