/*
 * Shows a tooltip over a given view inside a parent container and records that it was shown. Each
 * public tip method builds the tooltip through showHintWithText, anchored below the view, then
 * increases the matching counter in the app's TipSettings, so later showSwipeTo checks return
 * false.
 */
package com.melreza.trackshow.features.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melreza.trackshow.R;
import com.melreza.trackshow.root.App;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

public class TipsManager {
	private static void showHintWithText(
		View view,
		String title,
		String text,
		ViewGroup parent,
		int pos,
		Tooltip.Listener listener
	) {
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tooltipView = inflater.inflate(R.layout.tip_accent_light, parent, false);

		TextView tvTipTitle = tooltipView.findViewById(R.id.tv_tip_title);
		TextView tvTipContent = tooltipView.findViewById(R.id.tv_tip_content);

		// Without a title, the title view is hidden with GONE and the content gets its own
		// padding, so the bubble holds only the text.
		if (title != null) {
			tvTipTitle.setVisibility(View.VISIBLE);
			tvTipTitle.setText(title);
		} else {
			tvTipTitle.setText("");
			tvTipTitle.setVisibility(View.GONE);
			tvTipContent.setPadding(8, 8, 8, 8);
		}
		tvTipContent.setText(text);

		Tooltip.Builder builder = new Tooltip.Builder(App.getInstance())
			.anchor(view, pos)
			.animate(new TooltipAnimation(4, 400))
			.autoAdjust(true)
			.withPadding(6)
			.content(tooltipView)
			.cancelable(true)
			.withTip(new Tooltip.Tip(16, 16, ContextCompat.getColor(App.getInstance(), R.color.accent), 4))
			.into(parent);

		// The listener has to be attached before show() is called; a null listener leaves none
		// attached.
		if (listener != null)
			builder.withListener(listener);

		final Tooltip customTooltip = builder.show();

		// Tapping the bubble content dismisses it through the Tooltip instance that show()
		// returned.
		tooltipView.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customTooltip.dismiss(true);
				}
			}
		);
	}

	public static void showSwipeToAchive(View view, ViewGroup parent) {
		showHintWithText(view, null, "Swipe right to archive show", parent, Tooltip.BOTTOM, TIP_LISTENER);
		App.getInstance().getTipSettings().increaseShowSwipeToAchive();
	}

	public static void showSwipeToWatch(View view, ViewGroup parent) {
		showHintWithText(view, null, "Swipe left to add show to watch list", parent, Tooltip.BOTTOM, TIP_LISTENER);
		App.getInstance().getTipSettings().increaseShowSwipeToWatch();
	}

	private static final Tooltip.Listener TIP_LISTENER = new Tooltip.Listener() {
		@Override
		public void onDismissed() {}
	};
}
