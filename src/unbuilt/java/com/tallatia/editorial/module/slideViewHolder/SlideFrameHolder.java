/*
 * A text slider view that keeps its parent's behaviour but renders the feature_banner layout for
 * its text banner; getView only defers to the parent.
 */
package com.tallatia.editorial.module.slideViewHolder;

import android.content.Context;
import android.view.View;

import com.tallatia.slider.SliderTypes.AdvancedTextSliderView;

public class SlideFrameHolder extends AdvancedTextSliderView
{

    @Override
    protected int renderedLayoutTextBanner() {
        return com.tallatia.editorial.R.layout.feature_banner;
    }


    @Override
    public View getView() {
        return super.getView();
    }

    public SlideFrameHolder(Context context) {
        super(context);

    }



}
