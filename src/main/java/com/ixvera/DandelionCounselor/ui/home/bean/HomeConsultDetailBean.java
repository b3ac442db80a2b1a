/*
 * Holds the parsed consultant-detail answer: an info object with the total order count, the serve
 * and employment times kept as the server's strings, and the on-line flag. HomePresenter passes a
 * bean to its view only when both the bean and its info are non-null.
 */
package com.ixvera.DandelionCounselor.ui.home.bean;

/**
 * The signed-in consultant's figures.
 */
public class HomeConsultDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int total_order_number;
        private String total_serve_time;
        private String employment_time;
        /**
         * 0: off line; any other: on line.
         */
        private int on_line_status;

        public int getTotal_order_number() {
            return total_order_number;
        }

        public String getTotal_serve_time() {
            return total_serve_time;
        }

        public String getEmployment_time() {
            return employment_time;
        }

        public int getOn_line_status() {
            return on_line_status;
        }
    }
}
