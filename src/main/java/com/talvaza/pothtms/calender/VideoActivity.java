/*
 * Shows a fixed, vertical list of thirteen videos. Each entry pairs a string from a urlN field
 * with the matching titleN field, and VideoAdapter renders them in the order they are added. No
 * network call or preferences are used.
 */
package com.talvaza.pothtms.calender;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.calender.adapter.VideoAdapter;
import com.talvaza.pothtms.calender.adapter.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity {
    public RecyclerView rv_video;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video);
        getSupportActionBar().setTitle("Videos");
        rv_video=findViewById(R.id.rv_video);
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        // The list order is the display order, from the first pair to the thirteenth.
        List<VideoItem> videoList = new ArrayList<>();
        // The first VideoItem argument is the urlN string and the second is the titleN caption.
        videoList.add(new VideoItem(url1,title1));
        videoList.add(new VideoItem(url2,title2));
        videoList.add(new VideoItem(url3,title3));
        videoList.add(new VideoItem(url4,title4));
        videoList.add(new VideoItem(url5,title5));
        videoList.add(new VideoItem(url6,title6));
        videoList.add(new VideoItem(url7,title7));
        videoList.add(new VideoItem(url8,title8));
        videoList.add(new VideoItem(url9,title9));
        videoList.add(new VideoItem(url10,title10));
        videoList.add(new VideoItem(url11,title11));
        videoList.add(new VideoItem(url12,title12));
        videoList.add(new VideoItem(url13,title13));

        // The adapter gets the activity as its context plus the finished list; the list is not
        // changed after this.
        VideoAdapter mAdapter = new VideoAdapter(this,videoList);
        rv_video.setAdapter(mAdapter);

    }
    /**
     * Field initialisers run when the activity object is built, before onCreate, so these values
     * are set by the time the list above reads them.
     */
    public String url1 = "QnV3Gs6z2YY";
    public String url2 = "mATz7WOiN3s";
    public String url3 = "5Nzzgik8uEo";
    public String url4 = "0Xv46cY_I5w";
    public String url5 = "lNqqxrsH-sY";
    public String url6 = "qJEctMh9b_U";
    public String url7 = "HwjbDkDjj_E";
    public String url8 = "rmp0nTceNaY";
    public String url9 = "NPrGbx0UuqQ";
    public String url10 = "3aS7GmdVYu0";
    public String url11 = "DizHGgYBNFE";
    public String url12 = "VolLS1BLFV4";
    public String url13 = "A3cHpmgN-og";
    /**
     * Captions are kept as given, including mixed scripts and emoji, and are only passed on for
     * display.
     */
    public String title1 = "आओ परमधाम चलें BK Meditation Music | Brahma kumaris I Paramdham A Deep Silence World";
    public String title2 = "क्या है सभी समस्याओं का समाधान 😒 - Brahmkumaris";
    public String title3 = "क्या बच्चों की पिटाई करना सही है ? बच्चों की पिटाई करने वाले जरूर देखें - For Teachers & Parents";
    public String title4 = "विद्यार्थियों को माया से दूर कैसे रहना है - Students must see this video";
    public String title5 = "क्या हमें देर रात तक पढ़ना चाहिए - BK Shivani";
    public String title6 = "क्या स्कूल की परीक्षा जीवन की सबसे बड़ी परीक्षा है - BK Shivani";
    public String title7 = "छात्रों के लिए सफलता के सूत्र - Solution to Increase Child Marks - BK Shivani";
    public String title8 = "Meditation Deep Silence Music | BK Rajyoga Meditation Music | Brahma Kumaris Meditation Music";
    public String title9 = "Diamond Hall Meditation Music_Brahmakumaris";
    public String title10 = "#30 minutes #Bliss #Brahma kumaris #Meditation music";
    public String title11 = "Meditation Music 3 Hours";
    public String title12 = "Peaceful soft Meditation Music - Music to Calm the Mind and Eliminate Stress level, Positive Energy";
    public String title13 = "Kind Relexation Cool Music";


}
