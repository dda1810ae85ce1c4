/*
 * Binds a list of items into RecyclerView grid cells, and each subclass only says how an item
 * yields its name and image URL. onCreateViewHolder inflates a cell and caches its image and text
 * views once. onBindViewHolder fills those views, loads the picture with Picasso and wires a click
 * that hands the cell's current adapter position to the listener.
 */
package com.cybera.asialivegirl.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.util.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A grid over the given list, each item in tv_item_grid with its name and image; a click reports
 * the item's position in the list.
 */
abstract class ItemGridAdapter<T> extends RecyclerView.Adapter<ItemGridAdapter.ItemViewHolder> {
    /**
     * Kept by reference, not copied, so later changes to the caller's list appear only once the
     * adapter is notified.
     */
    private final List<T> items;
    private OnItemClickListener itemClickListener;

    ItemGridAdapter(List<T> items) {
        this.items = items;
    }

    abstract String getName(T item);

    abstract String getImage(T item);

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        T item = items.get(position);
        holder.nameText.setText(getName(item));
        // A transparent placeholder and error image keep a recycled cell from showing the previous
        // item's picture while loading or after a failed load.
        Picasso.with(holder.artworkImage.getContext())
                .load(getImage(item))
                .error(android.R.color.transparent)
                .placeholder(android.R.color.transparent)
                .into(holder.artworkImage);
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; getAdapterPosition reports where the cell sits now, not the position it was
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView artworkImage;
        final TextView nameText;

        ItemViewHolder(View itemView) {
            super(itemView);
            artworkImage = itemView.findViewById(R.id.tv_artwork);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
