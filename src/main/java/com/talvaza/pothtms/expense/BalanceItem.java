/*
 * Serializable holder for one balance entry, with id, amount and datetime all kept as strings;
 * BalanceAdapter shows the amount and parses the datetime as yyyy-MM-dd HH:mm:ss.
 */
package com.talvaza.pothtms.expense;

import java.io.Serializable;

public class BalanceItem implements Serializable {

    public String aId, aAmt, aDatetime;

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getaAmt() {
        return aAmt;
    }

    public void setaAmt(String aAmt) {
        this.aAmt = aAmt;
    }

    public String getaDatetime() {
        return aDatetime;
    }

    public void setaDatetime(String aDatetime) {
        this.aDatetime = aDatetime;
    }
}
