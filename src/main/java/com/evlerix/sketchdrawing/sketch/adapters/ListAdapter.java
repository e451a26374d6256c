/*
 * Binds each ModelClass image into a cell with Glide. A tap publishes the whole list through the
 * static Constants.finalList, then starts DesignActivity with the tapped index in the "position"
 * extra. DesignActivity therefore opens its pager on the sketch that was tapped, with the same
 * list behind it.
 */
package com.evlerix.sketchdrawing.sketch.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlerix.sketchdrawing.sketch.Constants;
import com.evlerix.sketchdrawing.sketch.R;
import com.evlerix.sketchdrawing.sketch.activities.DesignActivity;
import com.evlerix.sketchdrawing.sketch.models.ModelClass;

import java.util.List;

/**
 * Grid of a category's sketches; a tap hands the list to DesignActivity, opened at that sketch.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.viewHolder> {
    Context context;
    List<ModelClass> list;

    public ListAdapter(Context context, List<ModelClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the cell gets the RecyclerView's layout params, but attach is
        // false because the RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_list, parent, false);
        return new viewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImage()).into(holder.image);

        holder.itemView.setOnClickListener(v -> {
            // DesignActivity copies Constants.finalList on create, so it is filled first.
            Constants.finalList = list;
            // The position captured when the row was bound is used as the extra. For example,
            // tapping the second cell of a two-sketch category sends position 1.
            context.startActivity(new Intent(context, DesignActivity.class).putExtra("position", position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused on every rebind.
            image = itemView.findViewById(R.id.img_list_rcy);
        }
    }
}
