/*
 * What CommonTabLayout needs for each tab: a title and two drawable resource ids.
 */
package com.example.framwork.widget.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    /**
     * 0: no icon.
     */
    int getTabUnselectedIcon();
}
