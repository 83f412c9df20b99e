/*
 * Serializable value type used in two shapes. One is a single time row holding a task id, start
 * and end time text and a total, as built by the four-argument constructor. The other is a day
 * group holding a date, a total and a nested list of rows. The three-argument constructor instead
 * fills the task name, time difference and sequence. All fields are public, so the getters and
 * setters are optional ways in.
 */
package com.talvaza.pothtms.timeMaster;

import java.io.Serializable;
import java.util.List;

public class TMItem implements Serializable {

    public String taskId;
    public String taskName;
    public String taskNameHindi;
    public String date;
    public String fromtime;
    public String totime;
    public String total;
    public String timeDiff;
    public String seq;
    public String id;
    /**
     * The rows of a day group. They are serialized along with this item, so the list assigned must
     * itself be serializable.
     */
    public List<TMItem> itemlist;

    public TMItem(String taskName, String timediff, String seq) {
        this.taskName = taskName;
        this.timeDiff = timediff;
        this.seq = seq;
    }

    public TMItem() {
    }

    /**
     * Leaves the name, date, id and nested list null.
     */
    public TMItem(String taskId, String fromtime, String totime, String total) {
        this.taskId = taskId;
        this.fromtime = fromtime;
        this.totime = totime;
        this.total = total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTaskNameHindi(String taskNameHindi) {
        this.taskNameHindi = taskNameHindi;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public List<TMItem> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<TMItem> itemlist) {
        this.itemlist = itemlist;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
