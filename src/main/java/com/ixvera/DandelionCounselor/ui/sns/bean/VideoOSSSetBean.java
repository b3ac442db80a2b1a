/*
 * Read-only holder for a temporary OSS credential set (AccessKeyId, AccessKeySecret and
 * SecurityToken) plus the domain and bucket to upload to. The three credential values belong to
 * one issued set and are read together.
 */
package com.ixvera.DandelionCounselor.ui.sns.bean;

/**
 * Temporary OSS credentials and where to upload with them.
 */
public class VideoOSSSetBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String domain;
    private String bucket;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getDomain() {
        return domain;
    }

    public String getBucket() {
        return bucket;
    }
}
