package com.talvaza.pothtms.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * Slide with a picture and its description; isback "1" shows the description on a dark band, anything else
 * shows it with no band.
 */
public class CustomSliderView extends BaseSliderView {
    public String isback;

    public CustomSliderView(Context context, String isback) {
        super(context);
        this.isback = isback;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView target = v.findViewById(R.id.daimajia_slider_image);
        TextView description = v.findViewById(R.id.description);
        description.setText(getDescription());
        if (!"1".equals(isback)) {
            v.findViewById(R.id.description_layout).setBackgroundColor(Color.TRANSPARENT);
        }
        bindEventAndShow(v, target);
        return v;
    }
}
