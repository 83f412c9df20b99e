/*
 * Serializable holder for one dashboard tile: DashAdapter matches the id string to pick a screen,
 * Picasso loads img as a drawable resource, and title and name fill the card's two text views.
 */
package com.talvaza.pothtms.dash;

import java.io.Serializable;

public class DashItem implements Serializable {
    public String id;
    public int img;
    public String title;
    public String name;

    public DashItem() {
    }

    public DashItem(String id, int img, String title, String name) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
