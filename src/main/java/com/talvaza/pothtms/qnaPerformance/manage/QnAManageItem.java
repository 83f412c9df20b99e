/*
 * Holds one subject's record from the fetch in QnAManage: its id, its display name and sixteen
 * values kept as the strings received. The values come in four groups, 25, 50, 75 and 100, each
 * with a small and a long pair split into extra and ans, matching the JSON keys that getMemberData
 * reads. QnAManage fills one instance per array element, lists the names and ids in its spinner
 * and copies the values into its edit fields. Every getter returns its field unchanged and every
 * setter stores its argument without checks, so a field stays null until it is set.
 */
package com.talvaza.pothtms.qnaPerformance.manage;

import java.io.Serializable;

public class QnAManageItem implements Serializable {

    /**
     * subid is the key setData compares with the selected id and the value the spinner's id list
     * holds; subName is the text the spinner shows.
     */
    public String subid, subName;
    /**
     * Values stay as text here; QnAManage shows one only when it is a whole number, so other
     * strings are kept but display as an empty field.
     */
    public String small25_extra,small25_ans,long25_extra,long25_ans,
            small50_extra,small50_ans,long50_extra,long50_ans,
            small75_extra,small75_ans,long75_extra,long75_ans,
            small100_extra,small100_ans,long100_extra,long100_ans;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
    public String getSubid() {
        return subid;
    }
    public void setSubid(String subid) {
        this.subid = subid;
    }
    public String getSmall25_extra() {
        return small25_extra;
    }

    public void setSmall25_extra(String small25_extra) {
        this.small25_extra = small25_extra;
    }

    public String getSmall25_ans() {
        return small25_ans;
    }

    public void setSmall25_ans(String small25_ans) {
        this.small25_ans = small25_ans;
    }

    public String getSmall50_extra() {
        return small50_extra;
    }

    public void setSmall50_extra(String small50_extra) {
        this.small50_extra = small50_extra;
    }

    public String getSmall50_ans() {
        return small50_ans;
    }

    public void setSmall50_ans(String small50_ans) {
        this.small50_ans = small50_ans;
    }

    public String getSmall75_extra() {
        return small75_extra;
    }

    public void setSmall75_extra(String small75_extra) {
        this.small75_extra = small75_extra;
    }

    public String getSmall75_ans() {
        return small75_ans;
    }

    public void setSmall75_ans(String small75_ans) {
        this.small75_ans = small75_ans;
    }

    public String getSmall100_extra() {
        return small100_extra;
    }

    public void setSmall100_extra(String small100_extra) {
        this.small100_extra = small100_extra;
    }

    public String getSmall100_ans() {
        return small100_ans;
    }

    public void setSmall100_ans(String small100_ans) {
        this.small100_ans = small100_ans;
    }

    public String getLong25_extra() {
        return long25_extra;
    }

    public void setLong25_extra(String long25_extra) {
        this.long25_extra = long25_extra;
    }

    public String getLong25_ans() {
        return long25_ans;
    }

    public void setLong25_ans(String long25_ans) {
        this.long25_ans = long25_ans;
    }

    public String getLong50_extra() {
        return long50_extra;
    }

    public void setLong50_extra(String long50_extra) {
        this.long50_extra = long50_extra;
    }

    public String getLong50_ans() {
        return long50_ans;
    }

    public void setLong50_ans(String long50_ans) {
        this.long50_ans = long50_ans;
    }

    public String getLong75_extra() {
        return long75_extra;
    }

    public void setLong75_extra(String long75_extra) {
        this.long75_extra = long75_extra;
    }

    public String getLong75_ans() {
        return long75_ans;
    }

    public void setLong75_ans(String long75_ans) {
        this.long75_ans = long75_ans;
    }

    public String getLong100_extra() {
        return long100_extra;
    }

    public void setLong100_extra(String long100_extra) {
        this.long100_extra = long100_extra;
    }

    public String getLong100_ans() {
        return long100_ans;
    }

    public void setLong100_ans(String long100_ans) {
        this.long100_ans = long100_ans;
    }
}
