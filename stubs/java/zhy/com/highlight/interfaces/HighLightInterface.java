// Stand-in for the zhy highlight guide library's listener interfaces, written for this project.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    interface OnRemoveCallback {
        void onRemove();
    }
}
