// Stand-in for net.miidi ijkplayer's media controller, written for this project. The video view
// here plays nothing, so there is nothing to control.
package net.miidi.ijkplayer.widget.media;

import android.content.Context;

public class AndroidMediaController {

    public AndroidMediaController(Context context, boolean useFastForward) {
    }
}
