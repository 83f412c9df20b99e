/*
 * Lists the student's forum entries and switches between a pending list (status "0") and a
 * verified list (status "1"), with verified loaded first. Each switch starts a GET for that status
 * and this student, builds BlogsItems from the returned array, and installs a new BlogsAdapter in
 * the status's display mode. Replies to an older request are dropped by comparing the list each
 * request captured with the current field. The add menu item opens AddForum after a one-second
 * progress dialog. Back and Home both go to MainActivity instead of the previous screen.
 */
package com.talvaza.pothtms.stuForum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.AManageForumBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageForum extends AppCompatActivity implements BlogsAdapter.AdapterCallback {

    public AManageForumBinding binding;
    public RadioGroup r_group;

    public ProgressDialog pd;

    public List<BlogsItems> blogsItemsArr;
    public BlogsAdapter blogsAdapter;


    public String uId;
    /**
     * The currently selected tab. It starts at "1", so the first fetch loads verified entries.
     */
    public String mstatus = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Question Answer");

        // Data binding sets the content view and exposes rvForum and pbar, which are used below.
        binding = DataBindingUtil.setContentView(this, R.layout.a_manage_forum);


        uId = getSharedPreferences("appSession", MODE_PRIVATE).getString("uid", "");

        r_group = (RadioGroup) findViewById(R.id.r_group);
        r_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two tab ids change the status and reload the list; any other id is
                // ignored.
                switch (checkedId) {
                    case R.id.rb_pending:
                        mstatus = "0";
                        setForumRv("0");
                        break;
                    case R.id.rb_verified:
                        mstatus = "1";
                        setForumRv("1");
                        break;

                    default:
                        break;
                }
            }
        });

        // The layout manager must be set before the first fetch installs an adapter.
        LinearLayoutManager mReadLayoutManger = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvForum.setLayoutManager(mReadLayoutManger);

        setForumRv(mstatus);

    }

    /**
     * Every call starts a fresh request and a fresh list, even for the tab already shown.
     */
    public final void setForumRv(final String status) {

        blogsItemsArr = new ArrayList<>();
        // A reply to the other tab's earlier request finds a newer list here and is dropped.
        final List<BlogsItems> requestItems = blogsItemsArr;

        binding.pbar.setVisibility(View.VISIBLE);
        binding.rvForum.setVisibility(View.GONE);

        // status and stu_id are passed in the query string. The constructor with only a URL and
        // two listeners makes JsonArrayRequest use GET.
        String url = "https://forum-api.example/admin_panel/api/forum.php" + "?type=view&status=" + status + "&stu_id=" + uId;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (requestItems != blogsItemsArr) return;

                binding.pbar.setVisibility(View.GONE);
                binding.rvForum.setVisibility(View.VISIBLE);

                // An entry missing any of the six keys throws JSONException and is skipped, while
                // the rest of the array is still read.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        BlogsItems forumItem = new BlogsItems();

                        forumItem.setId(json.getString("id"));
                        forumItem.setTitle(json.getString("ques"));
                        forumItem.setContent(json.getString("ans"));
                        forumItem.setDate(json.getString("date"));
                        forumItem.setLike(json.getString("like"));
                        forumItem.setApproveBy(json.getString("approve_by"));

                        blogsItemsArr.add(forumItem);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // set adapter
                blogsAdapter = new BlogsAdapter(ManageForum.this, blogsItemsArr, ManageForum.this, status);
                // The status becomes the adapter's mode, so pending rows show like controls and
                // verified rows show the approver.
                binding.rvForum.setAdapter(blogsAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a body that is not a JSON array, hides both the
                // list and the spinner and shows "Nothing Found".
                if (requestItems != blogsItemsArr) return;
                binding.pbar.setVisibility(View.GONE);
                binding.rvForum.setVisibility(View.GONE);

                Toast.makeText(ManageForum.this, "Nothing Found", Toast.LENGTH_SHORT).show();

            }
        });

        // retry rethrows, so the first failure reaches the error listener. The timeout is 50000
        // ms.
        jsonArrayRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // Each fetch creates its own request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Home opens MainActivity and finishes, matching onBackPressed.
                Intent intent = new Intent(ManageForum.this, MainActivity.class);
                startActivity(intent);
                finish();
                return true;
            }

            case R.id.menu_addItem: {

                // The dialog stays up for 1000 ms, then AddForum starts; this activity is not
                // finished.
                pd = new ProgressDialog(this);
                pd.setMessage(getString(R.string.please_wait));
                pd.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        pd.dismiss();
                        Intent i = new Intent(getBaseContext(), AddForum.class);
                        startActivity(i);
                    }
                }, 1000);
            }
            // The break leads to the final return, which reports every item, handled or not, as
            // consumed.
            break;
        }

        return true;
    }

    @Override
    public void onItemClicked(BlogsItems MyDataObject, String status) {

        // The arguments are ignored. The adapter exists by now, because only that adapter calls
        // this method.
        blogsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity, not to whatever screen opened this list.
        Intent intent = new Intent(ManageForum.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
