/*
 * Adds a clipboard check on every resume of any subclass. If the clipboard's first text contains
 * Chinese characters, a dialog offers to search for it. Confirming opens C3_SQSearchResultActivity
 * with that text.
 */
package com.mitara.ztq.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;
import com.mitara.ztq.android.util.AndroidUtils;

public abstract class BaseExActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, so coming back to any subclass screen checks
        // the clipboard again.
        checkClipBoard();
    }

    private void checkClipBoard() {
        final String copyString = AndroidUtils.getClipFirstText(BaseExActivity.this);
        // Null, empty and non-Chinese clipboard text never shows the dialog.
        if(copyString != null && !copyString.isEmpty() && AndroidUtils.isContainChinese(copyString)) {
            showSearchTipDialog(copyString);
        }
    }

    private void showSearchTipDialog(final String content) {

        String searchTooltip = getString(R.string.home_search_tip_title);
        // The dialog message is the tip title string followed directly by the copied text.
        searchTooltip += content;

        UIConfirmDialog confirmDialog = new UIConfirmDialog(this,
                searchTooltip,
                this.getString(R.string.home_search_tip_search),
                this.getString(R.string.home_search_tip_cancel),
                new UIConfirmDialog.MyConfirmDialogCallbackListener() {

                    @Override
                    public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean isConfirmed) {
                        // The clipboard is cleared on either answer, so the same text does not
                        // prompt again on the next resume.
                        AndroidUtils.clearClipData(BaseExActivity.this);
                        if(isConfirmed) {
                            C3_SQSearchResultActivity.Search(BaseExActivity.this, content);
                        }
                    }

                });
        confirmDialog.show();
    }
}
