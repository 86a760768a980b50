// Stand-in for the zhy highlight guide library's overlay view, written for this project: the
// full-window layer that holds the dim mask (its background) and the inflated tip layouts.
package zhy.com.highlight.view;

import android.content.Context;
import android.widget.FrameLayout;

public class HightLightView extends FrameLayout {

    public HightLightView(Context context) {
        super(context);
    }
}
