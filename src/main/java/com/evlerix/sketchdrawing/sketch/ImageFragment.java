/*
 * Builds a dialog that shows one design image. When its view is created, it loads the URL stored
 * in Constants.Image behind a progress bar, and it dismisses itself when the back view is tapped.
 */
package com.evlerix.sketchdrawing.sketch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class ImageFragment extends DialogFragment {
    ImageView imageView, btnBack;
    ProgressBar progressBar;

    public ImageFragment() {
    }


    public static ImageFragment getInstance() {
        return new ImageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that LoadingScreenTheme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadingScreenTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = view.findViewById(R.id.image_dialog);
        btnBack = view.findViewById(R.id.close_fragment_dialog);
        progressBar = view.findViewById(R.id.progressbar_tattoo);
        // The URL is read from shared static state when the view is created, so a caller has to
        // set Constants.Image before showing the fragment; the fragment takes no arguments of its
        // own.
        GlideUtils.loadImageWithProgress(getContext(), imageView, Constants.Image, progressBar);
        btnBack.setOnClickListener(v -> dismiss());
        return view;
    }
}
