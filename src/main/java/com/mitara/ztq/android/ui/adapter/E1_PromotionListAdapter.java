/*
 * Binds promotion records to list cells: one cell layout is inflated per row, wrapped in a holder
 * that looks up its child views once, and filled per position with image, insert time, title and
 * subtitle. The insert time goes through formatDate, which shows only the clock time with a 今日
 * prefix for records from today and month, day and time otherwise.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class E1_PromotionListAdapter extends RvBaseAdapter<EditorRecommend, E1_PromotionListAdapter.PromotionListViewHolder> {

    public E1_PromotionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_e1_promotion_list_cell, parent, false);
    }

    @Override
    public PromotionListViewHolder onCreateHolder(View itemView, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new PromotionListViewHolder(itemView, listener);
    }

    @Override
    public void onBindHolder(PromotionListViewHolder holder, int position, EditorRecommend info) {
        // Glide loads the picture asynchronously into the reused ImageView, using that view's own
        // context.
        GlideApp.with(holder.image.getContext()).load(info.getGoodsPicUrl()).into(holder.image);
        String show_time = formatDate(info.getInsertTime());
        holder.time.setText(show_time);
        holder.title.setText(info.getTitle());
        // Both branches set visibility because holders are reused: without the VISIBLE call, a
        // cell hidden for an empty subtitle would stay hidden when rebound to an item that has
        // one. INVISIBLE still reserves the subtitle's space in the layout.
        if (!info.getSubTitle().isEmpty()) {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(info.getSubTitle());
        } else {
            holder.subTitle.setVisibility(View.INVISIBLE);
        }
    }

    class PromotionListViewHolder extends RvBaseViewHolder {

        public TextView mall, time, title, subTitle;
        public ImageView image, tag;

        /**
         * Child views are found once per inflated cell, so binding does not search the view tree
         * for every row.
         */
        public PromotionListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);
            mall = (TextView) itemView.findViewById(R.id.promotion_list_cell_mall);
            time = (TextView) itemView.findViewById(R.id.promotion_list_cell_time);
            title = (TextView) itemView.findViewById(R.id.promotion_list_cell_title);
            subTitle = (TextView) itemView.findViewById(R.id.promotion_list_cell_subtitle);
            image = (ImageView) itemView.findViewById(R.id.promotion_list_cell_image);
            tag = (ImageView) itemView.findViewById(R.id.promotion_list_cell_tag);
        }

    }

    /**
     * Expects input in the yyyy-MM-dd HH:mm:ss pattern and returns the input unchanged if parsing
     * fails. Today is decided by comparing the yyyy-MM-dd renderings of the parsed value and of
     * now, both in the default time zone. So a value stamped today at 09:30:15 becomes 今日 09:30,
     * and one from any other day becomes its MM-dd HH:mm form.
     */
    private String formatDate(String date) {
        SimpleDateFormat initFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat headerFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        try {
            dt = initFormat.parse(date);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        if (dt == null) {
            return date;
        }
        if (headerFormat.format(dt).contentEquals(headerFormat.format(new Date()))) {
            // SimpleDateFormat copies characters outside A-Z and a-z literally, so the 今日 prefix
            // needs no quoting.
            SimpleDateFormat timeFormat = new SimpleDateFormat("今日 HH:mm");
            return timeFormat.format(dt);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            return dateFormat.format(dt);
        }
    }

}
