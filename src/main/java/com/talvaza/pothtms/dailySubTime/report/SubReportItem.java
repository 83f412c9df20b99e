/*
 * Holds one subject's row of the monthly report as plain strings: a name, a total, a percentage
 * and one value per day in d1 to d31, each reached through a matching getter and setter.
 */
package com.talvaza.pothtms.dailySubTime.report;

import java.io.Serializable;

/**
 * One subject's row of the monthly subject time report: the minutes of each day, the total and the per cent.
 */
public class SubReportItem implements Serializable {

    /**
     * Every field is a String and starts null; nothing here parses, validates or computes. The
     * class relies on default Java serialization with no serialVersionUID, so adding, removing or
     * renaming a field changes the serialized form and copies written before the change no longer
     * read back.
     */
    public String subName, subTotal, subPercetange, d1, d2, d3, d4, d5, d6, d7,
            d8, d9, d10, d11, d12, d13, d14, d15, d16, d17,
            d18, d19, d20, d21, d22, d23, d24, d25, d26, d27,
            d28, d29, d30, d31;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubTotal() {
        return subTotal;
    }

    /**
     * The total is stored on its own; changing a day through its setter leaves subTotal as it was,
     * so a caller that edits days must set the total again.
     */
    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Returns the stored per cent string unchanged, or null if it was never set.
     */
    public String getSubPercetange() {
        return subPercetange;
    }

    public void setSubPercetange(String subPercetange) {
        this.subPercetange = subPercetange;
    }

    /**
     * One field per possible day, 31 in all; no getter or setter checks a range, so days a short
     * month lacks simply stay null unless assigned.
     */
    public String getD1() {
        return d1;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public String getD2() {
        return d2;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public String getD3() {
        return d3;
    }

    public void setD3(String d3) {
        this.d3 = d3;
    }

    public String getD4() {
        return d4;
    }

    public void setD4(String d4) {
        this.d4 = d4;
    }

    public String getD5() {
        return d5;
    }

    public void setD5(String d5) {
        this.d5 = d5;
    }

    public String getD6() {
        return d6;
    }

    public void setD6(String d6) {
        this.d6 = d6;
    }

    public String getD7() {
        return d7;
    }

    public void setD7(String d7) {
        this.d7 = d7;
    }

    public String getD8() {
        return d8;
    }

    public void setD8(String d8) {
        this.d8 = d8;
    }

    public String getD9() {
        return d9;
    }

    public void setD9(String d9) {
        this.d9 = d9;
    }

    public String getD10() {
        return d10;
    }

    public void setD10(String d10) {
        this.d10 = d10;
    }

    public String getD11() {
        return d11;
    }

    public void setD11(String d11) {
        this.d11 = d11;
    }

    public String getD12() {
        return d12;
    }

    public void setD12(String d12) {
        this.d12 = d12;
    }

    public String getD13() {
        return d13;
    }

    public void setD13(String d13) {
        this.d13 = d13;
    }

    public String getD14() {
        return d14;
    }

    public void setD14(String d14) {
        this.d14 = d14;
    }

    public String getD15() {
        return d15;
    }

    public void setD15(String d15) {
        this.d15 = d15;
    }

    public String getD16() {
        return d16;
    }

    public void setD16(String d16) {
        this.d16 = d16;
    }

    public String getD17() {
        return d17;
    }

    public void setD17(String d17) {
        this.d17 = d17;
    }

    public String getD18() {
        return d18;
    }

    public void setD18(String d18) {
        this.d18 = d18;
    }

    public String getD19() {
        return d19;
    }

    public void setD19(String d19) {
        this.d19 = d19;
    }

    public String getD20() {
        return d20;
    }

    public void setD20(String d20) {
        this.d20 = d20;
    }

    public String getD21() {
        return d21;
    }

    public void setD21(String d21) {
        this.d21 = d21;
    }

    public String getD22() {
        return d22;
    }

    public void setD22(String d22) {
        this.d22 = d22;
    }

    public String getD23() {
        return d23;
    }

    public void setD23(String d23) {
        this.d23 = d23;
    }

    public String getD24() {
        return d24;
    }

    public void setD24(String d24) {
        this.d24 = d24;
    }

    public String getD25() {
        return d25;
    }

    public void setD25(String d25) {
        this.d25 = d25;
    }

    public String getD26() {
        return d26;
    }

    public void setD26(String d26) {
        this.d26 = d26;
    }

    public String getD27() {
        return d27;
    }

    public void setD27(String d27) {
        this.d27 = d27;
    }

    public String getD28() {
        return d28;
    }

    public void setD28(String d28) {
        this.d28 = d28;
    }

    public String getD29() {
        return d29;
    }

    public void setD29(String d29) {
        this.d29 = d29;
    }

    public String getD30() {
        return d30;
    }

    public void setD30(String d30) {
        this.d30 = d30;
    }

    public String getD31() {
        return d31;
    }

    /**
     * Like every setter here it overwrites without checks, so passing null clears that day's
     * value.
     */
    public void setD31(String d31) {
        this.d31 = d31;
    }
}
