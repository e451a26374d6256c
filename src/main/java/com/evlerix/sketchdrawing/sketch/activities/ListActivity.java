/*
 * Fetches the designs of one category from the server through Retrofit and shows them in a
 * two-column grid under a banner ad. The category id and name come from the launching intent, and
 * the name is stored in Constants.categoryName for other screens. Each load, whether initial or
 * from swipe-to-refresh, shows a blocking progress dialog that both callbacks dismiss. A
 * successful body replaces the adapter, and an empty list swaps the grid for the not-found text.
 */
package com.evlerix.sketchdrawing.sketch.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evlerix.sketchdrawing.sketch.Constants;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.adapters.ListAdapter;
import com.evlerix.sketchdrawing.sketch.connections.ResponseList;
import com.evlerix.sketchdrawing.sketch.connections.RetrofitClient;
import com.evlerix.sketchdrawing.sketch.models.ModelClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ListActivity extends AppCompatActivity {
    /**
     * Category id from the intent, passed unchanged as the API argument on every load.
     */
    String categoryId;
    RecyclerView rcy;
    SwipeRefreshLayout refreshLayout;
    ProgressDialog progressDialog;
    TextView tvCategoryName;
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        AdView mAdview = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(ListActivity.this, R.drawable.cat_bg));
        view();
        getDesigns();
        // The swipe spinner is stopped at once, because the progress dialog shown by getDesigns
        // marks the load instead.
        refreshLayout.setOnRefreshListener(() -> {
            getDesigns();
            refreshLayout.setRefreshing(false);
        });
    }

    private void getDesigns() {
        progressDialog.show();
        // enqueue runs the request off the UI thread and delivers both callbacks on the main
        // thread on Android, so they can touch views directly.
        RetrofitClient.getInstance()
                .getApi()
                .all(categoryId)
                .enqueue(new Callback<ResponseList>() {
                    @Override
                    public void onResponse(Call<ResponseList> call, Response<ResponseList> response) {
                        // body() is null for non-2xx responses, which take the failure path.
                        ResponseList list = response.body();
                        if (list == null) {
                            // Calling onFailure directly reuses its dismiss-and-toast path for a
                            // missing body.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        List<ModelClass> designList = list.getgList();
                        LinearLayoutManager layoutManager = new GridLayoutManager(ListActivity.this, 2);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rcy.setLayoutManager(layoutManager);
                        // Every load builds a new adapter, so a refresh replaces the grid rather
                        // than adding to it.
                        ListAdapter listAdapter = new ListAdapter(ListActivity.this, designList);
                        rcy.setAdapter(listAdapter);
                        progressDialog.dismiss();
                        if (designList.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            rcy.setVisibility(View.VISIBLE);
                        } else {
                            rcy.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseList> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(ListActivity.this, "Communication server error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void view() {
        rcy = findViewById(R.id.rcy);
        tvEmpty = findViewById(R.id.tv_not_found);
        refreshLayout = findViewById(R.id.refresh);
        categoryId = getIntent().getStringExtra("categoryId");
        Constants.categoryName = getIntent().getStringExtra("categoryName");
        // The dialog can't be cancelled by touch or back press, so the user waits until a callback
        // dismisses it.
        progressDialog = new ProgressDialog(ListActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }
}
