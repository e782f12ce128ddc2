/*
 * Binds picked media into a RecyclerView grid whose last cell is an add cell while the list is
 * below mSelectMax; getItemCount and getItemViewType together decide where that cell is.
 * onBindViewHolder gives the add cell an icon and sends its taps to the add listener, and loads
 * each photo cell through Glide from the best path the media has. The list is shared with the
 * caller through setList, and the delete mark removes entries from it in place, redraws the grid
 * and posts the removed position on EventBus. Neither setter refreshes the grid, so call
 * notifyDataSetChanged after changing the list or the cap once the grid is showing.
 */
package com.melrofen.persimmon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.event.LocalMediaEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked photos followed by an "add" cell while fewer than selectMax are picked. A tap on
 * the add cell asks the host to pick more; a tap on a photo reports its position in the list.
 * Where the host screen is registered with EventBus, each photo has a delete mark that removes it
 * from the list and posts LocalMediaEvent with its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * These two view type values are only compared with each other; the add cell is found by its
     * position, not by data.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount works before setList; setList replaces it and the delete mark
     * removes from it.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Defaults to 9: once the list holds this many, the add cell is no longer counted.
     */
    private int mSelectMax = 9;
    /**
     * May be null; the add cell then ignores taps.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional; while it is null, photo taps do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Only read on the next count or bind, so the grid changes only after a refresh.
     */
    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    /**
     * Keeps the given list itself (not a copy), so positions reported by onItemClick index the
     * caller's list.
     */
    public void setList(List<LocalMedia> list) {
        // A null list becomes a new empty list, so the grid then shows just the add cell (when the
        // cap is above 0).
        this.mList = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with a cap of 9, three photos give 4 cells (the last is the add cell), and
        // nine photos give 9 cells with no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos, position 3 is the add cell; when the list is full no position reaches the
        // list size, so every cell is a picture.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use one layout; onBindViewHolder switches its look, so each branch must
        // reset what the other sets.
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled holder may still have a Glide load pending from a photo, and that load
            // would cover the add icon once it finishes.
            Glide.with(mContext).clear(holder.mImage);
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImage.setImageResource(R.mipmap.icon_add_pic);
            // The add cell is not in the list, so it must not offer a delete.
            holder.mDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Returning here matters: mList.get at this position (equal to the size) would be out
            // of range.
            return;
        }
        LocalMedia media = mList.get(position);
        // The compressed file if there is one, else the cropped one, else the original.
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        // Resets the scale type because a holder last used as the add cell still has
        // CENTER_INSIDE.
        holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // If the path cannot be loaded, the error image is shown in its place.
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.space_list))
                .into(holder.mImage);
        // The mark is shown only when the adapter's context is itself registered with EventBus, so
        // a grid built on any other context has no delete.
        holder.mDelete.setVisibility(EventBus.getDefault().isRegistered(mContext) ? View.VISIBLE : View.GONE);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time because earlier deletions shift positions;
                // NO_POSITION means the holder is being removed and the tap is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    // A full redraw, because every later position shifts and the add cell may
                    // return once the list drops below the cap.
                    notifyDataSetChanged();
                    // The index is the removed entry's position; by the time subscribers get it,
                    // the list has already shrunk.
                    EventBus.getDefault().post(new LocalMediaEvent(index));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the delete handler, this reads the current position so it still indexes
                // mList correctly after deletions.
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(adapterPosition, v);
                }
            }
        });
    }

    /**
     * Finds both views once; item_grid_image must contain iv_image and tv_delete or these fields
     * are null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mDelete;

        ViewHolder(View view) {
            super(view);
            mImage = (ImageView) view.findViewById(R.id.iv_image);
            mDelete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
