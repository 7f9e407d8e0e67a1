package com.melreza.trackshow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melreza.trackshow.data.DatabaseConnector;
import com.melreza.trackshow.data.DatabaseHelper;
import com.melreza.trackshow.features.ShowViewHolder;
import com.melreza.trackshow.features.finished.FinishedShowsAdapter;
import com.melreza.trackshow.features.progressed.ProgressShowsAdapter;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.network.TheMovieDbModule;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.ui.main_activity.MainActivity;
import com.melreza.trackshow.ui.main_activity.MainSectionsPagerAdapter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import themoviedb.TheMovieDbServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps for tests that run the app: the main looper is paused, while AsyncTask, Rx and
 * OkHttp work on real threads, so tests wait for their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /* Name suggestions go to the replacement search server in stubs/, never to the real one;
     * unless themoviedb.base_url names one already, it runs in this process. */
    static {
        if (System.getProperty("themoviedb.base_url") == null) try {
            HttpServer server = new TheMovieDbServer(Paths.get(TheMovieDbServer.DEFAULT_DATA)).start(0);
            System.setProperty("themoviedb.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected App app() {
        return App.getInstance();
    }

    protected DatabaseConnector db() {
        return new DatabaseConnector(app());
    }

    /** Stores a show directly, as an earlier session of the app would have. */
    protected Show store(String name, String season, String episode, boolean finished) {
        Show show = new Show(name);
        show.setSeason(season);
        show.setEpisode(episode);
        show.setIsInProgress(!finished);
        show.setFinished(finished);
        show.setId(db().insertSerial(show));
        return show;
    }

    /** The stored show of that name, as SQLite holds it now, or null. */
    protected Show stored(String name) {
        for (Show show : db().getShowList()) {
            if (show.getName().equals(name)) return show;
        }
        return null;
    }

    /** Sets when a show last changed, the date the lists sort by. */
    protected void setDate(Show show, String date) {
        DatabaseHelper.getInstance(app()).getWritableDatabase()
                .execSQL("UPDATE serials SET date = ? WHERE _id = ?", new Object[]{date, show.getId()});
    }

    /** The manifest's launcher intent, with an optional shortcut action. */
    protected ActivityController<MainActivity> launch(String action) {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (action != null) intent.setAction(action);
        return launch(intent);
    }

    protected ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static MainSectionsPagerAdapter pages(MainActivity activity) {
        return (MainSectionsPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
    }

    /** The shows in a tab's list: 0 the Watch list, 1 the Archive. */
    protected static List<Show> shows(MainActivity activity, int tab) {
        RecyclerView.Adapter<?> adapter = list(activity, tab).getAdapter();
        List<Show> shows = adapter instanceof ProgressShowsAdapter ? ((ProgressShowsAdapter) adapter).getList()
                : ((FinishedShowsAdapter) adapter).getList();
        return shows == null ? new ArrayList<Show>() : shows;
    }

    protected static RecyclerView list(MainActivity activity, int tab) {
        MainSectionsPagerAdapter pages = pages(activity);
        View page = tab == 0 ? pages.getProgressFragment().getView() : pages.getFinishedFragment().getView();
        return page.findViewById(R.id.recycler_view);
    }

    /** The rows a tab's list has laid out, as the screen shows them. */
    protected static ShowViewHolder row(MainActivity activity, int tab, String name) {
        RecyclerView list = list(activity, tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            ShowViewHolder holder = (ShowViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.tvName.getText().toString().equals(name)) return holder;
        }
        throw new AssertionError("no row " + name);
    }

    protected static List<String> names(List<Show> shows) {
        List<String> names = new ArrayList<>();
        for (Show show : shows) names.add(show.getName());
        return names;
    }

    /** The helper is a process-wide singleton; each test's app gets its own database. */
    @After
    public void forgetDatabase() throws Exception {
        Field field = DatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) field.get(null);
        if (helper != null) helper.close();
        field.set(null, null);
    }

    /** The search cache is one per process; each test's app gets its own. */
    @After
    public void forgetSearchCache() throws Exception {
        Field field = TheMovieDbModule.class.getDeclaredField("cache");
        field.setAccessible(true);
        field.set(null, null);
    }
}
