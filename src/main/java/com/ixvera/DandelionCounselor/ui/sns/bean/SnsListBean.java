/*
 * Read-only page of course summaries. Each DataBean gives an id, title, price and address, the
 * media type with its URLs and video_first_pin, and the review state.
 */
package com.ixvera.DandelionCounselor.ui.sns.bean;

import java.util.List;

/**
 * A page of courses.
 */
public class SnsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike SnsDetailBean, upload_type here is a String, so it is compared with "1" or "2" rather
     * than as a number; audit_status is a string too.
     */
    public static class DataBean {
        private int id;
        /**
         * "1": images; "2": video.
         */
        private String upload_type;
        private String video_first_pin;
        private List<String> upload_url;
        private String address_title;
        private String course_title;
        /**
         * Kept as the server's string, so this bean does no rounding or number parsing.
         */
        private String price;
        /**
         * "0": in review; "1": approved; "2": refused.
         */
        private String audit_status;

        public int getId() {
            return id;
        }

        public String getUpload_type() {
            return upload_type;
        }

        public String getVideo_first_pin() {
            return video_first_pin;
        }

        public List<String> getUpload_url() {
            return upload_url;
        }

        public String getAddress_title() {
            return address_title;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getPrice() {
            return price;
        }

        public String getAudit_status() {
            return audit_status;
        }
    }
}
