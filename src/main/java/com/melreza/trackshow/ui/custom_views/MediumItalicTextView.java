/*
 * Text view that applies the shared Roboto medium italic typeface from Fonts in every constructor,
 * so views built in code and views inflated from XML look the same.
 */
package com.melreza.trackshow.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melreza.trackshow.utils.Fonts;

public class MediumItalicTextView extends AppCompatTextView {

    public MediumItalicTextView(Context context) {
        super(context);
        // The typeface is set after the superclass constructor, so it replaces any typeface the
        // attributes applied.
        setTypeface(Fonts.fontRobotoMediumItalic);
    }

    public MediumItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.fontRobotoMediumItalic);
    }

    public MediumItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(Fonts.fontRobotoMediumItalic);
    }
}
