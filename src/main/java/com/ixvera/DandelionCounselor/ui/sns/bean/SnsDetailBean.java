/*
 * Read-only target for the parsed course-detail answer. It carries the media type and URLs, the
 * author's id, avatar, nickname and identity, and the course's title, content, address and
 * creation time. BasePresenterTest shows that data which cannot be parsed yields no bean at all.
 */
package com.ixvera.DandelionCounselor.ui.sns.bean;

import java.util.List;

/**
 * A course with its author.
 */
public class SnsDetailBean {
    private int upload_type;
    private List<String> upload_url;
    /**
     * user_id and user_identity are boxed, so they can be null where upload_type would read 0;
     * unboxing them needs a check.
     */
    private Integer user_id;
    private String head_img;
    private String create_time;
    private String user_nickname;
    private Integer user_identity;
    private String course_title;
    private String course_content;
    private String address_title;

    public int getUpload_type() {
        return upload_type;
    }

    public List<String> getUpload_url() {
        return upload_url;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public Integer getUser_identity() {
        return user_identity;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_content() {
        return course_content;
    }

    public String getAddress_title() {
        return address_title;
    }
}
