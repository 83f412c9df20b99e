/*
 * Holds one row of a work-performance report as plain strings: a date plus three groups of eleven
 * values lettered A to K, named gsot, gssp and gslp. Every field is public and also has a getter
 * and setter that read or write it directly, with no checks or conversion, so null values stay
 * null. WPReportAdapter reads the 33 lettered values into its report cells, and
 * WPReportAdapterDate reads only date. Implementing Serializable lets a row, or a serializable
 * list of rows, be stored in a Bundle or Intent extra; every field is a String, so no extra
 * handling is needed for that.
 */
package com.talvaza.pothtms.workPerformance.report;

import java.io.Serializable;

public class WPReportItem implements Serializable {
    /**
     * Kept as text. WPReportAdapterDate calls contains on it, so a row bound there needs a
     * non-null date, and a dashed value must be in yyyy-MM-dd form to be reformatted rather than
     * shown blank.
     */
    public String date;
    /**
     * The gsot group is declared in two runs, A to F here and G to K further down; together they
     * fill tvT1 to tvT11 in letter order.
     */
    public String gsotA;
    public String gsotB;
    public String gsotC;
    public String gsotD;
    public String gsotE;
    public String gsotF;

    /**
     * The gslp group, G to K here with A to F declared further down, fills tvL1 to tvL11 in letter
     * order.
     */
    public String gslpG;
    public String gslpH;
    public String gslpI;
    public String gslpJ;
    public String gslpK;

    /**
     * The gssp group, G to K here with A to F declared further down, fills tvS1 to tvS11 in letter
     * order.
     */
    public String gsspG;
    public String gsspH;
    public String gsspI;
    public String gsspJ;
    public String gsspK;

    /**
     * Each accessor is a direct pass-through for one field. Because the fields are also public,
     * values set through a setter and values assigned directly are indistinguishable to the
     * adapters that read them.
     */
    public String getGsspG() {
        return gsspG;
    }

    public void setGsspG(String gsspG) {
        this.gsspG = gsspG;
    }

    public String getGsspH() {
        return gsspH;
    }

    public void setGsspH(String gsspH) {
        this.gsspH = gsspH;
    }

    public String getGsspI() {
        return gsspI;
    }

    public void setGsspI(String gsspI) {
        this.gsspI = gsspI;
    }

    public String getGsspJ() {
        return gsspJ;
    }

    public void setGsspJ(String gsspJ) {
        this.gsspJ = gsspJ;
    }

    public String getGsspK() {
        return gsspK;
    }

    public void setGsspK(String gsspK) {
        this.gsspK = gsspK;
    }

    public String getGslpG() {
        return gslpG;
    }

    public void setGslpG(String gslpG) {
        this.gslpG = gslpG;
    }

    public String getGslpH() {
        return gslpH;
    }

    public void setGslpH(String gslpH) {
        this.gslpH = gslpH;
    }

    public String getGslpI() {
        return gslpI;
    }

    public void setGslpI(String gslpI) {
        this.gslpI = gslpI;
    }

    public String getGslpJ() {
        return gslpJ;
    }

    public void setGslpJ(String gslpJ) {
        this.gslpJ = gslpJ;
    }

    public String getGslpK() {
        return gslpK;
    }

    public void setGslpK(String gslpK) {
        this.gslpK = gslpK;
    }

    /**
     * Declaration order has no effect on behaviour or on Java serialization of these fields, so
     * the split between runs can be rearranged freely.
     */
    public String gsotG;
    public String gsotH;
    public String gsotI;
    public String gsotJ;
    public String gsotK;
    public String gsspA;
    public String gsspB;
    public String gsspC;
    public String gsspD;
    public String gsspE;
    public String gsspF;
    public String gslpA;
    public String gslpB;
    public String gslpC;
    public String gslpD;
    public String gslpE;
    public String gslpF;

    public String getGsotG() {
        return gsotG;
    }

    public void setGsotG(String gsotG) {
        this.gsotG = gsotG;
    }

    public String getGsotH() {
        return gsotH;
    }

    public void setGsotH(String gsotH) {
        this.gsotH = gsotH;
    }

    public String getGsotI() {
        return gsotI;
    }

    public void setGsotI(String gsotI) {
        this.gsotI = gsotI;
    }

    public String getGsotJ() {
        return gsotJ;
    }

    public void setGsotJ(String gsotJ) {
        this.gsotJ = gsotJ;
    }

    public String getGsotK() {
        return gsotK;
    }

    public void setGsotK(String gsotK) {
        this.gsotK = gsotK;
    }

    /**
     * WPReportAdapterDate chooses between reformatting and raw display based on the string
     * returned here.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * WPReportAdapter calls getGsotA through getGsotK once per bind, so a change made through a
     * setter appears only after the adapter rebinds that position.
     */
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

    public String getGsotC() {
        return gsotC;
    }

    public void setGsotC(String gsotC) {
        this.gsotC = gsotC;
    }

    public String getGsotD() {
        return gsotD;
    }

    public void setGsotD(String gsotD) {
        this.gsotD = gsotD;
    }

    public String getGsotE() {
        return gsotE;
    }

    public void setGsotE(String gsotE) {
        this.gsotE = gsotE;
    }

    public String getGsotF() {
        return gsotF;
    }

    public void setGsotF(String gsotF) {
        this.gsotF = gsotF;
    }

    public String getGsspA() {
        return gsspA;
    }

    public void setGsspA(String gsspA) {
        this.gsspA = gsspA;
    }

    public String getGsspB() {
        return gsspB;
    }

    public void setGsspB(String gsspB) {
        this.gsspB = gsspB;
    }

    public String getGsspC() {
        return gsspC;
    }

    public void setGsspC(String gsspC) {
        this.gsspC = gsspC;
    }

    public String getGsspD() {
        return gsspD;
    }

    public void setGsspD(String gsspD) {
        this.gsspD = gsspD;
    }

    public String getGsspE() {
        return gsspE;
    }

    public void setGsspE(String gsspE) {
        this.gsspE = gsspE;
    }

    public String getGsspF() {
        return gsspF;
    }

    public void setGsspF(String gsspF) {
        this.gsspF = gsspF;
    }

    public String getGslpA() {
        return gslpA;
    }

    public void setGslpA(String gslpA) {
        this.gslpA = gslpA;
    }

    public String getGslpB() {
        return gslpB;
    }

    public void setGslpB(String gslpB) {
        this.gslpB = gslpB;
    }

    public String getGslpC() {
        return gslpC;
    }

    public void setGslpC(String gslpC) {
        this.gslpC = gslpC;
    }

    public String getGslpD() {
        return gslpD;
    }

    public void setGslpD(String gslpD) {
        this.gslpD = gslpD;
    }

    public String getGslpE() {
        return gslpE;
    }

    public void setGslpE(String gslpE) {
        this.gslpE = gslpE;
    }

    public String getGslpF() {
        return gslpF;
    }

    public void setGslpF(String gslpF) {
        this.gslpF = gslpF;
    }
}
