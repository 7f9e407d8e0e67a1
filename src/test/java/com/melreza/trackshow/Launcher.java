package com.melreza.trackshow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as a launcher does: the App, then the manifest's
 * launcher activity through its intent. Not a test: it prints what the main screen shows and
 * writes a picture of it to target/main-screen.png. Optional properties: launcher.action (a
 * shortcut action such as SHORTCUT_SEARCH) and launcher.query (the shortcut's "query" extra).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (System.getProperty("launcher.action") != null) intent.setAction(System.getProperty("launcher.action"));
        if (System.getProperty("launcher.query") != null) intent.putExtra("query", System.getProperty("launcher.query"));
        MainActivity activity = launch(intent).get();
        idleFor(2000);

        System.out.println("=== " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            System.out.println("--- " + tabs.getTabAt(tab).getText() + (tabs.getSelectedTabPosition() == tab ? " (selected)" : ""));
            for (Show show : shows(activity, tab)) {
                System.out.println("    " + show.getName() + "  season " + show.getSeason() + ", episode " + show.getEpisode());
            }
            if (shows(activity, tab).isEmpty()) System.out.println("    (no shows)");
        }

        if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            System.out.println("--- add show form open");
        }

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: " + file.getAbsolutePath());
    }
}
