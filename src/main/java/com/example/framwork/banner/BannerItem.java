package com.example.framwork.banner;

/**
 * One banner page: its image and title.
 */
public interface BannerItem {
    String getImgUrl();

    String getTitle();
}
