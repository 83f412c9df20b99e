/*
 * Lets the user enter or edit one expense: a date plus rows of item names and amounts edited
 * through ExpDynamicAdapter. An 'expenseData' extra switches to update mode, fills in the date and
 * reuses that expense's item list; without it the form starts with one blank row. On submit, named
 * rows are joined into a 'name|amount~' string, the shown date is turned into yyyy-MM-dd, and both
 * go to the add or edit API. A reply with error false opens ExpenseMgmt and closes this screen;
 * other replies show a toast.
 */
package com.talvaza.pothtms.expense;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AAddExpenseBinding;
import com.talvaza.pothtms.helper.APIService;
import com.talvaza.pothtms.helper.DatePickerFragment;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddExpense extends AppCompatActivity {

    public AAddExpenseBinding binding;
    public List<ExpenseItem> nExpArrayList;
    public ExpenseItem expenseItem;
    public ExpDynamicAdapter nExpAdapter;
    /**
     * Index at which the next blank row is inserted; in edit mode it starts at the loaded item
     * count.
     */
    public int position = 0;
    /**
     * str_data is rebuilt on each submit as the 'name|amount~' payload for the API, with the final
     * '~' dropped.
     */
    public String userId ="", str_data = "";
    public boolean isStrEmpty;
    public double finalAmt = 0;
    /**
     * Either 'add' or 'update'; setExpenseApi picks the add or the edit call from it, and
     * update_eId is only set in update mode.
     */
    public String task = "", update_eId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AddExpense.this, R.layout.a_add_expense);

        SharedPreferences pref = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        // An empty id is used when no 'uid' is stored in the appSession preferences.
        userId = pref.getString("uid", "");

        Date c = Calendar.getInstance().getTime();

        // Displaying the date of the device
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // Starts with today's date in dd-MM-yyyy, the pattern changedateToServer expects on
        // submit.
        String strc_Date = df.format(c);
        binding.tvEDate.setText(strc_Date);

        LinearLayoutManager nlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvDynamic.setLayoutManager(nlayoutManager);

        nExpArrayList = new ArrayList<ExpenseItem>();

        if(getIntent().getSerializableExtra("expenseData") != null) {
            expenseItem = (ExpenseItem) getIntent().getSerializableExtra("expenseData");
            getSupportActionBar().setTitle("Edit Expense");
            binding.btnSubmit.setText(getString(R.string.update));
            task = "update";

            if (expenseItem != null){
                setExpanseData();

                // The adapter gets this same list object, so row edits land directly in the loaded
                // expense's item list that submit reads.
                nExpArrayList = expenseItem.getItemlist();
                position = nExpArrayList.size();

                nExpAdapter = new ExpDynamicAdapter(AddExpense.this, nExpArrayList,"add");
                binding.rvDynamic.setAdapter(nExpAdapter);


            }
        } else {

            getSupportActionBar().setTitle(getString(R.string.add_expense));
            binding.btnSubmit.setText(getString(R.string.submit));
            task = "add";


            // position is still 0 here, so a new expense always starts with one blank row.
            if(position == 0){
                nExpArrayList.add(position, new ExpenseItem("", ""));
            }

            nExpAdapter = new ExpDynamicAdapter(AddExpense.this, nExpArrayList,"add");
            binding.rvDynamic.setAdapter(nExpAdapter);
        }



        binding.llAddmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a blank row at the end, tells the adapter only that one row was
                // inserted, then scrolls so it is visible.
                position = nExpArrayList.size();
                nExpArrayList.add(position, new ExpenseItem("", ""));
                nExpAdapter.notifyItemInserted(position);
                binding.rvDynamic.scrollToPosition(position);
            }
        });

        binding.tvEDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The framework android.app.DialogFragment is used, hence getFragmentManager
                // rather than the support manager; 'showDialog' reaches DatePickerFragment through
                // its arguments bundle.
                DialogFragment dFragment = new DatePickerFragment();

                Bundle bundle = new Bundle();
                bundle.putString("showDialog", "expense");
                dFragment.setArguments(bundle);
                // Show the date picker dialog fragment
                dFragment.show(getFragmentManager(), "Date Picker");
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            String splChrs = ",-/@#$%^&_+=()~";

            // This is empty when the shown date cannot be parsed, so the date toast is shown.
            String str_date = changedateToServer(binding.tvEDate.getText().toString().trim());

            str_data = "";
            for (ExpenseItem item : nExpArrayList) {
                // Rows with an empty name are skipped even if they hold an amount; an empty amount
                // still gives an entry, e.g. 'Tea' with no amount adds 'Tea|~'.
                if(!item.getItemName().equalsIgnoreCase("")) {
                    str_data += item.getItemName()+"|"+ item.getItemAmt() + "~";

                    // Only amounts like '20' or '-12.5' are summed; '12.', '1e3' or '1,000' fail
                    // the pattern and are left out.
                    if(!item.getItemAmt().equalsIgnoreCase("") && item.getItemAmt().matches("-?\\d+(\\.\\d+)?")) {
                        finalAmt += Double.parseDouble(item.getItemAmt());
                    }
                }
            }

            // True only when every character of str_data is one of splChrs; an empty string does
            // not match, as '+' needs at least one character.
            isStrEmpty = str_data.matches("[" + splChrs + "]+");
            // Drops the trailing '~': 'Tea|20~Bus|15~' becomes 'Tea|20~Bus|15'.
            str_data = removeLastChar(str_data.trim());

                // The date check comes first, so a bad date is reported even when no item is
                // filled in.
                if(str_date.isEmpty()) {
                    Toast.makeText(AddExpense.this, getString(R.string.date), Toast.LENGTH_SHORT).show();
                } else {
                    if (isStrEmpty || str_data.equals("")) {
                        Toast.makeText(AddExpense.this, getString(R.string.please_add_an_expense), Toast.LENGTH_SHORT).show();
                    } else {
                        setExpenseApi(str_date);
                    }
                }

            }
        });

    }

    /**
     * Shows the stored yyyy-MM-dd date as dd-MM-yyyy and keeps the expense id for the edit call.
     */
    public final void setExpanseData() {

        update_eId = expenseItem.getEid();
        String str_date = expenseItem.getEdate();
        binding.tvEDate.setText(changedateFormate(str_date));


    }


    /**
     * Cuts one character off the end and trims the rest; an empty string is returned unchanged.
     */
    public String removeLastChar(String s) {
        if (s == null || s.length() == 0) {
            return s.trim();
        }
        return s.substring(0, s.length()-1).trim();
    }

    /**
     * str_date is the date already converted to yyyy-MM-dd. A non-2xx response only closes the dialog and
     * gives the user no message.
     */
    public final void setExpenseApi(String str_date) {

        final ProgressDialog progressDialog = new ProgressDialog(AddExpense.this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        // A new Retrofit client is built on each submit, with Gson turning the reply into a
        // JsonObject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<JsonObject> call;
        if(task.equals("add")) {
            call = service.addExpense(userId, str_data, str_date);
        } else {
            // Editing passes the action 'edit' and the expense id kept by setExpanseData.
            call = service.editExpense("edit",update_eId, userId, str_data, str_date);
        }

        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The dialog is closed in both callbacks, whatever the outcome.
                progressDialog.dismiss();

                if (response.isSuccessful()) {

                    getResponseData(response.body());
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void getResponseData(JsonObject jsonObject) {

        // toString gives the JSON text of the element, so only a JSON boolean false, not a quoted
        // string, counts as success.
        if (jsonObject.get("error").toString().equals("false")) {
            Toast.makeText(AddExpense.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();

            // On success it opens ExpenseMgmt and finishes this activity, so Back does not return
            // to the filled form.
            Intent i = new Intent(AddExpense.this, ExpenseMgmt.class);
            startActivity(i);
            finish();
        } else {

            // Failure messages come from 'msg' when present, else from 'erro_msg'.
            if(jsonObject.has("msg")) {
                Toast.makeText(AddExpense.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AddExpense.this, jsonObject.get("erro_msg").toString(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Turns the displayed dd-MM-yyyy into yyyy-MM-dd for the server, for example "05-03-2024" to
     * "2024-03-05". It returns "" if parsing fails.
     */
    public String changedateToServer(String inputdate) {
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = "";
        try {
            Date date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reverse of changedateToServer, e.g. '2024-03-05' to '05-03-2024'; unlike it, a parse failure
     * returns null.
     */
    public String changedateFormate(String inputdate) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = null;
        try {
            Date date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }



}
