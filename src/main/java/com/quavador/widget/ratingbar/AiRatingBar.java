/*
 * Shows a read-only rating in the small rating-bar style, with five stars in half-star steps;
 * setStar only forwards to setRating.
 */
package com.quavador.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 只读评分星星(5颗, 半星步进).
 */
public class AiRatingBar extends RatingBar {

    public AiRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
