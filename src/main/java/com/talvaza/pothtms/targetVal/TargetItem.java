/*
 * Holds string values used at two levels: a lesson row with itemLesson and the A1 to B3 values,
 * and a subject with subName, subject totals, ids and an itemlist of lesson rows. Serializable
 * lets a subject and its rows travel in an Intent extra, as TargetAdapter's edit tap does.
 */
package com.talvaza.pothtms.targetVal;

import java.io.Serializable;
import java.util.List;

public class TargetItem implements Serializable
{
    /**
     * All numbers are kept as strings; TarDynamicAdapter stores "0" for an empty A or B input and
     * keeps the sums in A3 and B3.
     */
    public String itemLesson,itemA1,itemA2,itemA3,itemB1,itemB2,itemB3,subName;

    /**
     * These fields have setters only, so in these classes they are written but never read back.
     */
    public String id,date,itemId;
    /**
     * Null until setItemlist is called; TargetAdapter reads its size, so a subject must have it
     * set before it is bound.
     */
    public List<TargetItem> itemlist;

    public String subA1,subA2,subA3,subB1,subB2,subB3;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public TargetItem() {

    }

    /**
     * Fills only the row fields, leaving subName, totals, ids and itemlist null;
     * TarDynamicAdapter's watchers build each replacement row this way.
     */
    public TargetItem(String itemLesson,String itemA1,String itemA2,String itemA3,String itemB1,String itemB2,String itemB3) {
        this.itemLesson = itemLesson;
        this.itemA1 = itemA1;
        this.itemA2 = itemA2;
        this.itemA3 = itemA3;
        this.itemB1 = itemB1;
        this.itemB2 = itemB2;
        this.itemB3 = itemB3;
    }


    public String getSubB1() {
        return subB1;
    }

    public void setSubB1(String subB1) {
        this.subB1 = subB1;
    }

    public String getSubB2() {
        return subB2;
    }

    public void setSubB2(String subB2) {
        this.subB2 = subB2;
    }

    public String getSubB3() {
        return subB3;
    }

    public void setSubB3(String subB3) {
        this.subB3 = subB3;
    }

    public String getSubA1() {
        return subA1;
    }

    public void setSubA1(String subA1) {
        this.subA1 = subA1;
    }

    public String getSubA2() {
        return subA2;
    }

    public void setSubA2(String subA2) {
        this.subA2 = subA2;
    }

    public String getSubA3() {
        return subA3;
    }

    public void setSubA3(String subA3) {
        this.subA3 = subA3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemLesson() {
        return itemLesson;
    }

    public void setItemLesson(String itemLesson) {
        this.itemLesson = itemLesson;
    }

    public String getItemA1() {
        return itemA1;
    }

    public void setItemA1(String itemA1) {
        this.itemA1 = itemA1;
    }

    public String getItemA2() {
        return itemA2;
    }

    public void setItemA2(String itemA2) {
        this.itemA2 = itemA2;
    }

    public String getItemA3() {
        return itemA3;
    }


    public void setItemA3(String itemA3) {
        this.itemA3 = itemA3;
    }

    public String getItemB1() {
        return itemB1;
    }

    public void setItemB1(String itemB1) {
        this.itemB1 = itemB1;
    }

    public String getItemB2() {
        return itemB2;
    }

    public void setItemB2(String itemB2) {
        this.itemB2 = itemB2;
    }

    public String getItemB3() {
        return itemB3;
    }

    public void setItemB3(String itemB3) {
        this.itemB3 = itemB3;
    }

    public List<TargetItem> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<TargetItem> itemlist) {
        this.itemlist = itemlist;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
