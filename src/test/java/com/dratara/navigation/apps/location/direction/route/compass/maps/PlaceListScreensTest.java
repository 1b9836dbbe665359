/*
 * Robolectric tests that drive the RecentPlaces and SaveLocationList screens through their stored
 * data: start writes an '@'-joined list under a key in the "Places" preferences, and open launches
 * the screen with a recent/Home intent and drains the main looper. The rows and delete helpers
 * then read and click the RecyclerView's rows. Each shared assert helper runs the same checks on
 * both screens, with that screen's own key and title. The value must be committed before the
 * screen is built, because the list is checked right after setup.
 */
package com.dratara.navigation.apps.location.direction.route.compass.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaceListScreensTest {

    private static SharedPreferences places() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Places", Context.MODE_PRIVATE);
    }

    /** Starts a screen on the given stored value, as another screen of the app would. */
    private static AppCompatActivity start(Class<? extends AppCompatActivity> screen, String key, String stored) {
        // commit writes synchronously, so the value is in place before the screen is built on the
        // next line.
        places().edit().putString(key, stored).commit();
        return open(screen);
    }

    private static AppCompatActivity open(Class<? extends AppCompatActivity> screen) {
        Intent intent = new Intent().putExtra("location_type", "recent").putExtra("location_name", "Home");
        AppCompatActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs work that was posted during setup, such as laying out the list, so the rows
        // exist before anything reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(AppCompatActivity activity) {
        return activity.findViewById(R.id.place_list_recycler_view);
    }

    private static List<String> rows(AppCompatActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // This works only while every row is laid out: a position with no attached holder
            // gives null here. Four short rows fit the screen.
            names.add(name(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return names;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.place_name)).getText().toString();
    }

    private static void delete(AppCompatActivity activity, String name) {
        RecyclerView list = list(activity);
        // Walks the rows that are laid out and matches their shown text, so a row is chosen by
        // what it displays, as a user would choose it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name(row).equals(name)) {
                row.findViewById(R.id.delete_button).performClick();
                // Lets the removal and the list update finish before the caller checks the rows or
                // the stored value.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void assertListed(Class<? extends AppCompatActivity> screen, String key, String title) {
        // The stored string splits on '@' into four rows, kept in stored order.
        AppCompatActivity activity = start(screen, key, "Home@Park@Zoo@Bank");
        assertEquals(title, activity.getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(Arrays.asList("Home", "Park", "Zoo", "Bank"), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // The text "Ad" is set only by the AdView stub's loadAd, so this checks that the screen
        // requested an ad.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    private static void assertDeletes(Class<? extends AppCompatActivity> screen, String key) {
        AppCompatActivity activity = start(screen, key, "Home@Park@Zoo@Bank");
        delete(activity, "Park");
        assertEquals(Arrays.asList("Home", "Zoo", "Bank"), rows(activity));
        // The stored string is rewritten on each delete, not only when the screen closes.
        assertEquals("Home@Zoo@Bank", places().getString(key, null));
        delete(activity, "Home");
        assertEquals("Zoo@Bank", places().getString(key, null));
        // Reopening reads the stored string again, which shows that the deletions were saved.
        assertEquals(Arrays.asList("Zoo", "Bank"), rows(open(screen)));
    }

    private static void assertEmpty(Class<? extends AppCompatActivity> screen, String key) {
        // An empty stored string should give no rows, with the empty view shown in place of the
        // list.
        AppCompatActivity activity = start(screen, key, "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void recentPlacesListsStoredNames() {
        assertListed(RecentPlaces.class, "PlaceName", "Search Library");
    }

    @Test
    public void deletingARecentPlaceStoresTheRest() {
        assertDeletes(RecentPlaces.class, "PlaceName");
    }

    @Test
    public void saveLocationListListsStoredNames() {
        assertListed(SaveLocationList.class, "SaveLocation", "Save Location List");
    }

    @Test
    public void deletingASavedLocationStoresTheRest() {
        assertDeletes(SaveLocationList.class, "SaveLocation");
    }

    @Test
    public void nothingStoredShowsTheEmptyView() {
        assertEmpty(RecentPlaces.class, "PlaceName");
        assertEmpty(SaveLocationList.class, "SaveLocation");
    }

    @Test
    public void upClosesTheScreen() {
        AppCompatActivity activity = start(RecentPlaces.class, "PlaceName", "Home");
        // android.R.id.home is the Up arrow that DISPLAY_HOME_AS_UP turns on.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteBelowARemovedRowUsesItsCurrentPosition() {
        // Zoo was bound at position 2 and moves to 1 without being bound again.
        AppCompatActivity activity = start(RecentPlaces.class, "PlaceName", "Home@Park@Zoo@Bank");
        delete(activity, "Home");
        delete(activity, "Zoo");
        // A stale bound position of 2 would point at Bank in Park, Zoo, Bank and leave "Park@Zoo".
        assertEquals("Park@Bank", places().getString("PlaceName", null));
    }
}
