/*
 * Shows categories as image-and-name rows and, when one is tapped, opens ListActivity with that
 * category's id and name, sometimes showing an interstitial ad before navigating. onBindViewHolder
 * fills each row and wires its click to checkAds. checkAds reads and updates the shared counters
 * and ad in Constants, and each of its branches ends in goToNext, either at once or from an ad
 * callback. The ad path casts context to Activity, so the adapter must be built with an Activity.
 */
package com.evlerix.sketchdrawing.sketch.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evlerix.sketchdrawing.sketch.Constants;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.activities.ListActivity;
import com.evlerix.sketchdrawing.sketch.ads.AdProgressDialog;
import com.evlerix.sketchdrawing.sketch.models.CategoryModelClass;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.viewHolder> {

    /**
     * Used for Glide, the progress dialog and starting ListActivity, and cast to Activity to show
     * the ad.
     */
    Context context;
    List<CategoryModelClass> categoryList;
    /**
     * Each new viewHolder replaces this field, so it refers to the dialog of the most recently
     * created holder and is null until the first holder exists.
     */
    AdProgressDialog progressDialog;

    public CategoryAdapter(Context context, List<CategoryModelClass> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category, parent, false);
        return new viewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Glide loads the category image asynchronously into the row's ImageView, so binding does
        // not wait for it.
        Glide.with(context).load(categoryList.get(position).getCategoryImage()).into(holder.imageCategory);
        holder.tvName.setText(categoryList.get(position).getCategoryName());


        // The position captured here is the one at bind time; checkAds and goToNext both index
        // categoryList with it.
        holder.itemView.setOnClickListener(v -> {

            checkAds(position);

        });
    }

    /**
     * Decides from Constants whether to show an ad before navigating. For example, with adsClick 3
     * and an ad loaded each time, the first tap shows the ad and dismissing it sets adsCount to 1.
     * The next two taps raise it to 2 and 3. The tap after that finds 3 >= 3 and resets it to 0,
     * and the one after that shows an ad again.
     */
    private void checkAds(int position) {

        if (Constants.orignalInterstitialAd != null) {

            // The ad is shown only at count 0. The dialog appears first and the ad follows 2000 ms
            // later, posted to a Handler on the current thread's looper.
            if (Constants.adsCount == 0) {

                progressDialog.show();

                new Handler().postDelayed(() -> Constants.orignalInterstitialAd.show((Activity) context), 2000);

                // The callback is attached right after the show is posted, so it is in place
                // before the delayed show runs.
                Constants.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        // Navigation happens only after the ad is dismissed, or at once if showing
                        // fails.
                        Constants.adsCount += 1;
                        Constants.orignalInterstitialAd = null;

                        Constants.adsRequestPermission = true;

                        goToNext(position);

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        // adsCount is not incremented on failure, so it stays 0 and the next
                        // loaded ad is offered on the next tap.
                        Constants.orignalInterstitialAd = null;
                        Constants.adsRequestPermission = true;
                        progressDialog.dismiss();
                        goToNext(position);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        // The stored ad is cleared as soon as it is on screen, so a tap during the
                        // ad takes the no-ad branch. The dialog closes because the ad now covers
                        // it.
                        Constants.orignalInterstitialAd = null;
                        progressDialog.dismiss();

                    }
                });

            } else if (Constants.adsCount >= Constants.adsClick) {

                // When the counter reaches adsClick it restarts at 0 and this tap navigates
                // without an ad.
                Constants.adsCount = 0;
                goToNext(position);

            } else {

                // Taps between ads only advance the counter toward adsClick.
                Constants.adsCount += 1;
                goToNext(position);

            }

        } else {

            // With no ad stored, navigation is immediate and adsCount is left unchanged.
            goToNext(position);

        }

    }

    /**
     * Reads the row's id and name at the given position and passes them to ListActivity as the
     * extras "categoryId" and "categoryName".
     */
    private void goToNext(int position) {
        String categoryId = categoryList.get(position).getCategoryId();
        String categoryName = categoryList.get(position).getCategoryName();

        context.startActivity(new Intent(context, ListActivity.class)
                .putExtra("categoryId", categoryId)
                .putExtra("categoryName", categoryName));

    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    /**
     * Caches the row's image and name views from custom_layout_category so binding does not look
     * them up again.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageCategory;
        TextView tvName;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            imageCategory = itemView.findViewById(R.id.img_category_rcy);
            tvName = itemView.findViewById(R.id.tv_name_category_rcy);

            // Runs once per created holder and overwrites the adapter-wide dialog field.
            progressDialog = new AdProgressDialog(context);

        }
    }

}
