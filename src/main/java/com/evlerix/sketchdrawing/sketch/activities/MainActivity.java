/*
 * Lists the categories fetched through RetrofitClient's API in a RecyclerView, under a banner ad.
 * A swipe-to-refresh fetches them again, and a menu item opens FavouriteActivity. onCreate builds
 * every view and the progress dialog before it calls getCategories, because getCategories shows
 * that dialog straight away. Retrofit runs the callbacks on the main looper, so they can touch the
 * views directly. onResume loads an interstitial only when Constants.adsRequestPermission is set,
 * and it clears the flag first.
 */
package com.evlerix.sketchdrawing.sketch.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evlerix.sketchdrawing.sketch.Constants;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.adapters.CategoryAdapter;
import com.evlerix.sketchdrawing.sketch.ads.InterstitialAdsLoader;
import com.evlerix.sketchdrawing.sketch.connections.ResponseCategory;
import com.evlerix.sketchdrawing.sketch.connections.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Launcher screen: lists the server's categories; its menu opens the favourites.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView rcy;
    SwipeRefreshLayout refreshLayout;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        rcy = findViewById(R.id.rcy_category_main);
        rcy.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        refreshLayout = findViewById(R.id.refresh_main);
        // The dialog must exist before the getCategories call below, which shows it. It cannot be
        // cancelled, so only onResponse or onFailure closes it.
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCancelable(false);
        getCategories();
        // The spinner stops as soon as the request is queued, not when the answer arrives; the
        // progress dialog covers the wait instead.
        refreshLayout.setOnRefreshListener(() -> {
            getCategories();
            refreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the ad loads, so later resumes load nothing until the flag is
        // set again.
        if (Constants.adsRequestPermission) {
            Constants.adsRequestPermission = false;
            InterstitialAdsLoader.loadInterstitialAd(this, getString(R.string.intersititial_ad_id));
        }
    }

    private void getCategories() {
        progressDialog.show();
        RetrofitClient.getInstance()
                .getApi()
                .getCategory()
                .enqueue(new Callback<ResponseCategory>() {
                    @Override
                    public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                        // Retrofit gives a null body for an error status such as 500. Routing that
                        // case to onFailure closes the dialog and shows the same toast as a
                        // network failure.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Each successful answer, including one from a refresh, installs a new
                        // CategoryAdapter rather than updating the old one.
                        rcy.setAdapter(new CategoryAdapter(MainActivity.this, response.body().getCategoryList()));
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseCategory> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(MainActivity.this, "Communication server error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the favourites item is handled here; every item still falls through to the
        // superclass result.
        if (item.getItemId() == R.id.favorite_menu) {
            startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
