/*
 * Binds a list of place names, owned by the caller, to RecyclerView rows: onCreateViewHolder
 * inflates recent_place_item, onBindViewHolder sets only the name text, and each ViewHolder wires
 * its Delete button to the listener once. The adapter keeps a reference to the caller's list
 * rather than a copy, so the row count and names follow whatever that list holds; the owner must
 * notify the adapter after changing it.
 */
package com.dratara.navigation.apps.location.direction.route.compass.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one row per place name, each with a Delete button that reports the row's position to the
 * screen that owns the list.
 */
public class RecentPlaceAdapter extends RecyclerView.Adapter<RecentPlaceAdapter.ViewHolder> {

    public interface OnBtnClickListener {
        void onDeleteBtnClick(int position);
    }

    private final Context mContext;
    private final List<String> mPlaceList;
    private final OnBtnClickListener mListener;

    public RecentPlaceAdapter(Context context, List<String> placeList, OnBtnClickListener listener) {
        mContext = context;
        mPlaceList = placeList;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's root take its layout params, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recent_place_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mPlaceName.setText(mPlaceList.get(position));
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so after a removal the count drops only once the owner
        // has removed the item there.
        return mPlaceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mPlaceName;

        ViewHolder(View itemView) {
            super(itemView);
            // The click handler is set once per holder here rather than in onBindViewHolder, so a
            // recycled holder keeps the same handler.
            mPlaceName = itemView.findViewById(R.id.place_name);
            // Rows below a deleted one move without being bound again, so the position is read at
            // click time; a row already removed has none.
            itemView.findViewById(R.id.delete_button).setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.onDeleteBtnClick(position);
                }
            });
        }
    }
}
