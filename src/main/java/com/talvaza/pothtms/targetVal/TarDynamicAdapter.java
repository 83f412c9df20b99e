/*
 * Binds an editable list of TargetItem rows, each with a lesson name, two number pairs A1/A2 and
 * B1/B2, and their sums A3 and B3, and writes every edit back into the list the caller passed in.
 * onCreateViewHolder inflates a row, and the holder enables or disables its editors by the act
 * mode. onBindViewHolder fills the fields, sets the one-based label and the delete button, and
 * attaches text watchers on a holder's first bind. Those watchers recompute the sums and replace
 * the list entry at the holder's current adapter position, so the caller reads edited values from
 * its own list. Deletion removes from that list after a confirm dialog and redraws all rows.
 */
package com.talvaza.pothtms.targetVal;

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

import java.math.BigInteger;
import java.util.List;

public class TarDynamicAdapter extends RecyclerView.Adapter<TarDynamicAdapter.MyViewHolder> {

    /**
     * Used to build the delete dialog and to load the row animation.
     */
    public Context mContext;
    /**
     * Shared with the caller rather than copied: the watchers replace entries in it and the delete
     * dialog removes from it, so the caller's list always holds the rows as currently edited.
     */
    public List<TargetItem> eduList;
    /**
     * Holds only the row view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    public View itemView;
    /**
     * Highest position animated so far; starting at -1 lets row 0 animate on its first bind.
     */
    public int lastPosition = -1;
    /**
     * Compared with "view" to pick read-only mode. The delete-button check and the holder ignore
     * case, but the bottom-line check uses an exact match, so "View" behaves differently there.
     */
    public String act="";


    /**
     * Keeps the list reference as given, so later changes made by either side are seen by both.
     */
    public TarDynamicAdapter(Context mContext, List<TargetItem> eduList,String act) {
        this.mContext = mContext;
        this.eduList = eduList;
        this.act=act;
    }



    @Override
    public int getItemCount() {
        return eduList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_target, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Runs before the fields are filled; setAnimation uses lastPosition to decide whether this
        // row is new on screen.
        setAnimation(holder.itemView, position);

        // On a recycled holder the watchers already exist, so each editor's setText below rewrites
        // the list entry. Earlier calls may mix this row's text with the previous row's text, and
        // the etB2 watcher, which runs last, writes the final entry.
        final TargetItem rowItem = eduList.get(position);
        holder.etLessonName.setText(rowItem.getItemLesson());
        holder.etA1.setText(rowItem.getItemA1());
        holder.etA2.setText(rowItem.getItemA2());
        holder.tvA3.setText(rowItem.getItemA3());
        holder.etB1.setText(rowItem.getItemB1());
        holder.etB2.setText(rowItem.getItemB2());
        holder.tvB3.setText(rowItem.getItemB3());


        // One-based number for the label and the delete prompt, e.g. position 2 shows "#3". It is
        // final so the dialog listener can capture it.
        final  int sqNo=(position+1);
        holder.tv_ct.setText("#"+sqNo);
        // Read-only mode, matched ignoring case, hides the delete button on every row.
        if(act.equalsIgnoreCase("view"))
        {holder.iv_deleteitem.setVisibility(View.GONE);}
        else {
            // In edit mode the button for row 0 is hidden, so only rows bound at position 1 or
            // later can be deleted and the list keeps its first row.
            if (position == 0) {
                holder.iv_deleteitem.setVisibility(View.GONE);
            } else {
                holder.iv_deleteitem.setVisibility(View.VISIBLE);
            }
        }



            // The listener is replaced on every bind, so it deletes the position this holder was
            // last bound to.
            holder.iv_deleteitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Not cancelable, so the dialog closes only through Yes or No, and only Yes
                    // changes the list.
                    new AlertDialog.Builder(mContext)
                            .setTitle("Confirm?")
                            .setMessage("Do you want to Delete Item " + sqNo+" ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    {

                                        // Removes by the bind-time position, then
                                        // notifyDataSetChanged rebinds every row so labels, delete
                                        // buttons and captured positions match the shorter list.
                                        // For example, deleting "#3" from five rows leaves rows
                                        // numbered #1 to #4.
                                        eduList.remove(position);
                                        notifyDataSetChanged();

                                    }


                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    }).setCancelable(false).show();
                }
            });

            // The watchers are added once per holder and write to the holder's current position;
            // the setText calls of a bind run them too, and they store that row's own values there.
            if (!holder.watched) { holder.watched = true;
            // Lesson edits copy all seven fields as displayed, untrimmed and without recomputing
            // the sums, so an empty number is stored as "" here while the number watchers store
            // "0".
            holder.etLessonName.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {


                 String stlesson= holder.etLessonName.getText().toString();
                 String stA1= holder.etA1.getText().toString();
                    String stA2= holder.etA2.getText().toString();
                    String stA3= holder.tvA3.getText().toString();
                    String stB1= holder.etB1.getText().toString();
                    String stB2= holder.etB2.getText().toString();
                    String stB3= holder.tvB3.getText().toString();


                    // getAdapterPosition returns NO_POSITION while the holder has no current
                    // position, for example after notifyDataSetChanged until the next layout;
                    // writes are skipped then, so a stale index never reaches set.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) eduList.set(holder.getAdapterPosition(),new TargetItem(stlesson,
                            stA1,
                            stA2,
                            stA3,
                            stB1,
                            stB2,
                            stB3
                            ));
                }
            });


            // Each number watcher recomputes both sums, not only the one its field feeds, so
            // editing A1 also refreshes B3 before the entry is written.
            holder.etA1.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {


                    String stlesson = holder.etLessonName.getText().toString();
                    // The trimmed values are the ones stored, so " 7" is saved as "7".
                    String stA1 = holder.etA1.getText().toString().trim();
                    String stA2 = holder.etA2.getText().toString().trim();

                    // An empty field counts as 0 for the sum and is also stored as "0": A1 "12"
                    // with an empty A2 shows A3 "12" and saves itemA2 as "0".
                    if(stA1.equals(""))
                        stA1="0";
                    if(stA2.equals(""))
                        stA2="0";
                    // The sum is only updated when both inputs are optional-minus digit strings.
                    // For any other text, such as "1.5", A3 keeps its previous value.
                    // The digits are added as a BigInteger, so a long digit string neither throws
                    // nor wraps: 2147483647 + 1 shows 2147483648.
                    if(stA1.matches("-?\\d+")  && stA2.matches("-?\\d+"))
                    {
                        holder.tvA3.setText(String.valueOf(new BigInteger(stA1).add(new BigInteger(stA2))));
                    }




                    // A3 is read back after the possible update, so an input that fails the
                    // pattern stores the previous sum, not a blank.
                    String stA3 = holder.tvA3.getText().toString().trim();
                    String stB1 = holder.etB1.getText().toString().trim();
                    String stB2 = holder.etB2.getText().toString().trim();

                    if(stB1.equals(""))
                        stB1="0";
                    if(stB2.equals(""))
                        stB2="0";
                    // The pattern accepts a leading minus, so B1 "-3" with B2 "5" shows B3 "2".
                    if(stB1.matches("-?\\d+")  && stB2.matches("-?\\d+"))
                    {
                        holder.tvB3.setText(String.valueOf(new BigInteger(stB1).add(new BigInteger(stB2))));
                    }


                    String stB3 = holder.tvB3.getText().toString().trim();

                    // The stored entry is a new TargetItem with only the row fields set, so
                    // subName, itemlist, id or any other subject field held by the old entry is
                    // not carried over.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) eduList.set(holder.getAdapterPosition(), new TargetItem(stlesson,
                            stA1,
                            stA2,
                            stA3,
                            stB1,
                            stB2,
                            stB3
                    ));
                }
            });


            // Same steps as the A1 watcher, so the stored row is the same whichever of the four
            // number fields changed.
            holder.etA2.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {


                    String stlesson = holder.etLessonName.getText().toString();
                    String stA1 = holder.etA1.getText().toString().trim();
                    String stA2 = holder.etA2.getText().toString().trim();

                    if(stA1.equals(""))
                        stA1="0";
                    if(stA2.equals(""))
                        stA2="0";
                    if(stA1.matches("-?\\d+")  && stA2.matches("-?\\d+"))
                    {
                        holder.tvA3.setText(String.valueOf(new BigInteger(stA1).add(new BigInteger(stA2))));
                    }




                    String stA3 = holder.tvA3.getText().toString().trim();
                    String stB1 = holder.etB1.getText().toString().trim();
                    String stB2 = holder.etB2.getText().toString().trim();

                    if(stB1.equals(""))
                        stB1="0";
                    if(stB2.equals(""))
                        stB2="0";
                    if(stB1.matches("-?\\d+")  && stB2.matches("-?\\d+"))
                    {
                        holder.tvB3.setText(String.valueOf(new BigInteger(stB1).add(new BigInteger(stB2))));
                    }


                    String stB3 = holder.tvB3.getText().toString().trim();

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) eduList.set(holder.getAdapterPosition(), new TargetItem(stlesson,
                            stA1,
                            stA2,
                            stA3,
                            stB1,
                            stB2,
                            stB3
                    ));
                }
            });

            // Identical to the other number watchers; a change to the sum rules must be made in
            // all four copies to keep them consistent.
            holder.etB1.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {


                    String stlesson = holder.etLessonName.getText().toString();
                    String stA1 = holder.etA1.getText().toString().trim();
                    String stA2 = holder.etA2.getText().toString().trim();

                    if(stA1.equals(""))
                        stA1="0";
                    if(stA2.equals(""))
                        stA2="0";
                    if(stA1.matches("-?\\d+")  && stA2.matches("-?\\d+"))
                    {
                        holder.tvA3.setText(String.valueOf(new BigInteger(stA1).add(new BigInteger(stA2))));
                    }




                    String stA3 = holder.tvA3.getText().toString().trim();
                    String stB1 = holder.etB1.getText().toString().trim();
                    String stB2 = holder.etB2.getText().toString().trim();

                    if(stB1.equals(""))
                        stB1="0";
                    if(stB2.equals(""))
                        stB2="0";
                    if(stB1.matches("-?\\d+")  && stB2.matches("-?\\d+"))
                    {
                        holder.tvB3.setText(String.valueOf(new BigInteger(stB1).add(new BigInteger(stB2))));
                    }





                    String stB3 = holder.tvB3.getText().toString().trim();

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) eduList.set(holder.getAdapterPosition(), new TargetItem(stlesson,
                            stA1,
                            stA2,
                            stA3,
                            stB1,
                            stB2,
                            stB3
                    ));
                }
            });



            // Last watcher to run during a rebind, because etB2 is filled last, so its write is
            // the one the list keeps.
            holder.etB2.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {


                    String stlesson = holder.etLessonName.getText().toString();
                    String stA1 = holder.etA1.getText().toString().trim();
                    String stA2 = holder.etA2.getText().toString().trim();

                    if(stA1.equals(""))
                        stA1="0";
                    if(stA2.equals(""))
                        stA2="0";
                    if(stA1.matches("-?\\d+")  && stA2.matches("-?\\d+"))
                    {
                        holder.tvA3.setText(String.valueOf(new BigInteger(stA1).add(new BigInteger(stA2))));
                    }



                    String stA3 = holder.tvA3.getText().toString().trim();
                    String stB1 = holder.etB1.getText().toString().trim();
                    String stB2 = holder.etB2.getText().toString().trim();

                    if(stB1.equals(""))
                        stB1="0";
                    if(stB2.equals(""))
                        stB2="0";
                    if(stB1.matches("-?\\d+")  && stB2.matches("-?\\d+"))
                    {
                        holder.tvB3.setText(String.valueOf(new BigInteger(stB1).add(new BigInteger(stB2))));
                    }


                    String stB3 = holder.tvB3.getText().toString().trim();

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) eduList.set(holder.getAdapterPosition(), new TargetItem(stlesson,
                            stA1,
                            stA2,
                            stA3,
                            stB1,
                            stB2,
                            stB3
                    ));
                }
            });
            }



            // The last row is found from the list size at bind time.
            if(act.equals("view") && (position==eduList.size()-1))
                holder.viewline.setVisibility(View.GONE);



    }





    /**
     * A non-static inner class, so it reads the adapter's act when it is created and keeps that
     * enabled state for its whole life; act must therefore be set before any rows are created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public EditText etLessonName,etA1,etA2,etB1,etB2;
        public TextView tvA3,tvB3,tv_ct;
        public ImageView iv_deleteitem;
        public View viewline;
        /**
         * Set on the first bind so the five watchers are attached only once. Without it, each
         * rebind would add another set and every keystroke would run them again.
         */
        public boolean watched;

        public MyViewHolder(View view) {
            super(view);

            etLessonName = view.findViewById(R.id.etLessonName);
            etA1 = view.findViewById(R.id.etA1);
            etB1= view.findViewById(R.id.etB1);
            etA2 = view.findViewById(R.id.etA2);
            etB2= view.findViewById(R.id.etB2);
            tvA3 = view.findViewById(R.id.tvA3);
            tvB3= view.findViewById(R.id.tvB3);
            tv_ct= view.findViewById(R.id.tv_ct);
            iv_deleteitem= view.findViewById(R.id.iv_deleteitem);
            viewline= view.findViewById(R.id.viewline);

            // Only the five editors are toggled; tvA3 and tvB3 are display-only, and the watchers
            // still run on setText in either mode.
            if (act.equalsIgnoreCase("view")) {
                etLessonName.setEnabled(false);
                etA1.setEnabled(false);
                etA2.setEnabled(false);
                etB1.setEnabled(false);
                etB2.setEnabled(false);
            }
            else
            {
                etLessonName.setEnabled(true);
                etA1.setEnabled(true);
                etA2.setEnabled(true);
                etB1.setEnabled(true);
                etB2.setEnabled(true);
            }



        }
    }



    /**
     * Animates a row only when its position is higher than any seen before. For example, after
     * rows 0 to 5 are shown, scrolling back to row 3 plays nothing, while row 6 plays bottom_up.
     */
    public final void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }




}
