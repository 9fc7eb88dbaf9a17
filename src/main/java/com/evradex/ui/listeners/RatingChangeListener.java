package com.evradex.ui.listeners;

import com.evradex.ui.RatingBar;

/**
 * Callback receiving the rating bar and its new integer rating value.
 */
public interface RatingChangeListener {

	void onRatingChange(RatingBar rating, int value);

}
