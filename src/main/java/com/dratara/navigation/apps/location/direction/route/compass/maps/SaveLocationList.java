/*
 * Lists the locations stored under the "SaveLocation" key of the "Places" preferences, using the
 * same layout and adapter as the recent-search screen. onCreate splits the stored "@"-separated
 * string into mPlaceList and shows either the list or the empty view. Each delete from the adapter
 * trims mPlaceList, refreshes the row, and rewrites the whole key through savePlace, so the stored
 * string always mirrors the list on screen.
 */
package com.dratara.navigation.apps.location.direction.route.compass.maps;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SaveLocationList extends AppCompatActivity implements RecentPlaceAdapter.OnBtnClickListener {

    public static final String TAG = SaveLocationList.class.getSimpleName();
    public RecyclerView mRecyclerView;
    private AdView mAdView;
    private List<String> mPlaceList = new ArrayList<>();
    public RecentPlaceAdapter recentSearchAdapter;
    private GridLayoutManager mGridLayoutManager;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_place_list);
        String selectedType = getIntent().getStringExtra("location_type");
        String currentLocation = getIntent().getStringExtra("location_name");

        SharedPreferences sp = getSharedPreferences("shared_preference_key", MODE_PRIVATE);
        String currentLocationName = sp.getString("current_location_data", null);

        setTitle("Save Location List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = findViewById(R.id.place_list_recycler_view);

        String places = getPlace();
        // This replaces the ArrayList set at declaration. An empty stored string still splits into
        // one empty element, which is why emptiness is tested on places rather than on the list.
        mPlaceList = new LinkedList<>(Arrays.asList(places.split("@")));

        // Nothing is saved here: the list is hidden and recentSearchAdapter is left null, since
        // the adapter is only needed when there are rows.
        if (places.equals("")) {
            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // A span count of 1 gives one row per saved location.
            mGridLayoutManager = new GridLayoutManager(this, 1);

            //For List View
            recentSearchAdapter = new RecentPlaceAdapter(this, mPlaceList, this);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mRecyclerView.setAdapter(recentSearchAdapter);
        }
        showBanner();
    }

    private String getPlace() {
        SharedPreferences sp = getSharedPreferences("Places", MODE_PRIVATE);
        // Same file as the recent-search screen but a different key; it defaults to "" when no
        // location has been saved.
        return sp.getString("SaveLocation", "");
    }

    private void showBanner() {
        // Runs at the end of every onCreate, even when the list is empty, because the ad view sits
        // in the shared layout outside the list.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteBtnClick(int position) {
        // position must index the current mPlaceList. For example, a stored "Home@Work" with
        // position 0 leaves Work, and savePlace then writes "Work".
        mPlaceList.remove(position);
        recentSearchAdapter.notifyItemRemoved(position);

        savePlace();
    }

    private void savePlace() {
        String savePlace="";
        for (int i = 0; i < mPlaceList.size(); i++) {
            // The first entry is taken without a separator, so the joined string never begins with
            // "@". Otherwise the next split would produce a leading empty entry.
            if (savePlace.equals("")) {
                savePlace = mPlaceList.get(i);
            } else {
                savePlace = savePlace + "@" + mPlaceList.get(i);
            }
        }

        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = getSharedPreferences("Places", MODE_PRIVATE);
        editor = sp.edit();
        // Only this key is overwritten. apply() leaves the other keys in the Places file as they
        // are and writes to disk without blocking the UI thread.
        editor.putString("SaveLocation", savePlace);
        editor.apply();
    }
}
