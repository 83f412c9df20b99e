/*
 * Shows and edits a student's daily timetable of 24 hourly slots, each a spinner of tasks fetched
 * from the server. Loading runs as one chain of asynchronous calls: setTaskList fetches the task
 * catalogue, getResponseData turns it into three parallel lists with a placeholder at index 0,
 * getMemberData fetches the student's saved ids into alreadyTaskId, and fillSpinners attaches one
 * shared adapter and selects each saved task. The stId fields mirror the current spinner
 * selections through the item listeners. The edit menu item switches the screen from locked view
 * mode to edit mode through updateUi. Submitting checks that every slot has a task, sends the 24
 * ids with the user id and date, and on success reloads the saved timetable, which returns the
 * screen to view mode.
 */
package com.talvaza.pothtms.timeMaster;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.ATimeMasterBinding;
import com.talvaza.pothtms.helper.APIService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeMasterActivity extends AppCompatActivity {

    /**
     * Generated binding for the a_time_master layout; it holds the 24 spinners spTask1 to spTask24
     * and the submit row llsubmit, which the rest of the class reads and toggles.
     */
    public ATimeMasterBinding binding;
    /**
     * One progress dialog shared by the edit action, the save and the timetable load; each of
     * these replaces it with a new dialog before showing, and their callbacks dismiss whichever
     * instance the field holds at that moment.
     */
    public ProgressDialog pd;
    /**
     * Edit menu item, assigned only in onCreateOptionsMenu; updateUi toggles its visibility to
     * match the current mode.
     */
    public MenuItem itemEdit;

    /**
     * Task ids in spinner order; index 0 is the empty id that stands for the "Select Task"
     * placeholder, and each later index matches the same index in both name lists, so a spinner
     * position maps straight to an id.
     */
    public List<String> taskIdList;
    /**
     * Display names in English and Hindi, kept the same length as taskIdList; fillSpinners picks
     * one of them as the adapter data according to langCode.
     */
    public List<String> taskNameList,taskNameHindiList;
    /**
     * Today's date as text, fixed when the activity is created and sent with every save made from
     * this screen.
     */
    public String currentDate="";
    /**
     * Student id from the session store, used as stu_id when loading and as the first argument
     * when saving; it is an empty string if the session has no uid.
     */
    public String userId="";
    /**
     * Language code from the session; only the value "hi", in any letter case, selects the Hindi
     * names.
     */
    public String langCode;
    /**
     * Saved task ids for the 24 slots in slot order, rebuilt by each getMemberData call and padded
     * to 24 entries by fillSpinners before it is read.
     */
    public List<String> alreadyTaskId;

    /**
     * Currently selected task id of each slot, stId1 for spTask1 through stId24 for spTask24; each
     * is written by its spinner's item listener, read by the submit check and sent in this order
     * by setTimeTableApi.
     */
    public String stId1,stId2,stId3,stId4,stId5,stId6,stId7,stId8,stId9,stId10,stId11,stId12,stId13,stId14,stId15,
            stId16,stId17,stId18,stId19,stId20,stId21,stId22,stId23,stId24;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below, since every later step reaches the
        // spinners and the submit row through it.
        binding= DataBindingUtil.setContentView(this,R.layout.a_time_master);

        getSupportActionBar().setTitle(getString(R.string.time_table));

        // Both session values fall back to an empty string when absent; an empty langCode gives
        // the English names.
        SharedPreferences sharedPreferences=getSharedPreferences("appSession", Context.MODE_PRIVATE);
        userId=sharedPreferences.getString("uid","");
        langCode=sharedPreferences.getString("lang","");
        // Pattern dd-MM-yyyy gives a two-digit day, a two-digit month and a four-digit year joined
        // by hyphens, formatted with the device's default locale.
        SimpleDateFormat mdFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        currentDate = mdFormat.format(new Date());

        // Starts the chain that fills the screen: task list, then saved timetable, then fillSpinners
        // fills and selects the spinners. Until it finishes the spinners have no adapter.
        setTaskList();

        // The submit row starts hidden and is shown only by updateUi("edit"), so a save can only
        // be started from edit mode.
        binding.llsubmit.setVisibility(View.GONE);
binding.llsubmit.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        // Slots are checked in order from 1 to 24 and only the first empty one is flagged. For
        // example, with slots 1 to 4 chosen and slot 5 left on the placeholder, slot 5 gets the
        // error and focus, later slots are not checked, and nothing is sent. An empty id is what
        // position 0, the placeholder, maps to in taskIdList.
        if (stId1.equalsIgnoreCase("")){
            ((TextView) binding.spTask1.getSelectedView()).setError("Please select task");
            binding.spTask1.requestFocusFromTouch();
        }
        else if (stId2.equalsIgnoreCase("")){
            ((TextView) binding.spTask2.getSelectedView()).setError("Please select task");
            binding.spTask2.requestFocusFromTouch();
        }
        else if (stId3.equalsIgnoreCase("")){
            ((TextView) binding.spTask3.getSelectedView()).setError("Please select task");
            binding.spTask3.requestFocusFromTouch();
        }
        else if (stId4.equalsIgnoreCase("")){
            ((TextView) binding.spTask4.getSelectedView()).setError("Please select task");
            binding.spTask4.requestFocusFromTouch();
        }
        else if (stId5.equalsIgnoreCase("")){
            ((TextView) binding.spTask5.getSelectedView()).setError("Please select task");
            binding.spTask5.requestFocusFromTouch();
        }
        else if (stId6.equalsIgnoreCase("")){
            ((TextView) binding.spTask6.getSelectedView()).setError("Please select task");
            binding.spTask6.requestFocusFromTouch();
        }
        else if (stId7.equalsIgnoreCase("")){
            ((TextView) binding.spTask7.getSelectedView()).setError("Please select task");
            binding.spTask7.requestFocusFromTouch();
        }
        else if (stId8.equalsIgnoreCase("")){
            ((TextView) binding.spTask8.getSelectedView()).setError("Please select task");
            binding.spTask8.requestFocusFromTouch();
        }
        else if (stId9.equalsIgnoreCase("")){
            ((TextView) binding.spTask9.getSelectedView()).setError("Please select task");
            binding.spTask9.requestFocusFromTouch();
        }
        else if (stId10.equalsIgnoreCase("")){
            ((TextView) binding.spTask10.getSelectedView()).setError("Please select task");
            binding.spTask10.requestFocusFromTouch();
        }
        else if (stId11.equalsIgnoreCase("")){
            ((TextView) binding.spTask11.getSelectedView()).setError("Please select task");
            binding.spTask11.requestFocusFromTouch();
        }
        else if (stId12.equalsIgnoreCase("")){
            ((TextView) binding.spTask12.getSelectedView()).setError("Please select task");
            binding.spTask12.requestFocusFromTouch();
        }
        else if (stId13.equalsIgnoreCase("")){
            ((TextView) binding.spTask13.getSelectedView()).setError("Please select task");
            binding.spTask13.requestFocusFromTouch();
        }
        else if (stId14.equalsIgnoreCase("")){
            ((TextView) binding.spTask14.getSelectedView()).setError("Please select task");
            binding.spTask14.requestFocusFromTouch();
        }
        else if (stId15.equalsIgnoreCase("")){
            ((TextView) binding.spTask15.getSelectedView()).setError("Please select task");
            binding.spTask15.requestFocusFromTouch();
        }
        else if (stId16.equalsIgnoreCase("")){
            ((TextView) binding.spTask16.getSelectedView()).setError("Please select task");
            binding.spTask16.requestFocusFromTouch();
        }
        else if (stId17.equalsIgnoreCase("")){
            ((TextView) binding.spTask17.getSelectedView()).setError("Please select task");
            binding.spTask17.requestFocusFromTouch();
        }
        else if (stId18.equalsIgnoreCase("")){
            ((TextView) binding.spTask18.getSelectedView()).setError("Please select task");
            binding.spTask18.requestFocusFromTouch();
        }
        else if (stId19.equalsIgnoreCase("")){
            ((TextView) binding.spTask19.getSelectedView()).setError("Please select task");
            binding.spTask19.requestFocusFromTouch();
        }
        else if (stId20.equalsIgnoreCase("")){
            ((TextView) binding.spTask20.getSelectedView()).setError("Please select task");
            binding.spTask20.requestFocusFromTouch();
        }
        else if (stId21.equalsIgnoreCase("")){
            ((TextView) binding.spTask21.getSelectedView()).setError("Please select task");
            binding.spTask21.requestFocusFromTouch();
        }
        else if (stId22.equalsIgnoreCase("")){
            ((TextView) binding.spTask22.getSelectedView()).setError("Please select task");
            binding.spTask22.requestFocusFromTouch();
        }
        else if (stId23.equalsIgnoreCase("")){
            ((TextView) binding.spTask23.getSelectedView()).setError("Please select task");
            binding.spTask23.requestFocusFromTouch();
        }
        else if (stId24.equalsIgnoreCase("")){
            ((TextView) binding.spTask24.getSelectedView()).setError("Please select task");
            binding.spTask24.requestFocusFromTouch();
        }
        else {
            // Reached only when all 24 ids are non-empty, so every slot sent to the server holds
            // an id taken from the task catalogue.
            setTimeTableApi();
        }
    }
});

        //01
        binding.spTask1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs when the adapter is set and when the selection changes, so stId1 through
                // stId24 stay null until fillSpinners runs; the submit check calls equalsIgnoreCase on
                // them and so needs those first callbacks to have fired.
                stId1= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //02
        binding.spTask2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as slot 1: the position indexes taskIdList, so position 0 stores
                // the empty id and the submit check treats this slot as unfilled.
                stId2= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //03
        binding.spTask3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId3= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //04
        binding.spTask4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId4= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //05
        binding.spTask5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId5= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //06
        binding.spTask6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId6= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //07
        binding.spTask7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId7= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //08
        binding.spTask8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId8= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //09
        binding.spTask9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId9= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //10
        binding.spTask10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId10= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //11
        binding.spTask11.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId11= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //12
        binding.spTask12.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId12= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //13
        binding.spTask13.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId13= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //14
        binding.spTask14.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId14= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //15
        binding.spTask15.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId15= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //16
        binding.spTask16.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId16= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //17
        binding.spTask17.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId17= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //18
        binding.spTask18.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId18= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //19
        binding.spTask19.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId19= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //20
        binding.spTask20.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId20= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //21
        binding.spTask21.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId21= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //22
        binding.spTask22.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId22= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //23
        binding.spTask23.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId23= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //24
        binding.spTask24.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stId24= taskIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        itemEdit = menu.findItem(R.id.menu_edit);
        // Editing is offered only once fillSpinners has filled the spinners; until then the slots have
        // no task ids to check on submit.
        itemEdit.setVisible(binding.spTask1.getAdapter() != null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the edit item is handled here; any other item goes straight to the superclass call
        // below.
        if (item.getItemId() == R.id.menu_edit) {
            pd = new ProgressDialog(TimeMasterActivity.this);
            pd.setMessage(getString(R.string.please_wait));
            pd.show();

            // The one-second delay keeps the please-wait dialog on screen before the switch; a
            // Handler made without a looper binds to the current thread, here the main thread, so
            // updateUi changes the views on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pd.dismiss();
                    updateUi("edit");
                }
            }, 1000);
        }
        // The superclass result is returned even after the edit item has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches all 24 spinners, the submit row and the edit item together between two modes; only
     * the exact string "edit" unlocks, and any other value, such as the "view" that fillSpinners
     * passes, locks.
     */
    public final void updateUi(String type) {

        if (type.equals("edit")) {
            // With the edit item hidden and the submit row shown, the user leaves edit mode on
            // this screen only through a save that succeeds, which reloads the timetable and locks
            // the screen.
            itemEdit.setVisible(false);
            binding.llsubmit.setVisibility(View.VISIBLE);
            binding.spTask1.setEnabled(true);
            binding.spTask2.setEnabled(true); binding.spTask3.setEnabled(true);
            binding.spTask4.setEnabled(true); binding.spTask5.setEnabled(true);
            binding.spTask6.setEnabled(true); binding.spTask7.setEnabled(true);
            binding.spTask8.setEnabled(true); binding.spTask9.setEnabled(true);
            binding.spTask10.setEnabled(true); binding.spTask11.setEnabled(true);
            binding.spTask12.setEnabled(true); binding.spTask13.setEnabled(true);
            binding.spTask14.setEnabled(true); binding.spTask15.setEnabled(true);
            binding.spTask16.setEnabled(true); binding.spTask17.setEnabled(true);
            binding.spTask18.setEnabled(true); binding.spTask19.setEnabled(true);
            binding.spTask20.setEnabled(true); binding.spTask21.setEnabled(true);
            binding.spTask22.setEnabled(true); binding.spTask23.setEnabled(true);
            binding.spTask24.setEnabled(true);

        } else {
            // View mode is the reverse: the spinners keep their selections but cannot be changed,
            // and the edit item is offered again.
            itemEdit.setVisible(true);
            binding.llsubmit.setVisibility(View.GONE);
            binding.spTask1.setEnabled(false);
            binding.spTask2.setEnabled(false); binding.spTask3.setEnabled(false);
            binding.spTask4.setEnabled(false); binding.spTask5.setEnabled(false);
            binding.spTask6.setEnabled(false); binding.spTask7.setEnabled(false);
            binding.spTask8.setEnabled(false); binding.spTask9.setEnabled(false);
            binding.spTask10.setEnabled(false); binding.spTask11.setEnabled(false);
            binding.spTask12.setEnabled(false); binding.spTask13.setEnabled(false);
            binding.spTask14.setEnabled(false); binding.spTask15.setEnabled(false);
            binding.spTask16.setEnabled(false); binding.spTask17.setEnabled(false);
            binding.spTask18.setEnabled(false); binding.spTask19.setEnabled(false);
            binding.spTask20.setEnabled(false); binding.spTask21.setEnabled(false);
            binding.spTask22.setEnabled(false); binding.spTask23.setEnabled(false);
            binding.spTask24.setEnabled(false);
        }
    }

    /**
     * Sends the current selections; it is called only after the submit check has found all 24 stId
     * fields non-empty.
     */
    public final void setTimeTableApi() {

        pd = new ProgressDialog(TimeMasterActivity.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.show();

        // A new Retrofit instance and service are built on every call; Gson converts the reply
        // into a JsonObject whose content is not inspected, only whether it is present.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://careerguide.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        final APIService service = retrofit.create(APIService.class);
        // Argument order is user id, date, then the stId fields from slot 1 to slot 24.
        Call<JsonObject> call = service.setTimeMaster(userId,currentDate,
                stId1,stId2,stId3,stId4,stId5,stId6,stId7,stId8,stId9,stId10,
                stId11,stId12,stId13,stId14,stId15,stId16,stId17,stId18,stId19,stId20,
                stId21,stId22,stId23,stId24);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                // A reply counts as saved when it has a 2xx status and a non-null parsed body;
                // nothing else in the body is checked.
                if (response.isSuccessful() && response.body() != null) {
                    // After a successful save the saved timetable is fetched again, and fillSpinners then
                    // puts the screen back into view mode.
                    getMemberData();
                } else {
                    // On a non-2xx status or a missing body the toast shows the HTTP status text,
                    // and the screen stays in edit mode with the user's choices.
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
                // Network or conversion failures show the exception message; the selections are
                // kept, so the user can submit again.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * First link of the loading chain; it fetches the task catalogue and, on success, hands it to
     * getResponseData, which continues to getMemberData.
     */
    public final void setTaskList() {

        final ProgressDialog progressDialog =new ProgressDialog(TimeMasterActivity.this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://careerguide.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        final APIService service = retrofit.create(APIService.class);
        // Each element of the returned array is read by getResponseData as an object with id,
        // item_name and hindi_name.
        Call<JsonArray> call = service.getTimeMaster();

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                progressDialog.dismiss();
                // Only a 2xx reply with a body continues the chain; otherwise the spinners never
                // get an adapter, the edit item stays hidden, and the screen shows only the toast.
                if (response.isSuccessful() && response.body() != null) {
                    getResponseData(response.body());
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                progressDialog.dismiss();
                // A failure ends the chain here as well, leaving the spinners without tasks.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds the three parallel lists from the catalogue; each call replaces them rather than
     * appending to the old ones.
     */
    public final void getResponseData(JsonArray jsonArray) {

        taskIdList=new ArrayList<>();
        taskNameList=new ArrayList<>();
        taskNameHindiList=new ArrayList<>();
        // Index 0 of all three lists is the placeholder, so the lists keep the same length and a
        // spinner at position 0 yields the empty id that the submit check rejects.
        taskIdList.add("");
        taskNameList.add("Select Task");
        taskNameHindiList.add("Select Task");

        // Each catalogue row appends one entry to every list, keeping position i in the spinner
        // equal to index i in taskIdList.
        for (int i=0; i<jsonArray.size(); i++) {
            JsonObject jsonObject=jsonArray.get(i).getAsJsonObject();
            // String.valueOf on a JsonElement gives its JSON text, so a string id arrives as "12"
            // with its quote marks and a number arrives as 12; removing every quote gives 12 in
            // both cases. A missing key gives a null element, which becomes the text null.
            taskIdList.add(String.valueOf(jsonObject.get("id")).replace("\"",""));
            taskNameList.add(String.valueOf(jsonObject.get("item_name")).replace("\"",""));
            taskNameHindiList.add(String.valueOf(jsonObject.get("hindi_name")).replace("\"",""));
        }
        // The saved timetable is fetched only after the task list exists, because fillSpinners matches
        // saved ids against taskIdList.
        getMemberData();
    }

    /**
     * Fetches the student's saved timetable with a Volley GET; both the success and the error
     * listener end in fillSpinners.
     */
    public final void getMemberData() {

        // A fresh list on every call, so a reload after saving does not keep the ids from the
        // earlier load.
        alreadyTaskId=new ArrayList<>();

        // This replaces pd; in the save path the previous dialog has already been dismissed in
        // setTimeTableApi's callback before this runs.
        pd=new ProgressDialog(TimeMasterActivity.this);
        pd.setMessage("Please wait...");
        pd.show();

        // A new request queue is created per call; the stu_id query value is userId appended to
        // the path as it stands.
        RequestQueue requestQueue= Volley.newRequestQueue(TimeMasterActivity.this);
        final JsonArrayRequest jsonArrayRequest=new JsonArrayRequest("https://careerguide.example/admin_panel/api/" +
                "view_stu_time.php?stu_id="+ userId, new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Volley delivers the response on the main thread, so the rows are parsed and the
                // spinners filled there after the dialog closes.
                pd.dismiss();
                // Each row adds 24 ids in slot order, so a response with two rows gives 48 entries
                // and fillSpinners reads only the first 24; an empty array adds none, and fillSpinners
                // then fills the slots with empty ids.
                for (int i=0; i<response.length(); i++) {
                    try {
                        // getString throws when a key is missing, and the catch then drops the
                        // rest of that row, so ids already added from it stay and any later row's
                        // ids land in lower slots.
                        JSONObject jsonObject=response.getJSONObject(i);
                        alreadyTaskId.add(jsonObject.getString("four_fiveam"));
                        alreadyTaskId.add(jsonObject.getString("five_sixam"));
                        alreadyTaskId.add(jsonObject.getString("six_sevanam"));
                        alreadyTaskId.add(jsonObject.getString("sevan_eightam"));
                        alreadyTaskId.add(jsonObject.getString("eight_nineam"));
                        alreadyTaskId.add(jsonObject.getString("nine_tenam"));
                        alreadyTaskId.add(jsonObject.getString("ten_elevenam"));
                        alreadyTaskId.add(jsonObject.getString("eleven_twelveam"));
                        alreadyTaskId.add(jsonObject.getString("twelve_onepm"));
                        alreadyTaskId.add(jsonObject.getString("one_twopm"));
                        alreadyTaskId.add(jsonObject.getString("two_threepm"));
                        alreadyTaskId.add(jsonObject.getString("three_fourpm"));
                        alreadyTaskId.add(jsonObject.getString("four_fivepm"));
                        alreadyTaskId.add(jsonObject.getString("five_sixpm"));
                        alreadyTaskId.add(jsonObject.getString("six_sevanpm"));
                        alreadyTaskId.add(jsonObject.getString("sevan_eightpm"));
                        alreadyTaskId.add(jsonObject.getString("eight_ninepm"));
                        alreadyTaskId.add(jsonObject.getString("nine_tenpm"));
                        alreadyTaskId.add(jsonObject.getString("ten_elevenpm"));
                        alreadyTaskId.add(jsonObject.getString("eleven_twelvepm"));
                        alreadyTaskId.add(jsonObject.getString("twelve_oneam"));
                        alreadyTaskId.add(jsonObject.getString("one_twoam"));
                        alreadyTaskId.add(jsonObject.getString("two_threeam"));
                        alreadyTaskId.add(jsonObject.getString("three_fouram"));
                    } catch (JSONException e) {
                        // Parse errors are only printed; the loop goes on with the next row and
                        // fillSpinners still runs afterwards.
                        e.printStackTrace();
                    }
                }
                fillSpinners();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // On a failed request no id is added, so fillSpinners gives every slot an empty id and
                // all spinners show the placeholder.
                fillSpinners();
            }
        });
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Final link of the chain: it needs taskIdList from getResponseData and alreadyTaskId from
     * getMemberData, and leaves the screen in view mode with one shared adapter on all 24
     * spinners.
     */
    public final void fillSpinners() {

        // A student with nothing saved yet, or a failed request, leaves fewer than 24 ids; every
        // missing slot gets an empty id, so its spinner shows the placeholder.
        for (int j=alreadyTaskId.size(); j<24; j++) {
            alreadyTaskId.add("");
        }

        // Locking happens before the adapters are set, so every load, including the reload after a
        // save, ends in view mode.
        updateUi("view");

        ArrayAdapter<String> dataAdapter;
        // Both name lists share index order with taskIdList, so either choice maps each position
        // to the same id.
        if (langCode.equalsIgnoreCase("hi")) {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, taskNameHindiList);
        } else {
            dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, taskNameList);
        }
        // The closed spinner draws with spinner_item, while the open list uses the platform's
        // simple_spinner_dropdown_item.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Setting an adapter starts each spinner at position 0; the selection loop below then
        // moves it, and the item listeners store the id at the final position into the matching
        // stId field.
        binding.spTask1.setAdapter(dataAdapter);
        binding.spTask2.setAdapter(dataAdapter); binding.spTask3.setAdapter(dataAdapter);
        binding.spTask4.setAdapter(dataAdapter); binding.spTask5.setAdapter(dataAdapter);
        binding.spTask6.setAdapter(dataAdapter); binding.spTask7.setAdapter(dataAdapter);
        binding.spTask8.setAdapter(dataAdapter); binding.spTask9.setAdapter(dataAdapter);
        binding.spTask10.setAdapter(dataAdapter); binding.spTask11.setAdapter(dataAdapter);
        binding.spTask12.setAdapter(dataAdapter); binding.spTask13.setAdapter(dataAdapter);
        binding.spTask14.setAdapter(dataAdapter); binding.spTask15.setAdapter(dataAdapter);
        binding.spTask16.setAdapter(dataAdapter); binding.spTask17.setAdapter(dataAdapter);
        binding.spTask18.setAdapter(dataAdapter); binding.spTask19.setAdapter(dataAdapter);
        binding.spTask20.setAdapter(dataAdapter); binding.spTask21.setAdapter(dataAdapter);
        binding.spTask22.setAdapter(dataAdapter); binding.spTask23.setAdapter(dataAdapter);
        binding.spTask24.setAdapter(dataAdapter);

        //select data on spinner
        for (int i=0; i<taskIdList.size(); i++) {
            // The 24 comparisons read alreadyTaskId in slot order, from four_fiveam at index 0 to
            // three_fouram at index 23.
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(0))) {
                // Because the loop runs over every index, a saved id that appears twice in
                // taskIdList ends on the later index, and a saved id not in the list leaves the
                // spinner at position 0. For example, with taskIdList ["", "3", "8"] and a saved
                // first slot of "8", spTask1 is selected at 2; a padded empty id matches index 0,
                // the placeholder.
                binding.spTask1.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(1))) {
                binding.spTask2.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(2))) {
                binding.spTask3.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(3))) {
                binding.spTask4.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(4))) {
                binding.spTask5.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(5))) {
                binding.spTask6.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(6))) {
                binding.spTask7.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(7))) {
                binding.spTask8.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(8))) {
                binding.spTask9.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(9))) {
                binding.spTask10.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(10))) {
                binding.spTask11.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(11))) {
                binding.spTask12.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(12))) {
                binding.spTask13.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(13))) {
                binding.spTask14.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(14))) {
                binding.spTask15.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(15))) {
                binding.spTask16.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(16))) {
                binding.spTask17.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(17))) {
                binding.spTask18.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(18))) {
                binding.spTask19.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(19))) {
                binding.spTask20.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(20))) {
                binding.spTask21.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(21))) {
                binding.spTask22.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(22))) {
                binding.spTask23.setSelection(i);
            }
            if (taskIdList.get(i).equalsIgnoreCase(alreadyTaskId.get(23))) {
                binding.spTask24.setSelection(i);
            }
        }
    }
}
