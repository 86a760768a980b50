package com.mitara.ztq.android.contact;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.mitara.ztq.android.model.MomentItem;

import java.util.List;

public interface IF_B7_Moment {
    interface View extends IF_Base.View {
        void displayData(List<MomentItem> itemList);
        void onHasMoreData(boolean isMore);

        /**
         * The view exposes its Fragment. Activity results come back to the presenter through
         * onActivityResult.
         */
        Fragment getFragment();

        void onShareLink(String type, String httpUrl, String httpUrl2, String httpUrl3);

        void onShareImages(int imageCount);

    }

    interface Presenter extends IF_Base.Presenter<View> {
        void refresh(boolean userRefresh);
        void loadMoreData();
        void goShareMoment(int curPosition);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Carries how many images were saved and whether saving succeeded.
         */
        void continueShareMomentForWechat(int lastSavedImageCount, boolean success);
    }
}
