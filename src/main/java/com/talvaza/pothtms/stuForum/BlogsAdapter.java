/*
 * Shows forum entries in a RecyclerView and lets the student like or dislike them. mType picks the
 * row style. "0" shows the like and dislike controls and hides the approver line. "1" hides the
 * controls and shows who approved the entry. Each row shows the question, the answer with its HTML
 * markup converted to text, and a reformatted date. A like or dislike tap POSTs the wanted state.
 * On success, the icons follow the "like" value the server returns, the list entry is replaced by
 * a copy carrying that value, and the host is asked to refresh. Like states are "1" liked, "0"
 * disliked, and anything else neither.
 */
package com.talvaza.pothtms.stuForum;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogsAdapter extends RecyclerView.Adapter<BlogsAdapter.MyViewHolder> {

    /**
     * The caller's list object itself is stored, so the set() in apiToLike writes into the
     * caller's list.
     */
    public List<BlogsItems> blogsItems;
    /**
     * Replaced by each new view holder with its own view's context.
     */
    public Context context;
    public AdapterCallback callback;

    /**
     * uId is re-read on every bind and then used by apiToLike. If mType is neither "0" nor "1", no
     * visibility branch runs in onBindViewHolder.
     */
    public String uId,mType = "";

    public BlogsAdapter(Context mContext,
                        List<BlogsItems> blogsItemList, AdapterCallback c, String type) {
        context = mContext;
        blogsItems = blogsItemList;
        callback = c;
        mType = type;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_content, tv_date,tv_like,tv_dislike,tv_approveBy;

        public LinearLayout ll_like, ll_dislike;
        public ImageView iv_like, iv_dislike;

        public MyViewHolder(View view) {
            super(view);
            // Overwrites the adapter-wide context field, not a holder field.
            context = view.getContext();

            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);

            ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
            ll_dislike = (LinearLayout) view.findViewById(R.id.ll_dislike);

            iv_like = (ImageView) view.findViewById(R.id.iv_like);
            iv_dislike = (ImageView) view.findViewById(R.id.iv_dislike);

            tv_like = (TextView) view.findViewById(R.id.tv_like);
            tv_dislike = (TextView) view.findViewById(R.id.tv_dislike);

            tv_approveBy = (TextView) view.findViewById(R.id.tv_approveBy);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click listeners below capture this item and this position at bind time.
        final BlogsItems contentItem = blogsItems.get(position);

        uId = context.getSharedPreferences("appSession", Context.MODE_PRIVATE).getString("uid", "");


        // For any other mType the views keep the visibility from the layout or from a recycled
        // row.
        if (mType.equalsIgnoreCase("0")){
            holder.tv_approveBy.setVisibility(View.GONE);
            holder.ll_like.setVisibility(View.VISIBLE);
            holder.ll_dislike.setVisibility(View.VISIBLE);

        }else if (mType.equalsIgnoreCase("1")){
            holder.tv_approveBy.setVisibility(View.VISIBLE);
            holder.ll_like.setVisibility(View.GONE);
            holder.ll_dislike.setVisibility(View.GONE);

            holder.tv_approveBy.setText("Approved by "+contentItem.getApproveBy());
        }

        holder.tv_title.setText("Ques: " + contentItem.getTitle());
        holder.tv_date.setText(changedateformate(contentItem.getDate()));

        // Concatenating with the prefix turns the converted HTML into a plain String, so only its
        // text is shown. FROM_HTML_MODE_COMPACT needs API level 24 or higher.
        holder.tv_content.setText("Ans: "+ Html.fromHtml(contentItem.getContent(),Html.FROM_HTML_MODE_COMPACT));

        // Both controls are reset to the off look before the state check, because recycled holders
        // still show the previous row's state.
        holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_off));
        holder.tv_like.setTextColor(context.getResources().getColor(R.color.Gray));
        holder.iv_dislike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_off));
        holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.Gray));
        if (contentItem.getLike().equalsIgnoreCase("1")){
            holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_on));
            holder.tv_like.setTextColor(context.getResources().getColor(R.color.green));

        }else if (contentItem.getLike().equalsIgnoreCase("0")){
            holder.iv_dislike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dislike_on));
            holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping like on an entry that is already liked sends "2", which clears it;
                // otherwise it sends "1".
                if (contentItem.getLike().equalsIgnoreCase("1")){
                    apiToLike(holder, position, contentItem, "2");

                }else {
                    apiToLike(holder, position, contentItem, "1");

                }
            }
        });

        holder.ll_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dislike only sends "0". A second tap on an already disliked entry does nothing,
                // so dislike cannot be cleared here.
                if (!contentItem.getLike().equalsIgnoreCase("0")){
                    apiToLike(holder, position, contentItem, "0");

                }
            }
        });

    }

    /**
     * Sends the wanted state in like for item, then updates the holder and list slot pos from the
     * reply.
     */
    public final void apiToLike(final MyViewHolder holder, final int pos, final BlogsItems item, final String like) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://forum-api.example/admin_panel/api/stu_response.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        try {
                            if (json.getString("error").equals("false")) {
                                json.getString("msg");

                                // The icons follow the server's "like" value, not the requested
                                // one, so the screen matches what the server stored.
                                if (json.getString("like").equalsIgnoreCase("1")){
                                    holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_on));
                                    holder.tv_like.setTextColor(context.getResources().getColor(R.color.green));
                                    holder.iv_dislike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_off));
                                    holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.Gray));

                                }else if (json.getString("like").equalsIgnoreCase("0")){
                                    holder.iv_dislike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dislike_on));
                                    holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.red));
                                    holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_off));
                                    holder.tv_like.setTextColor(context.getResources().getColor(R.color.Gray));

                                }else if (json.getString("like").equalsIgnoreCase("2")){

                                    holder.iv_dislike.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_off));
                                    holder.tv_dislike.setTextColor(context.getResources().getColor(R.color.Gray));
                                    holder.iv_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_off));
                                    holder.tv_like.setTextColor(context.getResources().getColor(R.color.Gray));
                                }

                                // Only the like value comes from the response; the other fields
                                // are copied from the bound item. pos must still index this entry
                                // in the list.
                                BlogsItems updatedItem= new BlogsItems(item.getId(),item.getTitle(),item.getContent(),item.getDate(),json.getString("like"),item.getApproveBy());
                                blogsItems.set(pos, updatedItem);

                                // ManageForum's callback calls notifyDataSetChanged, which rebinds
                                // the rows. The rebound listeners then capture the replaced item
                                // instead of the one with the old like value.
                                if (callback != null) {
                                    callback.onItemClicked(item, "refresh");
                                }

                            } else {
                                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Failures are ignored, and the icons keep their previous look.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<>();
                // "type" is always "add"; the wanted state travels in "status".
                MyData.put("type", "add");
                MyData.put("stu_id", uId);
                MyData.put("ques_id", item.getId());
                MyData.put("status", like);
                return MyData;
            }

        };

        // Because retry rethrows, there is never a second attempt. The timeout is 50000 ms.
        stringRequest.setRetryPolicy(new RetryPolicy() {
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
        Volley.newRequestQueue(context).add(stringRequest);

    }

    @Override
    public int getItemCount() {
        return blogsItems.size();
    }

    /**
     * Implemented by ManageForum, which refreshes the whole list on any call.
     */
    public interface AdapterCallback {
        void onItemClicked(BlogsItems MyDataObject, String status);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into a day, a short month name in the default locale, and a
     * year. Empty or unparseable input gives "". The input must be non-null, because equals is
     * called on it.
     */
    public String changedateformate(String inputdate) {
        String strDate = "";
        if (inputdate.equals("")) {
            strDate = "";
        } else {
            String inputPattern = "yyyy-MM-dd HH:mm:ss";
            String outputPattern = "dd MMM yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;

            try {
                // On a ParseException, strDate keeps its "" value.
                date = inputFormat.parse(inputdate);
                strDate = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();

            }
        }
        return strDate;

    }


}
