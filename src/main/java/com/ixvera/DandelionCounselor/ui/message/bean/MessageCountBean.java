package com.ixvera.DandelionCounselor.ui.message.bean;

/**
 * The count of one kind of message; the screens that show it are not part of this code.
 */
public class MessageCountBean {
}
