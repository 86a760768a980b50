/*
 * Shows Category rows, each with an image loaded from the category's image URL and the category
 * name as title. All rows use one layout through RvBaseAdapter, whose create and bind hooks take
 * no view type.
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
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class C1_SqtCategoryListAdapter extends
    RvBaseAdapter<Category, C1_SqtCategoryListAdapter.SqtCategoryViewHolder> {

  public C1_SqtCategoryListAdapter(Context context) {
    super(context);
  }

  @Override
  public View onCreateView(ViewGroup parent, int viewType) {
    return LayoutInflater.from(parent.getContext()).inflate(
        R.layout.layout_c1_sqt_category_list_cell, parent, false);
  }

  @Override
  public SqtCategoryViewHolder onCreateHolder(View view,
      RvBaseViewHolder.innerOnItemClickListener itemClickListener) {
    return new SqtCategoryViewHolder(view, itemClickListener);
  }

  @Override
  public void onBindHolder(SqtCategoryViewHolder holder, int position, Category data) {
    // The image is loaded on every bind, so a recycled holder shows the current category's
    // picture.
    GlideApp.with(holder.image.getContext())
        .load(data.getCategory_image())
        .into(holder.image);
    holder.title.setText(data.getCategory_name());
  }

  class SqtCategoryViewHolder extends RvBaseViewHolder {

    public TextView title;
    public TextView desc;
    public ImageView image;

    public SqtCategoryViewHolder(View v, innerOnItemClickListener itemClickListener) {
      super(v, itemClickListener);
      title = v.findViewById(R.id.sqt_category_list_cell_title);
      // Bold is set once, when the holder is built, and stays on as the holder is rebound to other
      // categories.
      title.getPaint().setFakeBoldText(true);
      desc = v.findViewById(R.id.sqt_category_list_cell_desc);
      image = v.findViewById(R.id.sqt_category_list_cell_image);
    }
  }
}
