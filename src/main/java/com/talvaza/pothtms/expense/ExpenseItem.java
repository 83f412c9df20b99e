/*
 * Serves as a single expense row or as a bill grouping rows in itemlist. ExpenseMgmt builds bills
 * from the server reply and sends one to AddExpense as an Intent extra, which Serializable allows.
 */
package com.talvaza.pothtms.expense;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An expense row (item name and amount), or a saved bill: its id, date (yyyy-MM-dd) and rows.
 */
public class ExpenseItem implements Serializable {

    public String itemName, itemAmt, eid, edate;
    /**
     * Starts as an empty list, not null, so rows can be added to a new bill without a check.
     */
    public List<ExpenseItem> itemlist = new ArrayList<>();

    public ExpenseItem() {
    }

    public ExpenseItem(String itemName, String itemAmt) {
        this.itemName = itemName;
        this.itemAmt = itemAmt;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemAmt() {
        return itemAmt;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public List<ExpenseItem> getItemlist() {
        return itemlist;
    }
}
