/*
 * Lists saved favourite designs as image rows and offers two actions per row. The heart button
 * deletes the design from the Room database and from the list. Tapping the row sets
 * Constants.Image and shows ImageFragment, sometimes after an interstitial ad. The ad decision
 * follows the same counter rules on the shared Constants fields as CategoryAdapter, with showing
 * ImageFragment in place of navigation. context must be an AppCompatActivity, since it is cast for
 * both the ad and the fragment manager.
 */
package com.evlerix.sketchdrawing.sketch.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evlerix.sketchdrawing.sketch.Constants;
import com.evlerix.sketchdrawing.sketch.ImageFragment;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.ads.AdProgressDialog;
import com.evlerix.sketchdrawing.sketch.room.AppDatabase;
import com.evlerix.sketchdrawing.sketch.room.FavouriteDesign;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.viewHolder> {
    Context context;
    List<FavouriteDesign> list;

    /**
     * Replaced by each new viewHolder, so it holds the dialog of the last created holder and is
     * null before any holder exists.
     */
    AdProgressDialog progressDialog;

    public FavouriteAdapter(Context context, List<FavouriteDesign> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_favourite, parent, false);
        return new viewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // Glide loads the saved image asynchronously into the row.
        Glide.with(context).load(list.get(position).getRoomImage()).into(holder.image);

        // Removes the design from storage by its roomId, then from the list shown here.
        holder.btnFavourite.setOnClickListener(v -> {

            String designId = list.get(position).getRoomId();

            // Each tap builds a fresh database instance named "db_sketch_app" and closes it right
            // after. allowMainThreadQueries lets the delete run synchronously on the UI thread.
            AppDatabase db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "db_sketch_app")
                    .allowMainThreadQueries()
                    .build();

            db.roomDao().deleteDesign(designId);
            db.close();

            // The list is updated after the database row is deleted. notifyDataSetChanged rebinds
            // every row, so each click lambda captures its position shifted by the removal.
            list.remove(position);
            notifyDataSetChanged();

        });

        // Chooses between showing an ad first or opening the image popup directly, based on the
        // shared ad counters.
        holder.itemView.setOnClickListener(v -> {

            if (Constants.orignalInterstitialAd != null) {

                // At count 0 the dialog shows and the ad is posted to appear 2000 ms later on the
                // current thread's looper.
                if (Constants.adsCount == 0) {

                    progressDialog.show();

                    new Handler().postDelayed(() -> Constants.orignalInterstitialAd.show((Activity) context), 2000);

                    // Attached before the delayed show runs. Each outcome clears the stored ad and
                    // leads to the popup, except onAdImpression.
                    Constants.orignalInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();

                            // After a dismissed ad the counter moves to 1, so the next taps count
                            // toward adsClick.
                            Constants.adsCount += 1;
                            Constants.orignalInterstitialAd = null;
                            Constants.adsRequestPermission = true;

                            // Constants.Image is set before each show, so it holds the tapped
                            // row's image when the fragment appears.
                            Constants.Image = list.get(position).getRoomImage();

                            ImageFragment.getInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "popup");

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);

                            // Failure leaves adsCount at 0, so another loaded ad will be tried on
                            // the next tap.
                            Constants.orignalInterstitialAd = null;
                            Constants.adsRequestPermission = true;
                            progressDialog.dismiss();
                            Constants.Image = list.get(position).getRoomImage();
                            ImageFragment.getInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "popup");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();

                            // Clearing the ad once it is displayed sends any tap during the ad
                            // down the no-ad branch.
                            Constants.orignalInterstitialAd = null;
                            progressDialog.dismiss();

                        }
                    });

                } else if (Constants.adsCount >= Constants.adsClick) {

                    // Reaching adsClick resets the counter and opens the popup without an ad. For
                    // example, with adsClick 2, counts 1 and 2 are followed by a reset.
                    Constants.adsCount = 0;
                    Constants.Image = list.get(position).getRoomImage();
                    ImageFragment.getInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "popup");

                } else {

                    // Taps between ads only advance the counter.
                    Constants.adsCount += 1;
                    Constants.Image = list.get(position).getRoomImage();
                    ImageFragment.getInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "popup");

                }

            } else {

                // With no ad stored, the popup opens at once and the counter is untouched.
                Constants.Image = list.get(position).getRoomImage();
                ImageFragment.getInstance().show(((AppCompatActivity) context).getSupportFragmentManager(), "popup");

            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row's image view and heart button from custom_layout_favourite.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView btnFavourite;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_favourite_rcy);
            btnFavourite = itemView.findViewById(R.id.btn_favourite_rcy);
            // Each holder creation overwrites the adapter's single dialog field.
            progressDialog = new AdProgressDialog(context);

        }
    }

}
