package com.talvaza.pothtms.dailySubTime.add;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A subject with its minutes on the add screen, or a saved day: its id, date (yyyy-MM-dd), total
 * minutes and the subjects of that day (each with subid, subName and time).
 */
public class SubjectTimetItem implements Serializable {

    public String id, subName, time, subid, date, subtotalTime;
    public List<SubjectTimetItem> itemlist = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubtotalTime() {
        return subtotalTime;
    }

    public void setSubtotalTime(String subtotalTime) {
        this.subtotalTime = subtotalTime;
    }

    public List<SubjectTimetItem> getItemlist() {
        return itemlist;
    }
}
