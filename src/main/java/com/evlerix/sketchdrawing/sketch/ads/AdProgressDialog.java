/*
 * Shows a title-less, non-cancelable dialog with the progress_dialog_ad layout on a transparent
 * window, used by the adapters while an interstitial is about to appear.
 */
package com.evlerix.sketchdrawing.sketch.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;

import com.evlerix.sketchdrawing.sketch.R;

public class AdProgressDialog extends Dialog {

    public AdProgressDialog(@NonNull Context context) {
        super(context);

        // The title feature must be dropped before setContentView, or the window has already been
        // set up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog_ad);
        // A transparent background leaves only the layout's own content visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back cannot close it; only the ad's shown or failed callback dismisses it.
        setCancelable(false);

    }
}
