// Stand-in for net.miidi ijkplayer's video view, written for this project: an empty view that
// accepts the player calls and plays nothing.
package net.miidi.ijkplayer.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IjkVideoView extends View {

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(AndroidMediaController controller) {
    }

    public void setVideoPath(String path) {
    }

    public void setCoverPath(String path) {
    }

    public void suspend() {
    }

    public void resume() {
    }

    public void release(boolean clearTargetState) {
    }
}
