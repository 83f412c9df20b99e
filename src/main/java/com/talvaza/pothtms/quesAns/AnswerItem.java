/*
 * A plain Serializable holder for one answer's id, text and raw timestamp string, which
 * AnswerAdapter reads through getaAnswer and getaDatetime.
 */
package com.talvaza.pothtms.quesAns;

import java.io.Serializable;

public class AnswerItem implements Serializable {
    public String aId,aAnswer,aDatetime;

    public String getaAnswer() {
        return aAnswer;
    }

    public void setaAnswer(String aAnswer) {
        this.aAnswer = aAnswer;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getaDatetime() {
        return aDatetime;
    }
    public void setaDatetime(String aDatetime)
    {
        this.aDatetime=aDatetime;
    }
}
