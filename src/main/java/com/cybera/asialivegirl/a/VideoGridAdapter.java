/*
 * Shows TV show items in a grid, built from pages that callers add by index. Pages live in a
 * LinkedHashMap in insertion order, and getItemCount sums their sizes. getItemAt serves positions
 * from flatItems, a flattened copy rebuilt on demand when a position falls beyond it. setPage
 * clears that copy and notifies the view, and each bound row reports clicks with its position to
 * the listener set through setOnItemClickListener.
 */
package com.cybera.asialivegirl.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybera.asialivegirl.R;
import com.cybera.asialivegirl.api.TvShow;
import com.cybera.asialivegirl.util.OnItemClickListener;
import com.cybera.asialivegirl.util.RequestFactory;
import com.lettertile.drawable.LetterTileDrawable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter {
    /**
     * Keyed by page index but ordered by first insertion, so adding page 2 before page 1 shows
     * page 2's items first.
     */
    private LinkedHashMap<Integer, List<TvShow>> pagesByIndex = new LinkedHashMap<>();
    /**
     * Pages concatenated in map order; it may hold only the leading pages.
     */
    private List<TvShow> flatItems = new ArrayList<>();
    private RequestFactory letterIconGenerator;
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((VideoViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_item_grid, parent, false);
        return new VideoViewHolder(root);
    }

    public void bindViewHolder(VideoViewHolder holder, final int position) {
        TvShow item = getItemAt(position);
        if (item == null) {
            // Nothing is bound for a missing item, so the holder keeps whatever it showed before.
            return;
        }
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the position captured at bind time.
                    itemClickListener.onItemClick(v, position);
                } else {
                    Log.d("Click", "NUll");
                }

            }
        });
    }

    private TvShow getItemAt(int position) {

        // Cache hit: the cached prefix already covers this position.
        if (flatItems.size() > position) {
            return flatItems.get(position);
        }

        // Rebuilds from scratch and stops at the first page that reaches past position; with pages
        // of 20 and position 25, the first page gives 20 entries and the second 40, so the cache
        // holds 40 items.
        flatItems = new ArrayList<>();
        int entries = 0;
        for (List<TvShow> page : pagesByIndex.values()) {
            flatItems.addAll(page);
            entries += page.size();
            if (entries > position) {
                break;
            }
        }
        // Only an empty map gives null; a position below getItemCount is always covered, because
        // the loop keeps adding pages until the total passes it.
        if (flatItems.size() > 0) {
            return flatItems.get(position);
        } else {
            return null;
        }


    }


    @Override
    public int getItemCount() {
        int count = 0;
        for (List<TvShow> page : pagesByIndex.values()) {
            count += page.size();
        }
        return count;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {


        ImageView artworkImage;
        TextView nameText;
        TextView durationText;
        TextView tagText;
        private final Context context;


        VideoViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            artworkImage = itemView.findViewById(R.id.tv_artwork);
            nameText = itemView.findViewById(R.id.tv_name);
            tagText = itemView.findViewById(R.id.tv_tag);
            durationText = itemView.findViewById(R.id.tv_duration);
            // Each new holder replaces the adapter's shared generator with one built from its own
            // context.
            letterIconGenerator = new RequestFactory(context);
        }

        void bind(TvShow item) {
            nameText.setText(item.getName());
            tagText.setText(item.getTag());
            durationText.setText(item.getDuration());

            String url = item.getImage();
            String name = item.getName();
            // Tile text is the first one or two characters of the name, so a one-letter name still
            // works.
            LetterTileDrawable letterTile = letterIconGenerator.createLetterTile(name.substring(0, Math.min(2, name.length())));
            artworkImage.setImageDrawable(letterTile);
            Log.d("TVIMAGE", url);
            // URLs containing "error" skip the load and keep the letter tile. Otherwise Picasso's
            // transparent placeholder replaces the tile while the image loads, and a failed load
            // leaves the view transparent.
            if (!url.contains("error")) {
                Picasso
                        .with(artworkImage.getContext())
                        .load(url)
                        .error(android.R.color.transparent)
                        .placeholder(android.R.color.transparent)
                        .into(artworkImage);

            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null page is ignored. Putting an existing index replaces that page but keeps its original
     * position in the order; the flat cache is dropped, so it is rebuilt from the pages.
     */
    public void setPage(List<TvShow> page, int pageIndex) {
        if (page == null) {
            Log.d("RESULT", "NULL");
            return;
        }

        this.pagesByIndex.put(pageIndex, page);
        flatItems.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        // Unlike setPage, this does not notify the RecyclerView of the change.
        pagesByIndex.clear();
        flatItems.clear();

    }
}
