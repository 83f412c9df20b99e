/*
 * Edits a list of ExpenseItem rows in place, each row showing a name field, an amount field and a
 * '#n' number. Typing in either field replaces the list element at the row's bound position with a
 * new ExpenseItem built from both fields, so whoever holds the list sees edits without any
 * callback. The act string fixes the mode: 'view' disables the fields and hides every delete icon,
 * while any other value keeps them editable and lets every row but the first be deleted after a
 * confirmation dialog.
 */
package com.talvaza.pothtms.expense;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;

import java.util.List;

public class  ExpDynamicAdapter extends RecyclerView.Adapter<ExpDynamicAdapter.MyViewHolder> {

    public List<ExpenseItem> eduList;
    public Context mContext;
    public View itemView;
    /**
     * Highest position animated so far; -1 lets row 0 animate on its first bind.
     */
    public int lastPosition = -1;
    public String act = "";
    /**
     * Offset for the shown number, so position 0 reads '#1'.
     */
    public int initial = 1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText et_product, et_expamt;
        public TextView tv_ct;
        public ImageView iv_deleteitem;
        public View viewline;
        /**
         * Index in eduList that this row's watcher writes to.
         */
        public int pos = RecyclerView.NO_POSITION;

        public MyViewHolder(View view) {
            super(view);

            et_product = view.findViewById(R.id.et_product);
            et_expamt = view.findViewById(R.id.et_expamt);
            tv_ct = view.findViewById(R.id.tv_ct);

            iv_deleteitem = view.findViewById(R.id.iv_deleteitem);
            viewline = view.findViewById(R.id.viewline);

            // act is read once here, when the holder is created, since the adapter sets it in its
            // constructor.
            if (act.equalsIgnoreCase("view")){
                et_product.setEnabled(false);
                et_expamt.setEnabled(false);
            } else {
                et_product.setEnabled(true);
                et_expamt.setEnabled(true);
            }

            // One watcher for both fields of this row; it writes to the position bound last.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String stproduct = et_product.getText().toString();
                    String stamt = et_expamt.getText().toString();
                    // The old element is replaced, not changed, by an item built from just the two
                    // field texts.
                    eduList.set(pos, new ExpenseItem(stproduct, stamt));
                }
            };
            et_product.addTextChangedListener(watcher);
            et_expamt.addTextChangedListener(watcher);
        }
    }

    public ExpDynamicAdapter(Context mContext, List<ExpenseItem> eduList, String act) {
        this.mContext = mContext;
        this.eduList = eduList;
        this.act = act;
    }

    @Override
    public int getItemCount() {
        return eduList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_expence, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setAnimation(holder.itemView, position);
        final ExpenseItem rowItem = eduList.get(position);

        // Cleared before setText and restored after it; otherwise the watcher would fire with the
        // old pos and copy this row's text into the row the recycled holder showed before.
        holder.pos = RecyclerView.NO_POSITION;
        holder.et_product.setText(rowItem.getItemName());
        holder.et_expamt.setText(rowItem.getItemAmt());
        holder.pos = position;
        final int sqNo = initial + position;
        holder.tv_ct.setText("#" + sqNo);

        if (act.equalsIgnoreCase("view")) {
            holder.iv_deleteitem.setVisibility(View.GONE);
        } else {
            // Hiding the icon on position 0 keeps the first row from being deleted outside view
            // mode.
            if (position == 0) {
                holder.iv_deleteitem.setVisibility(View.GONE);
            } else {
                holder.iv_deleteitem.setVisibility(View.VISIBLE);
            }
        }

        holder.iv_deleteitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(mContext)
                        .setTitle("Confirm?")
                        .setMessage("Do you want to Delete Item " + sqNo + " ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // position is the one captured at bind; the full
                                // notifyDataSetChanged rebinds every row, which renumbers them and
                                // refreshes each holder's pos and delete listener to the shifted
                                // indexes.
                                eduList.remove(position);
                                ExpDynamicAdapter.this.notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });

        // In view mode the last row hides its divider line.
        if (act.equals("view")) {
            if(position == eduList.size() - 1) {
                holder.viewline.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Plays bottom_up only for rows past the highest position animated so far and then raises that
     * mark, so scrolling back or rebinding after a delete doesn't replay it.
     */
    public final void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


}
