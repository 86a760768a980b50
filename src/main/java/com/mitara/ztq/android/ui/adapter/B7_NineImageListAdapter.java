/*
 * Feeds NineGridView one cell per image URL in the given list, loading each URL into a
 * center-cropped ImageView that fills its cell.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitara.ztq.android.ui.widget.NineGridView;

import java.util.List;

public class B7_NineImageListAdapter implements NineGridView.NineGridAdapter<String> {
  private Context mContext;
  private List<String> mList;

  public B7_NineImageListAdapter(Context context, List<String> list) {
    mContext = context;
    mList = list;
  }

  @Override
  public int getCount() {
    // A null list counts as zero cells.
    return mList == null ? 0 : mList.size();
  }

  @Override
  public String getItem(int i) {
    return mList != null && i < mList.size() ? mList.get(i) : null;
  }

  @Override
  public View getView(int position, View convertView) {
    ImageView imageView;
    // A convertView handed back by the grid is reused, so a new view is created and sized only
    // when none is given.
    if (convertView == null) {
      imageView = new ImageView(mContext);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView
          .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      imageView = (ImageView) convertView;
    }
    String imageUrl = mList.get(position);
    Glide.with(mContext).load(imageUrl).into(imageView);
    return imageView;
  }
}
