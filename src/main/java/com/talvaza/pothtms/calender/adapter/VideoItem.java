/*
 * Serializable pair of a video id and its display title; the no-argument constructor leaves both
 * null.
 */
package com.talvaza.pothtms.calender.adapter;

import java.io.Serializable;

public class VideoItem implements Serializable {

    public String vId;
    public String title;

    public VideoItem() {
    }

    public VideoItem(String vId, String title) {
        this.vId = vId;
        this.title = title;
    }
}
