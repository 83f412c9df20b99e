/*
 * Holds one subject's row of thirty figures as strings. The row can be filled all at once through
 * the long constructor, or one field at a time through the setters. QnAReportAdapter reads it back
 * through getSubName and getW1 to getW30, in order. Everything stays as text: no number is parsed,
 * checked or summed, and a field never set stays null. Serializable lets a row travel as is in an
 * Intent or Bundle.
 */
package com.talvaza.pothtms.qnaPerformance.report;

import java.io.Serializable;

/**
 * One row of the question answer performance sheet: a subject name and its thirty figures.
 */
public class QnAReportItem implements Serializable {

    /**
     * The fields are public and back the getters and setters directly, so a value written through
     * the field is the same one the getter returns.
     */
    public String subName, w1, w2, w3, w4, w5, w6, w7, w8, w9,
            w10, w11, w12, w13, w14, w15, w16, w17, w18, w19,
            w20, w21, w22, w23, w24, w25, w26, w27, w28, w29,
            w30;

    /**
     * Leaves every field null, for the setters to fill afterwards.
     */
    public QnAReportItem() {
    }

    /**
     * The arguments are positional: the subject name first, then w1 to w30 in order. All are
     * strings, so two swapped arguments compile and simply swap two columns on screen.
     */
    public QnAReportItem(
            String subName, String w1, String w2, String w3, String w4, String w5,
            String w6, String w7, String w8, String w9, String w10, String w11,
            String w12, String w13, String w14, String w15, String w16, String w17,
            String w18, String w19, String w20, String w21, String w22, String w23,
            String w24, String w25, String w26, String w27, String w28, String w29,
            String w30) {
        // Each argument is stored unchanged, including null or empty strings.
        this.subName = subName;
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.w4 = w4;
        this.w5 = w5;
        this.w6 = w6;
        this.w7 = w7;
        this.w8 = w8;
        this.w9 = w9;
        this.w10 = w10;
        this.w11 = w11;
        this.w12 = w12;
        this.w13 = w13;
        this.w14 = w14;
        this.w15 = w15;
        this.w16 = w16;
        this.w17 = w17;
        this.w18 = w18;
        this.w19 = w19;
        this.w20 = w20;
        this.w21 = w21;
        this.w22 = w22;
        this.w23 = w23;
        this.w24 = w24;
        this.w25 = w25;
        this.w26 = w26;
        this.w27 = w27;
        this.w28 = w28;
        this.w29 = w29;
        this.w30 = w30;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Each getter returns the stored string unchanged; the adapter passes it straight to the
     * matching tv_w view, so null shows as empty text.
     */
    public String getW1() {
        return w1;
    }

    /**
     * Each setter replaces one figure without touching the others, and accepts any value with no
     * check.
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

    /**
     * The thirtieth figure is the last; the adapter's row has no view after tv_w30.
     */
    public String getW30() {
        return w30;
    }

    public void setW30(String w30) {
        this.w30 = w30;
    }
}
