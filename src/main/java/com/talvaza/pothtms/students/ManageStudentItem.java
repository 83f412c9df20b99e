/*
 * Holds one student's values, all as strings, parsed from the list response, with getters and
 * setters that only read and assign. Being Serializable lets the adapter pass a whole item to
 * AddStudent as an Intent extra.
 */
package com.talvaza.pothtms.students;

import java.io.Serializable;

public class ManageStudentItem implements Serializable {
    /**
     * Several names differ from the response keys: gymName comes from "name", gymClass from
     * "class_name", gymSchool from "school_name", aadhar from "uid", birth from "dob", pwd from
     * "password", gymstatus from "status", and gPlan from a capitalised "subs_type".
     */
    public String gender,birth,id,gymName, gymphone, gymemail, muid, gymstatus, gPlan, gdate, gexpdate, pwd,
    proImg, docImg, aadhar, gymClass, gymSchool;

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getDocImg() {
        return docImg;
    }

    public void setDocImg(String docImg) {
        this.docImg = docImg;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public String getGymSchool() {
        return gymSchool;
    }

    public void setGymSchool(String gymSchool) {
        this.gymSchool = gymSchool;
    }

    public String getGymClass() {
        return gymClass;
    }

    public void setGymClass(String gymClass) {
        this.gymClass = gymClass;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * gdate has no getter in this class; it is set only when cur_date contains a hyphen and
     * otherwise stays null.
     */
    public void setGdate(String gdate) {
        this.gdate = gdate;
    }

    public String getGexpdate() {
        return gexpdate;
    }

    /**
     * Holds either yyyy-MM-dd or "". The adapter hides the expiry bar for "" and otherwise colours
     * it by comparing with today.
     */
    public void setGexpdate(String gexpdate) {
        this.gexpdate = gexpdate;
    }

    public String getgPlan() {
        return gPlan;
    }

    public void setgPlan(String gPlan) {
        this.gPlan = gPlan;
    }

    public String getGymName() {
        return gymName;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public String getGymstatus() {
        return gymstatus;
    }

    public void setGymstatus(String gymstatus) {
        this.gymstatus = gymstatus;
    }

    public String getGymemail() {
        return gymemail;
    }

    public void setGymemail(String gymemail) {
        this.gymemail = gymemail;
    }

    public String getGymphone() {
        return gymphone;
    }

    public void setGymphone(String gymphone) {
        this.gymphone = gymphone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * muid also has only a setter; it receives the master id from the session.
     */
    public void setMuid(String muid) {
        this.muid = muid;
    }
}
