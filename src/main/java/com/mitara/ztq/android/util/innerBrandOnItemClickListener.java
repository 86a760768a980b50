/*
 * Callbacks for a list item's more and share buttons, given the clicked view and its position.
 */
package com.mitara.ztq.android.util;

import android.view.View;

public interface innerBrandOnItemClickListener {
	void onMoreButtonClick(View view, int position);

	void onShareButtonClick(View view, int postion);
}
