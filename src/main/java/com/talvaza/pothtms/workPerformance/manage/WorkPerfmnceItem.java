/*
 * Holds one work performance record as strings exactly as read from the server's JSON, one field
 * per key, with a getter and setter for each. Being Serializable lets a record travel as an Intent
 * extra to the edit screen.
 */
package com.talvaza.pothtms.workPerformance.manage;

import java.io.Serializable;

public class WorkPerfmnceItem implements Serializable {
    /**
     * No value is converted or checked here; the gsotShort fields are filled from the "gsosp_"
     * keys and the gsotLong fields from the "gsolp_" keys, and any field stays null until its
     * setter runs.
     */
    public String  id, date, gsotA, gsotB, gsotT,gsotShortA, gsotShortB,gsotShortT, gsotLongA, gsotLongB,gsotLongT;

    public String getGsotT() {
        return gsotT;
    }

    public void setGsotT(String gsotT) {
        this.gsotT = gsotT;
    }

    public String getGsotShortT() {
        return gsotShortT;
    }

    public void setGsotShortT(String gsotShortT) {
        this.gsotShortT = gsotShortT;
    }

    public String getGsotLongT() {
        return gsotLongT;
    }

    public void setGsotLongT(String gsotLongT) {
        this.gsotLongT = gsotLongT;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGsotA() {
        return gsotA;
    }

    public void setGsotA(String gsotA) {
        this.gsotA = gsotA;
    }

    public String getGsotB() {
        return gsotB;
    }

    public void setGsotB(String gsotB) {
        this.gsotB = gsotB;
    }

    public String getGsotShortA() {
        return gsotShortA;
    }

    public void setGsotShortA(String gsotShortA) {
        this.gsotShortA = gsotShortA;
    }

    public String getGsotShortB() {
        return gsotShortB;
    }

    public void setGsotShortB(String gsotShortB) {
        this.gsotShortB = gsotShortB;
    }

    public String getGsotLongA() {
        return gsotLongA;
    }

    public void setGsotLongA(String gsotLongA) {
        this.gsotLongA = gsotLongA;
    }

    public String getGsotLongB() {
        return gsotLongB;
    }

    public void setGsotLongB(String gsotLongB) {
        this.gsotLongB = gsotLongB;
    }
}
