/*
 * Holds one report row as 36 independent string fields with public getters, setters and a
 * no-argument constructor, so a row is built empty and filled value by value. Nothing here
 * validates, trims or converts a value; each field stays null until something sets it.
 * WeekReportAdapter reads the getters and passes the values straight to its TextViews.
 * Implementing Serializable lets a row, or a serializable list of rows, be put into an Intent
 * extra or Bundle.
 */
package com.talvaza.pothtms.weeksheet.report;

import java.io.Serializable;

/**
 * One row of the weekly performance sheet: w1 to w36 hold the values of columns 1 to 36 (JSON keys
 * "1" to "36"). WPReportAdapterDate shows w3, the number of the week, in the frozen column.
 */
public class WeekReportItem implements Serializable {
    /**
     * Fields are public as well as having accessors, so other code can write them directly without
     * the setters; both paths change the same value.
     */
    public String w1;
    public String w2;
    public String w3;
    public String w4;
    public String w5;
    public String w6;
    public String w7;
    public String w8;
    public String w9;
    public String w10;
    public String w11;
    public String w12;
    public String w13;
    public String w14;
    public String w15;
    public String w16;
    public String w17;
    public String w18;
    public String w19;
    public String w20;
    public String w21;
    public String w22;
    public String w23;
    public String w24;
    public String w25;
    public String w26;
    public String w27;
    public String w28;
    public String w29;
    public String w30;
    public String w31;
    public String w32;
    public String w33;
    public String w34;
    public String w35;
    public String w36;

    /**
     * Lets code that builds rows by reflection create an instance with no arguments; all 36 fields
     * start null and are filled afterwards.
     */
    public WeekReportItem() {
    }

    /**
     * Getters return the stored reference as is, so a column that was never set comes back null
     * rather than as an empty string.
     */
    public String getW1() {
        return w1;
    }

    /**
     * Setters accept any string, null included, and overwrite the previous value without checks; a
     * later call always wins.
     */
    public void setW1(String w1) {
        this.w1 = w1;
    }

    public String getW2() {
        return w2;
    }

    public void setW2(String w2) {
        this.w2 = w2;
    }

    public String getW3() {
        return w3;
    }

    public void setW3(String w3) {
        this.w3 = w3;
    }

    public String getW4() {
        return w4;
    }

    public void setW4(String w4) {
        this.w4 = w4;
    }

    public String getW5() {
        return w5;
    }

    public void setW5(String w5) {
        this.w5 = w5;
    }

    public String getW6() {
        return w6;
    }

    public void setW6(String w6) {
        this.w6 = w6;
    }

    public String getW7() {
        return w7;
    }

    public void setW7(String w7) {
        this.w7 = w7;
    }

    public String getW8() {
        return w8;
    }

    public void setW8(String w8) {
        this.w8 = w8;
    }

    public String getW9() {
        return w9;
    }

    public void setW9(String w9) {
        this.w9 = w9;
    }

    public String getW10() {
        return w10;
    }

    public void setW10(String w10) {
        this.w10 = w10;
    }

    public String getW11() {
        return w11;
    }

    public void setW11(String w11) {
        this.w11 = w11;
    }

    public String getW12() {
        return w12;
    }

    public void setW12(String w12) {
        this.w12 = w12;
    }

    public String getW13() {
        return w13;
    }

    public void setW13(String w13) {
        this.w13 = w13;
    }

    public String getW14() {
        return w14;
    }

    public void setW14(String w14) {
        this.w14 = w14;
    }

    public String getW15() {
        return w15;
    }

    public void setW15(String w15) {
        this.w15 = w15;
    }

    public String getW16() {
        return w16;
    }

    public void setW16(String w16) {
        this.w16 = w16;
    }

    public String getW17() {
        return w17;
    }

    public void setW17(String w17) {
        this.w17 = w17;
    }

    public String getW18() {
        return w18;
    }

    public void setW18(String w18) {
        this.w18 = w18;
    }

    public String getW19() {
        return w19;
    }

    public void setW19(String w19) {
        this.w19 = w19;
    }

    public String getW20() {
        return w20;
    }

    public void setW20(String w20) {
        this.w20 = w20;
    }

    public String getW21() {
        return w21;
    }

    public void setW21(String w21) {
        this.w21 = w21;
    }

    public String getW22() {
        return w22;
    }

    public void setW22(String w22) {
        this.w22 = w22;
    }

    public String getW23() {
        return w23;
    }

    public void setW23(String w23) {
        this.w23 = w23;
    }

    public String getW24() {
        return w24;
    }

    public void setW24(String w24) {
        this.w24 = w24;
    }

    public String getW25() {
        return w25;
    }

    public void setW25(String w25) {
        this.w25 = w25;
    }

    public String getW26() {
        return w26;
    }

    public void setW26(String w26) {
        this.w26 = w26;
    }

    public String getW27() {
        return w27;
    }

    public void setW27(String w27) {
        this.w27 = w27;
    }

    public String getW28() {
        return w28;
    }

    public void setW28(String w28) {
        this.w28 = w28;
    }

    public String getW29() {
        return w29;
    }

    public void setW29(String w29) {
        this.w29 = w29;
    }

    public String getW30() {
        return w30;
    }

    public void setW30(String w30) {
        this.w30 = w30;
    }

    public String getW31() {
        return w31;
    }

    public void setW31(String w31) {
        this.w31 = w31;
    }

    public String getW32() {
        return w32;
    }

    public void setW32(String w32) {
        this.w32 = w32;
    }

    public String getW33() {
        return w33;
    }

    public void setW33(String w33) {
        this.w33 = w33;
    }

    public String getW34() {
        return w34;
    }

    public void setW34(String w34) {
        this.w34 = w34;
    }

    public String getW35() {
        return w35;
    }

    public void setW35(String w35) {
        this.w35 = w35;
    }

    /**
     * Every column follows the same field, getter and setter pattern. Adding a column needs a
     * field and a pair here, a TextView id in item_week_report, a holder lookup and a bind line in
     * WeekReportAdapter.
     */
    public String getW36() {
        return w36;
    }

    /**
     * Last of the 36 setters; tvW36 in WeekReportAdapter is fed from this value.
     */
    public void setW36(String w36) {
        this.w36 = w36;
    }
}
