/*
 * Holds one day's row of the work report as plain strings, one field per key of a JSON object
 * returned by the report request. DailyReport creates one per array element, fills it through the
 * setters and passes the list to DailyReportAdapter. Because it is Serializable, an instance can
 * also be written through Java serialization.
 */
package com.talvaza.pothtms.timetable.manage;

import java.io.Serializable;

public class DailyReportItem  implements Serializable {

    /**
     * All values stay as text exactly as the server gave them, with numbers in their string form
     * through JSONObject.getString, and nothing is parsed or checked. A field stays null until its
     * setter runs, which is the case when parsing of a row stops at a missing key.
     */
    public String id, date, personalWork, sccPeriod, servicePeriod, gameMaditation, homeWork, sniService, selfStudy, entertainmentPeriod,
            sleepingPeriod, lostTimePeriod, totalTime, workingPeriod, sleepingTime, wakeTime, letTime, brushTime, bathTime,
            worshipTime, exerciseTime, breakfastTime, lunchTime, dinnerTime, totalWork;

    /**
     * The fields are public, so callers can also read and write them directly, bypassing these
     * accessors.
     */
    public String getTotalWork() {
        return totalWork;
    }

    /**
     * Filled from the "total_work" key, the last key read for each row.
     */
    public void setTotalWork(String totalWork) {
        this.totalWork = totalWork;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    /**
     * Filled from "dinner_time"; time-of-day fields like this one keep the server's text and are
     * not converted.
     */
    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getLunchTime() {
        return lunchTime;
    }

    public void setLunchTime(String lunchTime) {
        this.lunchTime = lunchTime;
    }

    public String getBreakfastTime() {
        return breakfastTime;
    }

    public void setBreakfastTime(String breakfastTime) {
        this.breakfastTime = breakfastTime;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getWorshipTime() {
        return worshipTime;
    }

    public void setWorshipTime(String worshipTime) {
        this.worshipTime = worshipTime;
    }

    public String getBathTime() {
        return bathTime;
    }

    public void setBathTime(String bathTime) {
        this.bathTime = bathTime;
    }

    public String getBrushTime() {
        return brushTime;
    }

    public void setBrushTime(String brushTime) {
        this.brushTime = brushTime;
    }

    public String getLetTime() {
        return letTime;
    }

    public void setLetTime(String letTime) {
        this.letTime = letTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public String getSleepingTime() {
        return sleepingTime;
    }

    /**
     * Filled from "sleeping_time", which is distinct from sleepingPeriod, taken from
     * "sleeping_period".
     */
    public void setSleepingTime(String sleepingTime) {
        this.sleepingTime = sleepingTime;
    }

    public String getWorkingPeriod() {
        return workingPeriod;
    }

    /**
     * Filled from "working_period".
     */
    public void setWorkingPeriod(String workingPeriod) {
        this.workingPeriod = workingPeriod;
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * Filled from "total_time", which is separate from totalWork's "total_work".
     */
    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getLostTimePeriod() {
        return lostTimePeriod;
    }

    public void setLostTimePeriod(String lostTimePeriod) {
        this.lostTimePeriod = lostTimePeriod;
    }

    public String getSleepingPeriod() {
        return sleepingPeriod;
    }

    public void setSleepingPeriod(String sleepingPeriod) {
        this.sleepingPeriod = sleepingPeriod;
    }

    public String getEntertainmentPeriod() {
        return entertainmentPeriod;
    }

    public void setEntertainmentPeriod(String entertainmentPeriod) {
        this.entertainmentPeriod = entertainmentPeriod;
    }

    public String getSelfStudy() {
        return selfStudy;
    }

    public void setSelfStudy(String selfStudy) {
        this.selfStudy = selfStudy;
    }

    public String getSniService() {
        return sniService;
    }

    /**
     * Filled from "sni_service".
     */
    public void setSniService(String sniService) {
        this.sniService = sniService;
    }

    public String getHomeWork() {
        return homeWork;
    }

    public void setHomeWork(String homeWork) {
        this.homeWork = homeWork;
    }

    public String getGameMaditation() {
        return gameMaditation;
    }

    /**
     * Filled from "game_maditation".
     */
    public void setGameMaditation(String gameMaditation) {
        this.gameMaditation = gameMaditation;
    }

    public String getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(String servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getSccPeriod() {
        return sccPeriod;
    }

    public void setSccPeriod(String sccPeriod) {
        this.sccPeriod = sccPeriod;
    }

    public String getPersonalWork() {
        return personalWork;
    }

    public void setPersonalWork(String personalWork) {
        this.personalWork = personalWork;
    }

    public String getDate() {
        return date;
    }

    /**
     * Filled from "date", the second key read for each row after the id.
     */
    public void setDate(String date) {
        this.date = date;
    }


    /**
     * Filled from "id", the first key read for each row; there is no matching getter, so the value
     * is reachable only through the public field.
     */
    public void setId(String id) {
        this.id = id;
    }

}
