/*
 * Shows the place names saved under "PlaceName" in the "Places" preferences file as a one-column
 * list, and lets the user delete them. onCreate reads the stored string, splits it on "@" into
 * mPlaceList, and either shows the empty view or hands the list to a RecentPlaceAdapter. The
 * adapter reports deletions through onDeleteBtnClick. That method removes the entry, updates the
 * view, and calls savePlace to join the remaining entries and write them back. A banner ad is
 * requested each time the activity is created.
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

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class RecentPlaces extends AppCompatActivity implements RecentPlaceAdapter.OnBtnClickListener{

    public static final String TAG = RecentPlaces.class.getSimpleName();
    public RecyclerView mRecyclerView;
    private AdView mAdView;
    private List<String> mPlaceList;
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

        setTitle("Search Library");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = findViewById(R.id.place_list_recycler_view);

        // Gives "" when nothing has been stored yet, and the branch below treats that as the empty
        // case.
        String places = getPlace();
        mPlaceList = new LinkedList<>(Arrays.asList(places.split("@")));

        // In the empty case recentSearchAdapter stays null, but no delete callback can arrive,
        // because only the adapter built in the else branch gets this activity as its listener.
        if (places.equals("")) {
            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // A span count of 1 lays the grid out as a single-column list.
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
        return sp.getString("PlaceName", "");
    }

    private void showBanner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the activity, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteBtnClick(int position) {
        // The list is trimmed first, then the view is updated, then the result is saved. For
        // example, A, B, C with position 1 leaves A, C.
        mPlaceList.remove(position);
        recentSearchAdapter.notifyItemRemoved(position);

        savePlace();
    }

    private void savePlace() {
        // Joins the entries with "@", so A, C becomes "A@C". An empty list stores "", and the next
        // onCreate shows that as the empty view.
        String savePlace="";
        for (int i = 0; i < mPlaceList.size(); i++) {
            if (savePlace.equals("")){
                savePlace = mPlaceList.get(i);
            } else {
                savePlace = savePlace + "@" + mPlaceList.get(i);
            }
        }

        SharedPreferences sp = null;
        SharedPreferences.Editor editor = null;
        // SaveLocationList uses this same file under a different key.
        sp = getSharedPreferences("Places", MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("PlaceName", savePlace);
        editor.apply();
    }
}
