/*
 * Holds one report row as thirteen strings: an id, a row label and eleven time values. YearReport
 * fills it through the no-argument constructor and the setters while parsing the server reply.
 * YearReportAdapter reads it through the getters when binding a row. Values are kept as the raw
 * text received, so the text null marks a missing value.
 */
package com.talvaza.pothtms.report;

import java.io.Serializable;

public class YearReportItem implements Serializable {
    /**
     * date holds the Month or year label, or NA; none of these fields is parsed into a number
     * here.
     */
    public String id, date, personalWork, sccPeriod, servicePeriod, gameMaditation, homeWork, sniService,
            selfStudy, entertainmentPeriod, sleepingPeriod, lostTimePeriod, totalTime;

    /**
     * Leaves every field null; the adapter calls equals on each value getter, so those fields must
     * be set before a row is bound.
     */
    public YearReportItem() {

    }

    /**
     * The arguments are assigned in order to the fields, following their declared order.
     */
    public YearReportItem(String id, String date, String personalWork, String sccPeriod, String servicePeriod, String gameMaditation, String homeWork, String sniService, String selfStudy, String entertainmentPeriod, String sleepingPeriod, String lostTimePeriod, String totalTime) {
        this.id = id;
        this.date = date;
        this.personalWork = personalWork;
        this.sccPeriod = sccPeriod;
        this.servicePeriod = servicePeriod;
        this.gameMaditation = gameMaditation;
        this.homeWork = homeWork;
        this.sniService = sniService;
        this.selfStudy = selfStudy;
        this.entertainmentPeriod = entertainmentPeriod;
        this.sleepingPeriod = sleepingPeriod;
        this.lostTimePeriod = lostTimePeriod;
        this.totalTime = totalTime;
    }

    /**
     * id has a setter but no getter in this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    /**
     * Set once per row from the reply; the adapter shows it in the label cell.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getPersonalWork() {
        return personalWork;
    }

    public void setPersonalWork(String personalWork) {
        this.personalWork = personalWork;
    }

    public String getSccPeriod() {
        return sccPeriod;
    }

    public void setSccPeriod(String sccPeriod) {
        this.sccPeriod = sccPeriod;
    }

    public String getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(String servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getGameMaditation() {
        return gameMaditation;
    }

    public void setGameMaditation(String gameMaditation) {
        this.gameMaditation = gameMaditation;
    }

    public String getHomeWork() {
        return homeWork;
    }

    public void setHomeWork(String homeWork) {
        this.homeWork = homeWork;
    }

    public String getSniService() {
        return sniService;
    }

    public void setSniService(String sniService) {
        this.sniService = sniService;
    }

    public String getSelfStudy() {
        return selfStudy;
    }

    public void setSelfStudy(String selfStudy) {
        this.selfStudy = selfStudy;
    }

    public String getEntertainmentPeriod() {
        return entertainmentPeriod;
    }

    public void setEntertainmentPeriod(String entertainmentPeriod) {
        this.entertainmentPeriod = entertainmentPeriod;
    }

    public String getSleepingPeriod() {
        return sleepingPeriod;
    }

    public void setSleepingPeriod(String sleepingPeriod) {
        this.sleepingPeriod = sleepingPeriod;
    }

    public String getLostTimePeriod() {
        return lostTimePeriod;
    }

    public void setLostTimePeriod(String lostTimePeriod) {
        this.lostTimePeriod = lostTimePeriod;
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * Stores the total_time text, which the adapter shows in the last value cell.
     */
    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
