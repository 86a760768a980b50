/*
 * Shows a list of MomentItem rows in three layouts: one picture, a nine-cell grid of pictures, or
 * a link card. onBindItemViewType picks the layout from each item's url and image count.
 * onCreateView and onCreateHolder turn that code into a matching layout and holder. onBindHolder
 * sends each row to one of three bind methods, which fill the same avatar, title, time, share
 * count and text fields and differ only in the image area. Share and image taps go to the
 * OnMomentActionListener set through setMomentActionListener; with no listener set, taps do
 * nothing.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.MomentItem;
import com.mitara.ztq.android.ui.widget.NineGridView;
import com.mitara.ztq.android.util.DateUtil;
import com.mitara.ztq.android.util.GlideCircleTransform;
import com.mitara.ztq.android.util.RvBaseExAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;
import com.mitara.ztq.android.util.Utils;

import java.util.Date;
import java.util.List;

public class B7_MomentListAdapter extends RvBaseExAdapter<MomentItem, RvBaseViewHolder> {
  /**
   * These type codes must stay in step across onBindItemViewType, onCreateView, onCreateHolder and
   * onBindHolder, so a new layout needs a case in all four.
   */
  private static final int VIEW_TYPE_SINGLE_IMAGE = 0;
  private static final int VIEW_TYPE_MULTI_IMAGE = 1;
  private static final int VIEW_TYPE_LINK = 2;
  private Context mContext;
  /**
   * The listener is read when a tap happens, not when the row is bound, so a listener set after
   * rows are bound still gets their taps.
   */
  private OnMomentActionListener mListener;

  public B7_MomentListAdapter(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public View onCreateView(ViewGroup parent, int viewType) {
    View view = null;
    switch (viewType) {
      case VIEW_TYPE_SINGLE_IMAGE:
        view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.layout_b7_moment_list_cell_single_image, parent, false);
        break;
      case VIEW_TYPE_MULTI_IMAGE:
        view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.layout_b7_moment_list_cell_multi_image, parent, false);
        break;
      case VIEW_TYPE_LINK:
        view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.layout_b7_moment_list_cell_link, parent, false);
        break;
      default:
        break;
    }
    return view;
  }

  @Override
  public RvBaseViewHolder onCreateHolder(View view, int viewType,
      RvBaseViewHolder.innerOnItemClickListener itemClickListener) {
    RvBaseViewHolder holder = null;
    switch (viewType) {
      case VIEW_TYPE_SINGLE_IMAGE:
        holder = new B7_MomentListSingleImageViewHolder(view, itemClickListener);
        break;
      case VIEW_TYPE_MULTI_IMAGE:
        holder = new B7_MomentListMultiImageViewHolder(view, itemClickListener);
        break;
      case VIEW_TYPE_LINK:
        holder = new B7_MomentListLinkViewHolder(view, itemClickListener);
        break;
      default:
        break;
    }
    return holder;
  }

  @Override
  public void onBindHolder(RvBaseViewHolder holder, int viewType, int position,
      MomentItem data) {
    switch (viewType) {
      case VIEW_TYPE_SINGLE_IMAGE:
        // The instanceof guard skips binding when the holder does not match the type code, instead
        // of failing on the cast.
        if (holder instanceof B7_MomentListSingleImageViewHolder) {
          onBindSingleImageHolder((B7_MomentListSingleImageViewHolder) holder, position, data);
        }
        break;
      case VIEW_TYPE_MULTI_IMAGE:
        if (holder instanceof B7_MomentListMultiImageViewHolder) {
          onBindMultiImageHolder((B7_MomentListMultiImageViewHolder) holder, position, data);
        }
        break;
      case VIEW_TYPE_LINK:
        if (holder instanceof B7_MomentListLinkViewHolder) {
          onBindLinkHolder((B7_MomentListLinkViewHolder) holder, position, data);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Fills a single-picture row: circular avatar, title, time, share count and text, then the first
   * image at its source size.
   */
  private void onBindSingleImageHolder(final B7_MomentListSingleImageViewHolder holder,
      final int position, final MomentItem data) {
    //头像
    GlideApp.with(holder.avatar.getContext())
        .load(data.getHeadUrl())
    .transform(new GlideCircleTransform(holder.avatar.getContext()))
        .into(holder.avatar);
    //title
    holder.title.setText(data.getTitle());
    //时间
    Date date = DateUtil.parseDate(data.getTime());
    // When parseDate gives null, the raw time string is shown unchanged instead of a short
    // duration.
    if (date != null) {
      holder.time.setText(
          DateUtil.getTimeDurationShort(holder.time.getContext(), date));
    } else {
      holder.time.setText(data.getTime());
    }
    //分享次数
    holder.shareCount.setText(String.valueOf(data.getCount()));
    // The click listener is replaced on every bind, so a recycled holder reports the current row's
    // position and item, not those of the row it showed before.
    holder.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
            if (mListener != null) {
              mListener.onMomentShare(view, position, data);
            }
      }
    });
    //分享内容
    holder.content.setText(data.getContent());
    //分享的图片
    List<String> images = data.getImages();
    // Only the first URL is shown. An item that has no images is also routed here (see
    // onBindItemViewType) and takes the else branch.
    if (images != null && images.size() >= 1) {
      // adjustViewBounds together with SIZE_ORIGINAL lets the view follow the picture's own aspect
      // ratio instead of a fixed box.
      holder.singleImage.setAdjustViewBounds(true);
      GlideApp.with(holder.singleImage.getContext())
          .load(images.get(0))
          .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
          .into(holder.singleImage);
    } else {
      // Clearing cancels any pending load and empties the view, so a recycled holder does not keep
      // the previous row's picture.
      GlideApp.with(holder.singleImage.getContext()).clear(holder.singleImage);
    }
    holder.singleImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      if (mListener != null) {
        // A null link is passed here; only the link row passes a URL.
        mListener.onMomentImageClick(view, position, data.getImages(), null);
      }
      }
    });
  }

  private void onBindMultiImageHolder(final B7_MomentListMultiImageViewHolder holder,
      final int position, final MomentItem data) {
    //头像
    GlideApp.with(holder.avatar.getContext())
        .load(data.getHeadUrl())
    .transform(new GlideCircleTransform(holder.avatar.getContext()
    ))
        .into(holder.avatar);
    //title
    holder.title.setText(data.getTitle());
    //时间
    Date date = DateUtil.parseDate(data.getTime());
    if (date != null) {
      holder.time.setText(
          DateUtil.getTimeDurationShort(holder.time.getContext(), date));
    } else {
      holder.time.setText(data.getTime());
    }
    //分享次数
    holder.shareCount.setText(String.valueOf(data.getCount()));
    holder.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener != null) {
          mListener.onMomentShare(view, position, data);
        }
      }
    });
    //分享内容
    holder.content.setText(data.getContent());
    //分享的图片
    holder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
      @Override
      public void onImageClick(int position, View view) {
        // This position is the index NineGridView reports for the tapped cell and shadows the row
        // position, so the listener receives the image index within this item.
        if (mListener != null) {
          mListener.onMomentImageClick(view, position, data.getImages(), null);
        }
      }
    });
    // A new grid adapter is built from this item's list on every bind, so a recycled grid always
    // shows the current item's images.
    holder.nineGridView.setAdapter(
        new B7_NineImageListAdapter(mContext, data.getImages()));
  }

  private void onBindLinkHolder(final B7_MomentListLinkViewHolder holder,
      final int position, final MomentItem data) {
    //头像
    GlideApp.with(holder.avatar.getContext())
        .load(data.getHeadUrl())
    .transform(new GlideCircleTransform(holder.avatar.getContext()))
        .into(holder.avatar);
    //title
    holder.title.setText(data.getTitle());
    //时间
    Date date = DateUtil.parseDate(data.getTime());
    if (date != null) {
      holder.time.setText(
          DateUtil.getTimeDurationShort(holder.time.getContext(), date));
    } else {
      holder.time.setText(data.getTime());
    }
    //分享次数
    holder.shareCount.setText(String.valueOf(data.getCount()));
    holder.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener != null) {
          mListener.onMomentShare(view, position, data);
        }
      }
    });
    //分享内容
    holder.content.setText(data.getContent());
    //分享的图片
    List<String> images = data.getImages();
    if (images != null && images.size() >= 1) {
      holder.linkImage.setAdjustViewBounds(true);
      GlideApp.with(holder.linkImage.getContext())
          .load(images.get(0))
          .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .into(holder.linkImage);
    } else {
      GlideApp.with(holder.linkImage.getContext()).clear(holder.linkImage);
    }
    holder.linkImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener != null) {
          // Unlike the other two rows, the link row passes the item's url along with its images.
          mListener.onMomentImageClick(view, position, data.getImages(), data.getUrl());
        }
      }
    });
  }

  @Override
  public int onBindItemViewType(int position) {
    // mList is the item list held by the base adapter, and position must lie within it.
    MomentItem item = mList.get(position);
    // A non-empty url wins over images: an item with a url and five images still gets the link
    // layout.
    if (!Utils.isEmpty(item.getUrl())) {
      return VIEW_TYPE_LINK;
    } else {
      List<String> images = item.getImages();
      // An item with no images still uses the single-image layout, whose bind then clears the
      // picture.
      if (images == null || images.isEmpty()) {
        return VIEW_TYPE_SINGLE_IMAGE;
      }

      // Example: one image gives the single layout, and two or more give the nine-cell grid.
      if (images.size() > 1) {
        return VIEW_TYPE_MULTI_IMAGE;
      } else {
        return VIEW_TYPE_SINGLE_IMAGE;
      }
    }
  }

  /**
   * All three holders look up the same six avatar, title, time, share and text views by shared
   * ids; they differ only in the image view.
   */
  class B7_MomentListSingleImageViewHolder extends RvBaseViewHolder{
    public ImageView avatar;
    public TextView title;
    public TextView time;
    public FrameLayout shareButton;
    public TextView shareCount;
    public TextView content;
    public ImageView singleImage;

    public B7_MomentListSingleImageViewHolder(View view, innerOnItemClickListener itemClickListener) {
      super(view, itemClickListener);
      avatar = view.findViewById(R.id.b7_moment_list_cell_avatar);
      title = view.findViewById(R.id.b7_moment_list_cell_title);
      time = view.findViewById(R.id.b7_moment_list_cell_time);
      shareButton = view.findViewById(R.id.b7_moment_list_cell_share_button);
      shareCount = view.findViewById(R.id.b7_moment_list_cell_share_count);
      content = view.findViewById(R.id.b7_moment_list_cell_content);
      singleImage = view.findViewById(R.id.b7_moment_list_cell_single_image);
    }
  }

  class B7_MomentListMultiImageViewHolder extends RvBaseViewHolder{
    public ImageView avatar;
    public TextView title;
    public TextView time;
    public FrameLayout shareButton;
    public TextView shareCount;
    public TextView content;
    public NineGridView nineGridView;

    public B7_MomentListMultiImageViewHolder(View view, innerOnItemClickListener itemClickListener) {
      super(view, itemClickListener);
      avatar = view.findViewById(R.id.b7_moment_list_cell_avatar);
      title = view.findViewById(R.id.b7_moment_list_cell_title);
      time = view.findViewById(R.id.b7_moment_list_cell_time);
      shareButton = view.findViewById(R.id.b7_moment_list_cell_share_button);
      shareCount = view.findViewById(R.id.b7_moment_list_cell_share_count);
      content = view.findViewById(R.id.b7_moment_list_cell_content);
      nineGridView = view.findViewById(R.id.b7_moment_list_cell_multi_image);
    }
  }

  class B7_MomentListLinkViewHolder extends RvBaseViewHolder{
    public ImageView avatar;
    public TextView title;
    public TextView time;
    public FrameLayout shareButton;
    public TextView shareCount;
    public TextView content;
    public ImageView linkImage;

    public B7_MomentListLinkViewHolder(View view, innerOnItemClickListener itemClickListener) {
      super(view, itemClickListener);
      avatar = view.findViewById(R.id.b7_moment_list_cell_avatar);
      title = view.findViewById(R.id.b7_moment_list_cell_title);
      time = view.findViewById(R.id.b7_moment_list_cell_time);
      shareButton = view.findViewById(R.id.b7_moment_list_cell_share_button);
      shareCount = view.findViewById(R.id.b7_moment_list_cell_share_count);
      content = view.findViewById(R.id.b7_moment_list_cell_content);
      linkImage = view.findViewById(R.id.b7_moment_list_cell_link_image);
    }
  }

  /**
   * Replaces any earlier listener; passing null makes later taps do nothing.
   */
  public void setMomentActionListener(OnMomentActionListener listener) {
    mListener = listener;
  }

  /**
   * link is null for single- and multi-image rows and holds the item's url for link rows.
   */
  public interface OnMomentActionListener {
    void onMomentShare(View view, int position, MomentItem item);
    void onMomentImageClick(View view, int position, List<String> imgs, String link);
  }
}
