/*
 * Keeps a stored counter for each swipe tip through SettingsUtils and answers whether that tip
 * should still be shown. Each tip reads and writes its own key, a missing key reads as 0, and
 * reset puts both counters back to 0.
 */
package com.melreza.trackshow.features.onboarding;

import android.content.Context;

import com.melreza.trackshow.utils.SettingsUtils;

public class TipSettings {
	private Context context;

	public TipSettings(Context context) {
		this.context = context;
	}

	private int getSwipeToAchive() {
		return SettingsUtils.readIntFromSettings(context, TipsConst.SWIPE_TO_ACHIVE, 0);
	}

	private void setSwipeToAchive(int count) {
		SettingsUtils.saveIntToSettings(context, TipsConst.SWIPE_TO_ACHIVE, count);
	}

	/**
	 * A fresh install reads 0, so the tip shows; one increase stores 1 and hides it from then on.
	 */
	public boolean showSwipeToAchive() {
		return getSwipeToAchive() < 1;
	}

	public void increaseShowSwipeToAchive() {
		setSwipeToAchive(getSwipeToAchive() + 1);
	}

	private int getSwipeToWatch() {
		return SettingsUtils.readIntFromSettings(context, TipsConst.SWIPE_TO_WATCH, 0);
	}

	private void setSwipeToWatch(int count) {
		SettingsUtils.saveIntToSettings(context, TipsConst.SWIPE_TO_WATCH, count);
	}

	public boolean showSwipeToWatch() {
		return getSwipeToWatch() < 1;
	}

	public void increaseShowSwipeToWatch() {
		setSwipeToWatch(getSwipeToWatch() + 1);
	}

	public void reset() {
		setSwipeToAchive(0);
		setSwipeToWatch(0);
	}

	private static class TipsConst {
		final static String SWIPE_TO_ACHIVE = "sta";
		final static String SWIPE_TO_WATCH = "stw";
	}
}
