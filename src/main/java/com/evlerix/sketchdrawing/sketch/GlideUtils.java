/*
 * Loads an image URL into an ImageView through Glide while toggling a ProgressBar. The bar is
 * shown when the request starts and hidden again when the load either fails or delivers a
 * drawable.
 */
package com.evlerix.sketchdrawing.sketch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideUtils {
    public static void loadImageWithProgress(Context context, final ImageView imageView, String imageUrl, final ProgressBar progressBar) {
        Glide.with(context)
                .load(imageUrl)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The super calls let the target still put the placeholder, error and
                        // result drawables on the ImageView; each override only adds the bar
                        // visibility.
                        super.onLoadStarted(placeholder);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The bar is hidden on failure as well as on success, so a bad URL doesn't
                        // leave it spinning.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
