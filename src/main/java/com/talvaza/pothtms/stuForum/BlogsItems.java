/*
 * Carries one forum post's fields as strings, set through the six-argument constructor or the
 * setters. Nothing is parsed or checked, so values such as the reaction code are stored exactly as
 * given.
 */
package com.talvaza.pothtms.stuForum;

import java.io.Serializable;

/**
 * One forum question with its answer, date, this student's reaction ("1" like, "0" dislike, "2" none)
 * and who approved it. Serializable so a post can travel in an Intent.
 */
public class BlogsItems implements Serializable {

    public String id;
    public String title;
    public String content;
    public String date;
    /**
     * Stored as a string code; the constructor and setLike accept any text, including values other
     * than the three codes.
     */
    public String like;
    public String approveBy;

    public BlogsItems() {
    }

    /**
     * The arguments are positional in the order id, title, content, date, like, approveBy; all six
     * are strings, so swapped arguments still compile.
     */
    public BlogsItems(String id, String title, String content, String date, String like, String approveBy) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
        this.like = like;
        this.approveBy = approveBy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getApproveBy() {
        return approveBy;
    }

    public void setApproveBy(String approveBy) {
        this.approveBy = approveBy;
    }
}
