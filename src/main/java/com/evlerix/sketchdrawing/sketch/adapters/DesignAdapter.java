/*
 * Pager adapter that inflates one page per ModelClass and starts a GlideUtils image load that also
 * drives the page's progress bar. PagerAdapter leaves view handling to the adapter. So
 * instantiateItem adds the inflated view to the container and returns that same view as the page
 * key. destroyItem removes it, and isViewFromObject matches pages by identity.
 */
package com.evlerix.sketchdrawing.sketch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evlerix.sketchdrawing.sketch.GlideUtils;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.models.ModelClass;

import java.util.List;

/**
 * One page per sketch in DesignActivity's ViewPager, its image loaded with a progress bar.
 */
public class DesignAdapter extends PagerAdapter {
    Context context;
    /**
     * The list is held, not copied, and getCount reads its size on every call.
     */
    List<ModelClass> list;

    public DesignAdapter(Context context, List<ModelClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_layout_design, container, false);
        ImageView image = v.findViewById(R.id.img);
        ProgressBar progressBar = v.findViewById(R.id.progressbar);
        GlideUtils.loadImageWithProgress(context, image, list.get(position).getImage(), progressBar);
        // The pager does not attach the page itself, so the view is added here; destroyItem is the
        // matching removal.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
