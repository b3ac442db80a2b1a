package com.ixvera.DandelionCounselor.ui.message.bean;

import java.util.List;

/**
 * A page of messages; the screens that show a message's fields are not part of this code.
 */
public class MessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
