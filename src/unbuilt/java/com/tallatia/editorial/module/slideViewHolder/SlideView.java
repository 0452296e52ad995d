/*
 * A slide whose whole view reports clicks to the registered slider click listener, if there is
 * one.
 */
package com.tallatia.editorial.module.slideViewHolder;

import android.content.Context;
import android.view.View;

import com.tallatia.slider.SliderTypes.AdjustableSlide;

public class SlideView extends AdjustableSlide
{

    public SlideView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = super.getView();
        // Each getView call replaces the click listener; taps do nothing while no slider listener
        // is set.
        view.setOnClickListener(new View.OnClickListener(){
             @Override
            public void onClick(View view) {
                 if (mOnSliderClickListener!=null)
                     mOnSliderClickListener.onSliderClick(SlideView.this);
             }
        });
        return view;
    }



}
