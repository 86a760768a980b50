/*
 * Item decoration that leaves a fixed gap to the right of every item. The gap is sized from a
 * dimension resource, either a default one or one the caller passes in.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitara.ztq.android.R;

public class SharePictureListDecoration extends RecyclerView.ItemDecoration {

  private Context mContext;
  private float dividerWidth;

  public SharePictureListDecoration(Context context) {
    dividerWidth = context.getResources().getDimension(R.dimen.share_picture_list_decoration_width);
  }

  public SharePictureListDecoration(Context context, @DimenRes int width) {
    dividerWidth = context.getResources().getDimension(width);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // getDimension yields pixels as a float and the cast truncates, so 7.5 px becomes a 7 px gap.
    // The base call leaves left, top and bottom at 0.
    outRect.right = (int) dividerWidth;
  }
}
