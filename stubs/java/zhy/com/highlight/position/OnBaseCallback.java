// Stand-in for the zhy highlight guide library's tip-position callback, written for this project.
// HighLight passes the anchor's distance from the overlay's right edge and from its top (as
// bottomMargin) and its rectangle; the callback writes where the tip goes into marginInfo.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public interface OnBaseCallback {

    void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
