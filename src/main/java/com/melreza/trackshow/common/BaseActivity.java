/*
 * Supplies a shared activity base that logs lifecycle steps, reads the display size into fields
 * during onCreate, converts between dp and pixels from the resources' density, and hides the soft
 * keyboard for the focused view. Subclasses get real values from the screen width and height
 * getters only after onCreate has run initViews.
 */
package com.melreza.trackshow.common;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * Computed per instance from the runtime class, so each subclass logs under its own simple
     * name rather than BaseActivity.
     */
    public final String TAG = this.getClass().getSimpleName();
    private DisplayMetrics displayMetrics;
    private int screenWidthPx = 0;
    private int screenHeightPx = 0;

    public BaseActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(this.TAG, "onCreate");
        // Runs after super.onCreate so the window manager is available; subclasses overriding
        // initViews must call super or the screen size stays 0.
        this.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(this.TAG, "onResume");
    }

    protected void initViews() {
        this.displayMetrics = new DisplayMetrics();
        // Fills the fresh metrics object from the default display; widthPixels and heightPixels
        // are in physical pixels.
        this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.setScreenWidthPx(this.displayMetrics.widthPixels);
        this.setScreenHeightPx(this.displayMetrics.heightPixels);
        Log.d("width " + this.getClass().getSimpleName(), this.displayMetrics.widthPixels + "");
    }

    public int getScreenHeightPx() {
        return this.screenHeightPx;
    }

    public void setScreenHeightPx(int screenHeightPx) {
        this.screenHeightPx = screenHeightPx;
    }

    public int getScreenWidthPx() {
        Log.d("screenw", this.screenWidthPx + "");
        return this.screenWidthPx;
    }

    public void setScreenWidthPx(int screenWidthPx) {
        this.screenWidthPx = screenWidthPx;
    }

    public float convertDpToPixel(float dp) {
        // DENSITY_DEFAULT is 160, so the factor is densityDpi / 160; at 480 dpi, 10 dp becomes 30
        // px. The float cast keeps the division from truncating, so 240 / 160 stays 1.5 instead of
        // 1.
        return dp * ((float)this.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public float convertPixelsToDp(float px) {
        return px / ((float)this.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
}
