/*
 * Holds one row of the daily yes/no report as plain strings: a date, a set of activity, food and
 * value marks, and a total. Callers fill it through setters, and DailyYesNoReportAdapter reads it
 * back through the getters to render one RecyclerView row. The adapter expects the date and every
 * mark field to be non-null. It treats "0" and "1" as no and yes on dashed-date rows, the text
 * "null" as blank, and anything else as display text.
 */
package com.talvaza.pothtms.dodid.manage;

import java.io.Serializable;

/**
 * Serializable works for the whole object because every field is a String; the fields are also
 * public, so they can be set directly as well as through setters.
 */
public class DailyYesNoReportItem implements Serializable {
    /**
     * Has a setter but no getter here, and the adapter never reads it.
     */
    public String id;
    /**
     * A value containing "-" is read by the adapter as yyyy-MM-dd and shown as its day; any other
     * value is shown as a label.
     */
    public String date;
    /**
     * The activity and food fields below each hold "0", "1", "null" or free text, which the
     * adapter maps to ×, ✓, blank or the text itself.
     */
    public String race;
    public String yoga;
    public String meditation;
    public String surya;
    public String game;
    public String scc;
    public String self;
    public String grain;
    public String veg;
    public String pulse;
    public String fruits;
    public String dryfruits;
    public String milk;
    public String curd;
    public String lassi;
    public String juice;
    public String oil;
    public String ghee;
    public String vanas;
    public String truth;
    public String honesty;
    public String lie;
    public String thief;
    /**
     * Capitalised unlike the other fields; it is reached through getDishoesty and setDishoesty.
     */
    public String Dishoesty;
    public String hate;
    /**
     * Displayed without any mapping, so it may hold any string, including "0" or "1".
     */
    public String total;
    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getYoga() {
        return yoga;
    }

    public void setYoga(String yoga) {
        this.yoga = yoga;
    }

    public String getMeditation() {
        return meditation;
    }

    public void setMeditation(String meditation) {
        this.meditation = meditation;
    }

    public String getSurya() {
        return surya;
    }

    public void setSurya(String surya) {
        this.surya = surya;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getScc() {
        return scc;
    }

    public void setScc(String scc) {
        this.scc = scc;
    }

    public String getSelf() {
        return self;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public String getGrain() {
        return grain;
    }

    public void setGrain(String grain) {
        this.grain = grain;
    }

    public String getVeg() {
        return veg;
    }

    public void setVeg(String veg) {
        this.veg = veg;
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public String getFruits() {
        return fruits;
    }

    public void setFruits(String fruits) {
        this.fruits = fruits;
    }

    public String getMilk() {
        return milk;
    }

    public void setMilk(String milk) {
        this.milk = milk;
    }

    public String getCurd() {
        return curd;
    }

    public void setCurd(String curd) {
        this.curd = curd;
    }

    public String getLassi() {
        return lassi;
    }

    public void setLassi(String lassi) {
        this.lassi = lassi;
    }

    public String getJuice() {
        return juice;
    }

    public void setJuice(String juice) {
        this.juice = juice;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getGhee() {
        return ghee;
    }

    public void setGhee(String ghee) {
        this.ghee = ghee;
    }

    public String getVanas() {
        return vanas;
    }

    public void setVanas(String vanas) {
        this.vanas = vanas;
    }

    public String getTruth() {
        return truth;
    }

    public void setTruth(String truth) {
        this.truth = truth;
    }

    public String getHonesty() {
        return honesty;
    }

    public void setHonesty(String honesty) {
        this.honesty = honesty;
    }

    public String getLie() {
        return lie;
    }

    public void setLie(String lie) {
        this.lie = lie;
    }

    public String getThief() {
        return thief;
    }

    public void setThief(String thief) {
        this.thief = thief;
    }

    public String getDishoesty() {
        return Dishoesty;
    }

    /**
     * No this prefix is needed because the parameter dishoesty differs in case from the field
     * Dishoesty.
     */
    public void setDishoesty(String dishoesty) {
        Dishoesty = dishoesty;
    }

    public String getHate() {
        return hate;
    }

    public void setHate(String hate) {
        this.hate = hate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    /**
     * Feeds the adapter's dryfruit cell; it follows the same "0"/"1"/"null" convention as the
     * other marks.
     */
    public String getDryfruits() {
        return dryfruits;
    }

    public void setDryfruits(String dryfruits) {
        this.dryfruits = dryfruits;
    }
}
