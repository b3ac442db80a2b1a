package com.ixvera.DandelionCounselor.ui.home.bean;

import java.util.List;

/**
 * Comments of a course; the screens that show a comment's fields are not part of this code.
 */
public class DetailCommentListBean {
    public static class ListBean {
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
        }
    }
}
