/*
 * Binds EditorRecommend items into recommend cells. onCreateView inflates the cell, onCreateHolder
 * wraps it in a holder that finds its title and image once, and onBindHolder sets the title and
 * loads the item's index page picture.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.EditorRecommend;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B2_IndexNavigationRecommendListAdapter extends RvBaseAdapter<EditorRecommend, B2_IndexNavigationRecommendListAdapter.B2_IndexNavigationRecommendListViewHolder> {

    public B2_IndexNavigationRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only lends layout parameters and the cell is
        // returned unattached.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_recommend_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationRecommendListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new B2_IndexNavigationRecommendListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationRecommendListViewHolder holder, int position, EditorRecommend data) {
        // Loads the index page picture URL, with the loading drawable shown until it arrives.
        // Binding the same view again replaces the earlier request.
        GlideApp.with(holder.image.getContext())
                .load(data.getIndexPagePicUrl())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.title.setText(data.getTitle());
    }


    /**
     * Holds the title and image views found once at construction; the click listener is passed
     * straight to RvBaseViewHolder.
     */
    class B2_IndexNavigationRecommendListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;


        public B2_IndexNavigationRecommendListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);

            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_recommend_list_cell_title);

            image = (ImageView) itemView.findViewById(R.id.b2_index_navigation_recommend_list_cell_image);
        }
    }
}
