/*
 * Lists weekly tasks in a vertical RecyclerView and offers an info bottom sheet from the options
 * menu. onCreate binds the layout, reads the session uid, hides the progress bar and sets the
 * layout manager, then calls setWorkSheetRv. setWorkSheetRv builds three empty WeekTaskItem rows
 * and hands them to WeekTaskAdapter with this activity as callback. The info sheet's buttons
 * dismiss whatever dialog mBottomSheetDialog holds, so openDialogForInfo and its listeners share
 * that field.
 */
package com.talvaza.pothtms.weeksheet.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AManageWeekTaskBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ManageWeekTask extends AppCompatActivity implements WeekTaskAdapter.AdapterCallback {


    public AManageWeekTaskBinding binding;
    public String userId;
    public List<WeekTaskItem> workPerfmnceItemsArr;
    public WeekTaskAdapter workPrfmnceAdapter;
    public BottomSheetDialog mBottomSheetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Week Task");
        binding = DataBindingUtil.setContentView(this, R.layout.a_manage_week_task);

        // Reads the uid key from the appSession preferences in private mode (0).
        userId = getSharedPreferences("appSession", MODE_PRIVATE).getString("uid", "");


        // Hidden at once because the rows are built in memory with no loading step.
        binding.pbar.setVisibility(View.GONE);
        // The layout manager is set before setWorkSheetRv attaches the adapter.
        RecyclerView.LayoutManager mverticallm = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvWorkperfor.setLayoutManager(mverticallm);
        setWorkSheetRv();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation returns to the parent activity; both cases and any other item report the
        // event as handled by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(ManageWeekTask.this);
                return true;
            case R.id.menu_info:
                openDialogForInfo();
                break;
        }
        return true;
    }


    public final void openDialogForInfo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sheetView = inflater.inflate(R.layout.bottomsheet_info_workperformance, null);
        View btnOk = sheetView.findViewById(R.id.button_ok);
        // Both buttons dismiss through the field, which is assigned below before the sheet is
        // shown, so a click always reaches the current dialog.
        sheetView.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(ManageWeekTask.this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }


    /**
     * Three placeholder items give three rows; the activity passes itself as both the context and
     * the AdapterCallback.
     */
    public final void setWorkSheetRv() {
        workPerfmnceItemsArr = new ArrayList<>();
        workPerfmnceItemsArr.add(new WeekTaskItem());
        workPerfmnceItemsArr.add(new WeekTaskItem());
        workPerfmnceItemsArr.add(new WeekTaskItem());
        workPrfmnceAdapter = new WeekTaskAdapter(ManageWeekTask.this, workPerfmnceItemsArr, this);
        binding.rvWorkperfor.setAdapter(workPrfmnceAdapter);

    }

}
