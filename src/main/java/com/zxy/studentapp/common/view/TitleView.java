/*
 * Builds a horizontal title bar in code on a light grey background: a 56dp back label on the left,
 * a title that fills the remaining width, and a 56dp image slot on the right. The three children
 * are created once in the constructor and exposed through getters. Callers use those getters to
 * set the title text and the image and to attach click handling.
 */
package com.zxy.studentapp.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zxy.studentapp.common.constants.GlobalConstants;

/**
 * The title bar: a back control on the left, the title in the middle, a more button on the right.
 */
public class TitleView extends LinearLayout {

    private final TextView backView;
    private final TextView titleTv;
    private final ImageView moreView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(GlobalConstants.DEFAULT_IMG_COLOR);
        backView.setGravity(Gravity.CENTER);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(17);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setSingleLine();
        moreView = new ImageView(context);
        moreView.setScaleType(ImageView.ScaleType.CENTER);
        addView(backView, new LayoutParams(dp(56), LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 gives the title all the space left after the two equal 56dp
        // sides, so it sits centred between them.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(moreView, new LayoutParams(dp(56), LayoutParams.MATCH_PARENT));
    }

    /**
     * Scales by display density and truncates: at density 2.75, 56 gives 154 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public View getBackView() {
        return backView;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public ImageView getMoreView() {
        return moreView;
    }
}
