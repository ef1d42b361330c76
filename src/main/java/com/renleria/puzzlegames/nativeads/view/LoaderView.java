/*
 * A full-screen black overlay with a centred spinner and a Continue button at the bottom.
 * ShowLoader brings it up; tapping Continue hides it and then notifies the registered listener, if
 * there is one. The constructor never hides the view, so it starts visible unless the layout says
 * otherwise.
 */
package com.renleria.puzzlegames.nativeads.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/** The Continue screen: a loader with a Continue button; a click hides it and tells the listener. */
public class LoaderView extends RelativeLayout
{
	public interface OnContinueClickListener
	{
		void ContinueButtonClicked();
	}

	private OnContinueClickListener onContinueClickListener;

	public LoaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		// Consuming clicks keeps touches from reaching the views the overlay covers.
		setClickable(true);

		LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		center.addRule(CENTER_IN_PARENT);
		addView(new ProgressBar(context), center);

		Button continueButton = new Button(context);
		continueButton.setText("Continue");
		continueButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hiding before the callback lets the listener call ShowLoader again and have the
				// overlay stay visible.
				setVisibility(GONE);
				if (onContinueClickListener != null)
				{
					onContinueClickListener.ContinueButtonClicked();
				}
			}
		});
		LayoutParams bottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottom.addRule(ALIGN_PARENT_BOTTOM);
		bottom.addRule(CENTER_HORIZONTAL);
		addView(continueButton, bottom);
	}

	public void setOnContinueClickListener(OnContinueClickListener listener)
	{
		onContinueClickListener = listener;
	}

	public void ShowLoader()
	{
		setVisibility(VISIBLE);
	}
}
