package com.ixvera.DandelionCounselor.ui.sns.bean;

/**
 * A daily-style entry; the screens that show its fields are not part of this code.
 */
public class HomeDailyStyleDetailBean {
}
