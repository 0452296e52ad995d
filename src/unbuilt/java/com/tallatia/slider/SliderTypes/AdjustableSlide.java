/*
 * Slider view that inflates a fresh adjustable layout on each getView call. It sets the caption
 * and passes the root, image and caption views to the inherited
 * applyImageWithSmartBothAndNotifyHeight.
 */
package com.tallatia.slider.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatia.slider.R;

public class AdjustableSlide extends DefaultSliderView {
    public AdjustableSlide(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // With no parent, the layout root's own layout parameters are dropped.
        View v = LayoutInflater.from(mContext).inflate(R.layout.render_type_adjustable,null);
        ImageView target = (ImageView)v.findViewById(R.id.ns_slider_image);
        TextView description = (TextView)v.findViewById(R.id.ns_slider_image_caption);
        setImageCaption(description);
        applyImageWithSmartBothAndNotifyHeight(v, target, description);
        return v;
    }
}
