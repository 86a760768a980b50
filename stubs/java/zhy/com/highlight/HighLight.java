// Stand-in for the zhy highlight guide library's HighLight, written for this project. show() lays
// a dim overlay over the Activity's window with each anchor cut out by its shape, and puts each
// tip layout where its OnBaseCallback says (gravity top|right; marginInfo.bottomMargin is the
// tip's distance from the top). remove() takes the overlay away and fires OnRemoveCallback.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.view.HightLightView;

/**
 * Anchor rectangles are measured against the decor view only when show() runs, and a second show()
 * does nothing while the overlay is up, so later layout changes move neither holes nor tips. The
 * mask is drawn only if the decor view already has a size, else the overlay stays undimmed. Tips
 * are placed from a copy of each rectangle before the shapes adjust rectF in place. The overlay is
 * clickable, so it swallows touches even when autoRemove is false.
 */
public class HighLight {

    public static class MarginInfo {
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public RectF rectF;
        private View anchor;
        private int layoutId;
        private OnBaseCallback onPosCallback;
        private BaseLightShape shape;
    }

    private static final int MASK_COLOR = 0xCC000000;

    private final Context context;
    private final List<ViewPosInfo> infos = new ArrayList<ViewPosInfo>();
    private boolean autoRemove = true;
    private HighLightInterface.OnRemoveCallback onRemoveCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight addHighLight(View view, int layoutId, OnBaseCallback onPosCallback, BaseLightShape shape) {
        ViewPosInfo info = new ViewPosInfo();
        info.anchor = view;
        info.layoutId = layoutId;
        info.onPosCallback = onPosCallback;
        info.shape = shape;
        infos.add(info);
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback callback) {
        onRemoveCallback = callback;
        return this;
    }

    public HightLightView getHightLightView() {
        return hightLightView;
    }

    public void show() {
        if (hightLightView != null) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int[] rootPos = new int[2];
        root.getLocationInWindow(rootPos);
        hightLightView = new HightLightView(context);
        hightLightView.setClickable(true);
        for (ViewPosInfo info : infos) {
            int[] pos = new int[2];
            info.anchor.getLocationInWindow(pos);
            float left = pos[0] - rootPos[0];
            float top = pos[1] - rootPos[1];
            info.rectF = new RectF(left, top, left + info.anchor.getWidth(), top + info.anchor.getHeight());

            MarginInfo margin = new MarginInfo();
            info.onPosCallback.getPosition(root.getWidth() - info.rectF.right, info.rectF.top,
                    new RectF(info.rectF), margin);
            View tip = LayoutInflater.from(context).inflate(info.layoutId, hightLightView, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.topMargin = (int) margin.bottomMargin;
            lp.rightMargin = (int) margin.rightMargin;
            hightLightView.addView(tip, lp);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            hightLightView.setBackground(new BitmapDrawable(context.getResources(),
                    mask(root.getWidth(), root.getHeight())));
        }
        if (autoRemove) {
            hightLightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                }
            });
        }
        root.addView(hightLightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (hightLightView == null) {
            return;
        }
        ((ViewGroup) hightLightView.getParent()).removeView(hightLightView);
        hightLightView = null;
        if (onRemoveCallback != null) {
            onRemoveCallback.onRemove();
        }
    }

    // The shapes are drawn on a clear layer, which is then cut out of the dim layer.
    private Bitmap mask(int width, int height) {
        Bitmap shapes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (ViewPosInfo info : infos) {
            info.shape.shape(shapes, info);
        }
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(MASK_COLOR);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(shapes, 0, 0, paint);
        shapes.recycle();
        return mask;
    }
}
