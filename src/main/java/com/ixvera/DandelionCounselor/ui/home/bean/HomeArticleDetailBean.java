package com.ixvera.DandelionCounselor.ui.home.bean;

/**
 * An article or platform message; the screens that show its fields are not part of this code.
 */
public class HomeArticleDetailBean {
}
