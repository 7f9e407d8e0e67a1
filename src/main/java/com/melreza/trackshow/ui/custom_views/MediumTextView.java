/*
 * A text view that sets the Fonts.fontRobotoMedium typeface in each of its three constructors. The
 * typeface is set after the superclass has applied any XML attributes or style, so it replaces any
 * typeface those would set.
 */
package com.melreza.trackshow.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melreza.trackshow.utils.Fonts;

public class MediumTextView extends AppCompatTextView {
    public MediumTextView(Context context) {
        super(context);
        setTypeface(Fonts.fontRobotoMedium);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.fontRobotoMedium);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Fonts.fontRobotoMedium);
    }
}
