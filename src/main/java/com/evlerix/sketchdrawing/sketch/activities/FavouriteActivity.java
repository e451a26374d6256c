/*
 * Shows the saved favourite designs in a two-column grid under a banner ad. The favourites are
 * read once in onCreate from the Room database, which is opened and closed around that one query.
 * An empty result hides the grid and shows the not-found text instead.
 */
package com.evlerix.sketchdrawing.sketch.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.adapters.FavouriteAdapter;
import com.evlerix.sketchdrawing.sketch.room.AppDatabase;
import com.evlerix.sketchdrawing.sketch.room.FavouriteDesign;

import java.util.List;

public class FavouriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        AdView mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        getDesignList();
    }

    private void getDesignList() {
        RecyclerView rcy = findViewById(R.id.rcy_favourite_design);
        TextView tvEmpty = findViewById(R.id.tv_not_found);
        // allowMainThreadQueries lets the synchronous DAO call below run on the UI thread, which
        // Room would otherwise reject.
        final AppDatabase database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_sketch_app").allowMainThreadQueries().build();
        List<FavouriteDesign> list = database.roomDao().getFavouriteDesign();
        // The database can be closed right away, since the adapter receives the returned list and
        // not the database.
        database.close();
        // GridLayoutManager extends LinearLayoutManager, so the two-span grid can be held in that
        // type; VERTICAL is already its default orientation.
        LinearLayoutManager layoutManager = new GridLayoutManager(FavouriteActivity.this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy.setLayoutManager(layoutManager);
        FavouriteAdapter favouriteAdapter = new FavouriteAdapter(FavouriteActivity.this, list);
        rcy.setAdapter(favouriteAdapter);
        // A zero-size list swaps the grid for the not-found text, so the screen is never left
        // blank.
        if (list.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else {
            rcy.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
