/*
 * Shows a student's bills and balance history, both loaded from the server as JSON arrays for the
 * uid kept in the appSession preferences. onResume starts both loads, so returning from AddExpense
 * refreshes the screen. getExpenseList fills expenseItemsArr and hands it to setBills, which
 * rebuilds one card per bill. getBalanceList fills balanceItemsArr and sets a new BalanceAdapter.
 * Adding a balance and both kinds of delete go through postAction; deletes first pass
 * confirmDelete's dialog, and a reply whose error field is "false" starts both loads again.
 */
package com.talvaza.pothtms.expense;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AExpenseMgmtBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's saved bills, each with its rows shown read-only: add a bill, edit or delete one.
 * Below them the balance history: amounts added with their date and time, each deletable. Both
 * lists are reloaded whenever the screen comes back.
 */
public class ExpenseMgmt extends AppCompatActivity implements BalanceAdapter.AdapterCallback {

    /**
     * Each request URL is this base followed by a script name, so the base must end with a slash.
     */
    public static final String API = "https://api.example/admin_panel/api/";
    public AExpenseMgmtBinding binding;
    /**
     * Replaced by getExpenseList on each call and read by setBills.
     */
    public List<ExpenseItem> expenseItemsArr;
    public List<BalanceItem> balanceItemsArr;
    public BalanceAdapter balanceAdapter;
    public String userId = "";
    /**
     * Set by each postAction call and dismissed by that request's reply or error listener.
     */
    public ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_expense_mgmt);
        getSupportActionBar().setTitle(getString(R.string.expense_manager));
        SharedPreferences prefs = getSharedPreferences("appSession", MODE_PRIVATE);
        // If no uid is stored, stu_id goes out as an empty value in every request.
        userId = prefs.getString("uid", "");
        // Only the balance history is a RecyclerView; setBills adds the bills as child views of
        // llBills.
        binding.rvBalance.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AddExpense with no extra, whereas a bill's edit button passes the bill.
                startActivity(new Intent(ExpenseMgmt.this, AddExpense.class));
            }
        });
        binding.btnAddBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so input of only spaces counts as empty and shows the hint instead of
                // posting; the text itself is not checked as a number here.
                String amount = binding.etBalance.getText().toString().trim();
                if (amount.isEmpty()) {
                    Toast.makeText(ExpenseMgmt.this, getString(R.string.sub_balance_hint), Toast.LENGTH_SHORT).show();
                } else {
                    // Posts type=add with the amount; a successful reply clears the field and
                    // reloads both lists.
                    postAction("balance_history.php", "add", "amount", amount);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, which is why onCreate
        // starts no load itself.
        getExpenseList();
        getBalanceList();
    }

    public final void getExpenseList() {
        // A fresh list for each call keeps a reload from appending to the previous bills.
        expenseItemsArr = new ArrayList<>();
        binding.pbar.setVisibility(View.VISIBLE);
        // The view request is a GET that carries type and stu_id in the query string.
        String url = API + "update_expanse.php?type=view&stu_id=" + userId;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                binding.pbar.setVisibility(View.GONE);
                for (int i = 0; i < response.length(); i++) {
                    // The try is inside the loop, so a bill missing id, date or items is skipped
                    // and the others still load. A bad row inside items drops that whole bill. For
                    // example,
                    // {"id":"5","date":"2024-03-07","items":[{"item_name":"Tea","amount":"10"}]}
                    // gives eid 5 with one row, Tea/10.
                    try {
                        JSONObject json = response.getJSONObject(i);
                        ExpenseItem bill = new ExpenseItem();
                        bill.setEid(json.getString("id"));
                        bill.setEdate(json.getString("date"));
                        JSONArray items = json.getJSONArray("items");
                        for (int j = 0; j < items.length(); j++) {
                            JSONObject row = items.getJSONObject(j);
                            bill.getItemlist().add(new ExpenseItem(row.getString("item_name"), row.getString("amount")));
                        }
                        expenseItemsArr.add(bill);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs once after the whole array is read, even when it is empty, so stale cards
                // are cleared.
                setBills();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.pbar.setVisibility(View.GONE);
                // Every Volley error gets the same toast, including no connection and a reply that
                // is not a JSON array.
                Toast.makeText(ExpenseMgmt.this, "Nothing Found", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    public final void setBills() {
        // Old cards are removed first, so a reload replaces the list instead of adding to it.
        binding.llBills.removeAllViews();
        for (final ExpenseItem bill : expenseItemsArr) {
            // Inflated with attachToRoot false and added at the end of the loop, so the card takes
            // llBills' layout params.
            View card = LayoutInflater.from(this).inflate(R.layout.item_expense_bill, binding.llBills, false);
            ((TextView) card.findViewById(R.id.tv_date)).setText(changedateformate(bill.getEdate()));
            RecyclerView rv_items = card.findViewById(R.id.rv_items);
            rv_items.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Each card gets its own adapter over that bill's rows, in "view" mode.
            rv_items.setAdapter(new ExpDynamicAdapter(this, bill.getItemlist(), "view"));
            card.findViewById(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(ExpenseMgmt.this, AddExpense.class);
                    // The whole bill, with its rows, goes to AddExpense as a Serializable extra.
                    i.putExtra("expenseData", bill);
                    startActivity(i);
                }
            });
            card.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A bill is deleted by bill_id through update_expanse.php; balance entries use
                    // id through balance_history.php instead.
                    confirmDelete("update_expanse.php", "bill_id", bill.getEid());
                }
            });
            binding.llBills.addView(card);
        }
    }

    public final void getBalanceList() {
        // Unlike the bill load, this load shows no progress bar.
        balanceItemsArr = new ArrayList<>();
        String url = API + "balance_history.php?type=view&stu_id=" + userId;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    BalanceItem item = new BalanceItem();
                    try {
                        JSONObject json = response.getJSONObject(i);
                        item.setaId(json.getString("id"));
                        item.setaAmt(json.getString("amount"));
                        item.setaDatetime(json.getString("date"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The item is added even if parsing failed, so a malformed entry still appears
                    // with whatever fields were set before the error.
                    balanceItemsArr.add(item);
                }
                // A new adapter is built on each load instead of updating the old one; it reports
                // clicks back through onItemClicked.
                balanceAdapter = new BalanceAdapter(ExpenseMgmt.this, balanceItemsArr, ExpenseMgmt.this);
                binding.rvBalance.setAdapter(balanceAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ExpenseMgmt.this, "Nothing Found", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(jsonArrayRequest);
    }

    @Override
    public void onItemClicked(BalanceItem balanceItem, String action) {
        // Only the "delete" action is handled; any other action string does nothing.
        if (action.equals("delete")) {
            confirmDelete("balance_history.php", "id", balanceItem.getaId());
        }
    }

    /**
     * script and key decide what is deleted; id is posted as key's value only after Yes is
     * pressed.
     */
    public final void confirmDelete(final String script, final String key, final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExpenseMgmt.this);
        builder.setTitle("Confirm?");
        builder.setMessage(getString(R.string.sub_delete_confirm));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                postAction(script, "delete", key, id);
            }
        });
        // With no listener, No only closes the dialog.
        builder.setNegativeButton("No", null);
        builder.create().show();
    }

    /** Posts type, stu_id and one value to a script, then reloads both lists if it succeeded. */
    public final void postAction(String script, final String type, final String key, final String value) {
        // A new dialog is created on each call, and both the reply and error listeners dismiss it.
        pd = new ProgressDialog(ExpenseMgmt.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API + script, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                // A reply that is not a JSON object parses to an empty object, so getString("msg")
                // throws, is caught, and no toast appears.
                JSONObject json = new JSONParserVolley(response).JSONParseVolley();
                try {
                    Toast.makeText(ExpenseMgmt.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    // Only the text "false" in error counts as success. The balance field is then
                    // cleared even after a delete, and both lists reload;
                    // {"error":"false","msg":"Deleted"} toasts Deleted and reloads.
                    if (json.getString("error").equals("false")) {
                        binding.etBalance.setText("");
                        getExpenseList();
                        getBalanceList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog closes; no message is shown.
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("stu_id", userId);
                params.put(key, value);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Turns yyyy-MM-dd into dd MMM yyyy with the default locale, so "2024-03-07" becomes "07 Mar
     * 2024" in English; text that fails to parse is returned unchanged.
     */
    public String changedateformate(String inputdate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        String str = inputdate;
        try {
            str = outputFormat.format(inputFormat.parse(inputdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
