/*
 * Carries no data yet; each instance simply stands for one row.
 */
package com.talvaza.pothtms.weeksheet.activity;

import java.io.Serializable;

public class WeekTaskItem implements Serializable {

}
