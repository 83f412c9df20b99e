/*
 * Shows video entries in a RecyclerView, each row with its title and a thumbnail fetched by
 * Picasso from an image URL built from the entry's vId. Tapping the thumbnail sends an ACTION_VIEW
 * intent for that video's watch page. The adapter keeps the caller's list and context, and the row
 * count always follows the list's current size.
 */
package com.talvaza.pothtms.calender.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so the caller's later edits show up once the adapter is notified of them.
     */
    public List<VideoItem> videoItems;
    public Context mContext;

    public VideoAdapter(Context mContext1, List<VideoItem> videoItemList) {
        mContext = mContext1;
        videoItems = videoItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach it itself; viewType is not
        // checked, so every row uses the video layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_video, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_videoimg;
        public TextView tv_vtitle;
        public MyViewHolder(View v) {
            super(v);

            iv_videoimg=v.findViewById(R.id.iv_videoimg);
            tv_vtitle=v.findViewById(R.id.tv_vtitle);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final VideoItem item=videoItems.get(position);

            MyViewHolder mVHolder=(MyViewHolder)holder;
            mVHolder.tv_vtitle.setText(item.title);

            // The thumbnail address is the fixed image-host prefix, then the video id, then
            // /0.jpg, so a null vId puts the text "null" into the path.
            String image_path = "https://img.youtube.com/vi/"+item.vId+"/0.jpg";
            // The logo drawable shows while the image loads; both callback handlers are empty, so
            // the load result triggers nothing further.
            Picasso.with(mContext).load(image_path).placeholder(R.drawable.logo).into(mVHolder.iv_videoimg, new Callback() {

                @Override
                public void onSuccess() {
                }
                @Override
                public void onError() {

                }
            });

            // A new listener on each bind replaces the recycled view's old one, and it captures
            // the final item, so a tap opens the video currently bound to that row.
            mVHolder.iv_videoimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent videoClient = new Intent(Intent.ACTION_VIEW);
                    // The system picks whichever app handles ACTION_VIEW for this watch-page URI.
                    videoClient.setData(Uri.parse("http://m.youtube.com/watch?v=" + item.vId));
                    mContext.startActivity(videoClient);

                }
            });


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        protected LoadingViewHolder() {
            super(null);
        }
    }




}
