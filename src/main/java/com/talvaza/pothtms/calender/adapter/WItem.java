/*
 * Holds one wallet transaction row as plain text fields, all public, so callers may set them
 * directly or through the setters. WItemAdapter reads it through the getters: type and status
 * decide the sign and colour of the amount, the amount is parsed as a double, and a date
 * containing a dash is reformatted. wtId and wtType have setters only and are not read by the
 * adapter.
 */
package com.talvaza.pothtms.calender.adapter;

import java.io.Serializable;

public class WItem implements Serializable {

    public String wtId;

    public void setWtId(String wtId) {
        this.wtId = wtId;
    }

    public String wtTransId;
    public String wtType;
    public String wtTitle;

    public String getWtTransId() {
        return wtTransId;
    }

    public void setWtTransId(String wtTransId) {
        this.wtTransId = wtTransId;
    }

    public void setWtType(String wtType) {
        this.wtType = wtType;
    }

    public String getWtTitle() {
        return wtTitle;
    }

    public void setWtTitle(String wtTitle) {
        this.wtTitle = wtTitle;
    }

    public String getWtSubject() {
        return wtSubject;
    }

    public void setWtSubject(String wtSubject) {
        this.wtSubject = wtSubject;
    }

    public String getWtDesc() {
        return wtDesc;
    }

    public void setWtDesc(String wtDesc) {
        this.wtDesc = wtDesc;
    }

    public String getWtTType() {
        return wtTType;
    }

    public void setWtTType(String wtTType) {
        this.wtTType = wtTType;
    }

    public String getWtAmt() {
        return wtAmt;
    }

    public void setWtAmt(String wtAmt) {
        this.wtAmt = wtAmt;
    }

    public String getWtDate() {
        return wtDate;
    }

    public void setWtDate(String wtDate) {
        this.wtDate = wtDate;
    }

    public String getWtStatus() {
        return wtStatus;
    }

    public void setWtStatus(String wtStatus) {
        this.wtStatus = wtStatus;
    }

    public String wtSubject;
    public String wtDesc;
    /**
     * Compared exactly with "cr" and "dr" by the adapter; any other value gets no amount text.
     */
    public String wtTType;
    /**
     * Parsed with Double.parseDouble, so it must be numeric; the adapter reads empty text as 0.
     */
    public String wtAmt;
    /**
     * Text containing "-" is reparsed by the adapter; other text is shown unchanged.
     */
    public String wtDate;
    public String wtStatus;





}
