/*
 * Robolectric tests that drive the expense screens against a stub backend whose tables the tests
 * read back through Store. A typical test signs in as a fresh student and opens ExpenseMgmt. It
 * then launches AddExpense with the intent the manager starts, types into the adapter rows and
 * submits. Each step is checked twice: once on screen, through the toast and the return to
 * ExpenseMgmt, and once in the stored daily_expence and daily_expence_item rows. Requests finish
 * asynchronously, so waitFor sits wherever a reply must land before the next step.
 */
package com.talvaza.pothtms.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.expense.report.ExpenseReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class ExpenseTest extends AppTest {

    /** The saved bills of a student as "date: item=amount ..." lines. */
    static List<String> bills(String s) {
        // Joins each of the student's daily_expence rows to the daily_expence_item rows whose
        // bill_id equals the bill's id, one line per bill. For example, today's bill with Tea 10
        // and Bus 25 becomes "<today>: Tea=10 Bus=25". A bill with no items yields just the date
        // and a colon.
        List<String> out = new ArrayList<>();
        for (Map<String, String> b : Store.select("daily_expence", r -> s.equals(r.get("stu_id")))) {
            StringBuilder line = new StringBuilder(b.get("date") + ":");
            for (Map<String, String> i : Store.select("daily_expence_item", r -> b.get("id").equals(r.get("bill_id")))) {
                line.append(' ').append(i.get("item_name")).append('=').append(i.get("amount"));
            }
            out.add(line.toString());
        }
        return out;
    }

    static void fill(AddExpense a, int position, String item, String amount) {
        // The position must name a row the adapter has already added and laid out, e.g. 1 exists
        // only after llAddmore was clicked; the cast assumes rvDynamic holds ExpDynamicAdapter
        // holders.
        ExpDynamicAdapter.MyViewHolder h = (ExpDynamicAdapter.MyViewHolder) row(a.binding.rvDynamic, position);
        h.et_product.setText(item);
        h.et_expamt.setText(amount);
    }

    /**
     * Clicks the positive button of the most recently shown dialog, so it must follow the click
     * that opens the confirmation; a dialog of another class would fail the cast.
     */
    static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static ExpenseMgmt manager(String s) {
        // The user id is "m" plus the student id, so each test works on its own student's rows.
        signIn("m" + s, s);
        ExpenseMgmt m = Robolectric.buildActivity(ExpenseMgmt.class).setup().get();
        // Waits until the initial load ended (progress bar gone and balance adapter set) so later
        // clicks don't race that load.
        waitFor(() -> m.binding.pbar.getVisibility() == View.GONE && m.binding.rvBalance.getAdapter() != null);
        return m;
    }

    static AddExpense openAdd(ExpenseMgmt m, View clicked) {
        clicked.performClick();
        // getNextStartedActivity removes the intent, so a later check sees only activities started
        // after this click; building AddExpense from it carries over any extras such as a bill to
        // edit.
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(AddExpense.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddExpense.class, next).setup().get();
    }

    static void saved(AddExpense a, String msg) {
        a.binding.btnSubmit.performClick();
        // peek rather than get, so the polling doesn't consume the intent that the next line
        // checks.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ExpenseMgmt.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(msg));
    }

    @Test
    public void addsEditsAndDeletesABill() {
        String s = uniqueId();
        ExpenseMgmt m = manager(s);
        AddExpense a = openAdd(m, m.binding.btnAdd);
        fill(a, 0, "Tea", "10");
        a.binding.llAddmore.performClick();
        fill(a, 1, "Bus", "25");
        saved(a, "Expense added successfully");
        // The bill is stored under the day it was saved, so the expected line uses the current
        // date.
        String today = LocalDate.now().toString();
        assertEquals(List.of(today + ": Tea=10 Bus=25"), bills(s));

        // The save happened in a separate AddExpense activity, so the manager's bill list is
        // reloaded explicitly before being inspected.
        m.getExpenseList();
        waitFor(() -> m.binding.llBills.getChildCount() == 1);
        View card = m.binding.llBills.getChildAt(0);
        RecyclerView items = card.findViewById(R.id.rv_items);
        // The card's item list keeps the stored order, so position 1 is the second item typed.
        assertEquals("Bus", ((ExpDynamicAdapter.MyViewHolder) row(items, 1)).et_product.getText().toString());
        // The card's edit control reopens AddExpense for this bill, which is recognisable by the
        // submit button reading the update string.
        AddExpense e = openAdd(m, card.findViewById(R.id.ll_edit));
        assertEquals(m.getString(R.string.update), e.binding.btnSubmit.getText().toString());
        fill(e, 1, "Train", "30");
        saved(e, "Expense updated successfully");
        // Only row 1 changed and the bill still has two items, showing an edit replaces the items
        // instead of appending new ones.
        assertEquals(List.of(today + ": Tea=10 Train=30"), bills(s));

        m.getExpenseList();
        waitFor(() -> m.binding.llBills.getChildCount() == 1);
        m.binding.llBills.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        confirm();
        // Deletion is only complete once both the stored bill and its card are gone.
        waitFor(() -> bills(s).isEmpty() && m.binding.llBills.getChildCount() == 0);
    }

    @Test
    public void anItemNeedsANameAndAnAmount() {
        String s = uniqueId();
        signIn("m" + s, s);
        // Built without an intent, so the screen is in add mode: submitting the untouched first
        // row gives please_add_an_expense, and a name without an amount is refused by name.
        AddExpense a = Robolectric.buildActivity(AddExpense.class).setup().get();
        a.binding.btnSubmit.performClick();
        assertEquals(a.getString(R.string.please_add_an_expense), ShadowToast.getTextOfLatestToast());
        fill(a, 0, "Tea", "");
        a.binding.btnSubmit.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("Please enter the amount of Tea"));
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(List.of(), bills(s));
    }

    @Test
    public void keepsABalanceHistory() {
        String s = uniqueId();
        ExpenseMgmt m = manager(s);
        m.binding.etBalance.setText("500");
        m.binding.btnAddBalance.performClick();
        waitFor(() -> m.binding.rvBalance.getAdapter().getItemCount() == 1);
        BalanceAdapter.MyViewHolder h = (BalanceAdapter.MyViewHolder) row(m.binding.rvBalance, 0);
        assertEquals("500", h.tv_amt.getText().toString());
        // The log date has the form hour:minute AM/PM, two-digit day, three-letter month, comma,
        // two-digit year.
        assertTrue(h.tv_logdate.getText().toString().matches("\\d\\d:\\d\\d [AP]M \\d\\d \\w{3}, \\d\\d"));
        // changedateformate turns a "yyyy-MM-dd HH:mm:ss" string into that form, so 12:30:00 shows
        // as 12:30 PM.
        assertEquals("12:30 PM 05 Mar, 24", ((BalanceAdapter) m.binding.rvBalance.getAdapter()).changedateformate("2024-03-05 12:30:00"));
        assertEquals(1, Store.select("balance_history", r -> s.equals(r.get("stu_id"))).size());

        h.iv_delete.performClick();
        confirm();
        waitFor(() -> m.binding.rvBalance.getAdapter().getItemCount() == 0);
        assertEquals(0, Store.select("balance_history", r -> s.equals(r.get("stu_id"))).size());
    }

    @Test
    public void reportShowsTheYearsTimeTablePerMonthAndPerYear() {
        String s = uniqueId();
        signIn("m" + s, s);
        String year = String.valueOf(LocalDate.now().getYear());
        // Two schedule days of the current year, one in January and one in February, each with its
        // own self-study hours.
        post("stu_work_schedule.php", "stu_id", s, "date", year + "-01-10", "self_study", "2", "total_time", "24");
        post("stu_work_schedule.php", "stu_id", s, "date", year + "-02-11", "self_study", "3.5", "total_time", "24");
        ExpenseReport r = Robolectric.buildActivity(ExpenseReport.class).setup().get();
        // The two month rows sit at indices 2 and 3, after two leading entries.
        waitFor(() -> r.dailyReportItemsArr.size() == 4 && r.rv_report.getAdapter() != null);
        assertEquals("Jan " + year + " 2", r.dailyReportItemsArr.get(2).getDate() + " " + r.dailyReportItemsArr.get(2).getSelfStudy());
        assertEquals("Feb " + year + " 3.5", r.dailyReportItemsArr.get(3).getDate() + " " + r.dailyReportItemsArr.get(3).getSelfStudy());
        r.findViewById(R.id.rb_year).performClick();
        waitFor(() -> r.dailyReportItemsArr.size() == 3 && r.rv_report.getAdapter().getItemCount() == 3);
        // The year view sums both days: self study 2 + 3.5 = 5.5 and total time 24 + 24 = 48.
        assertEquals(year + " 5.5 48", r.dailyReportItemsArr.get(2).getDate() + " "
                + r.dailyReportItemsArr.get(2).getSelfStudy() + " " + r.dailyReportItemsArr.get(2).getTotalTime());
    }

    @Test
    public void anEditedBillWithAnUnreadableDateAsksForTheDate() {
        ExpenseItem bill = new ExpenseItem();
        bill.setEid("1");
        // A slash-separated date is not a form the submit accepts, so it asks for the date instead
        // of saving.
        bill.setEdate("05/03/2024");
        bill.getItemlist().add(new ExpenseItem("Tea", "10"));
        Intent edit = new Intent().putExtra("expenseData", bill);
        AddExpense a = Robolectric.buildActivity(AddExpense.class, edit).setup().get();
        a.binding.btnSubmit.performClick();
        assertEquals(a.getString(R.string.date), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportShowsOnlyTheLatestChoiceAndStopsWaitingOnAnError() {
        String s = uniqueId();
        signIn("m" + s, s);
        String year = String.valueOf(LocalDate.now().getYear());
        post("stu_work_schedule.php", "stu_id", s, "date", year + "-01-10", "self_study", "2", "total_time", "24");
        ExpenseReport r = Robolectric.buildActivity(ExpenseReport.class).setup().get();
        waitFor(() -> r.dailyReportItemsArr != null);
        r.findViewById(R.id.rb_year).performClick();
        waitFor(() -> r.rv_report.getAdapter() != null);
        // settle gives any late month reply time to arrive; the list must still be the year's
        // three entries.
        settle(500);
        assertEquals(3, r.dailyReportItemsArr.size());
        assertEquals(year, r.dailyReportItemsArr.get(2).getDate());

        // With the month request refused, switching back to month must still end the wait: the
        // progress bar hides and the list stays visible.
        refusing(List.of("monthly_worksheet.php"), () -> {
            r.findViewById(R.id.rb_month).performClick();
            waitFor(() -> r.pbar.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, r.rv_report.getVisibility());
        });
    }

    @Test
    public void aRecycledRowWritesOnlyToItsNewPosition() {
        List<ExpenseItem> items = new ArrayList<>(List.of(new ExpenseItem("Tea", "10"), new ExpenseItem("Bus", "25")));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Built directly, with no RecyclerView, so one holder can be bound to two positions in
        // turn.
        ExpDynamicAdapter adapter = new ExpDynamicAdapter(activity, items, "add");
        ExpDynamicAdapter.MyViewHolder h = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(h, 0);
        h.et_expamt.setText("12");
        // The holder is rebound to position 1 after "12" was typed, so later edits must reach only
        // item 1: Tea keeps 12, Bus is renamed to Train and keeps 25.
        adapter.onBindViewHolder(h, 1);
        h.et_product.setText("Train");
        assertEquals("Tea=12 Train=25", items.get(0).getItemName() + "=" + items.get(0).getItemAmt() + " "
                + items.get(1).getItemName() + "=" + items.get(1).getItemAmt());
    }
}
