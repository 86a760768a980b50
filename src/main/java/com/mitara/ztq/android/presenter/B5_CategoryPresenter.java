/*
 * Loads the goods category tree for the category view. refresh first looks for a category list in
 * the config cached by ClientHelper and shows it without a request when it is non-empty; otherwise
 * it fetches the list through ApiService. Both paths replace the contents of mCategoryList and
 * display it.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.contact.IF_B5_Category;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.model.CategoryConfig;
import com.mitara.ztq.android.model.SubCategory;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class B5_CategoryPresenter extends BasePresenter<IF_B5_Category.View> implements IF_B5_Category.Presenter {

    private IF_B5_Category.View mView;
    private final ApiService mApiService;
    /**
     * Never reassigned, only cleared and refilled, so the view always receives the same list
     * object.
     */
    private List<Category> mCategoryList = new ArrayList<Category>();

    @Inject
    public B5_CategoryPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_B5_Category.View view) {
        mView = view;
        refresh();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    private void loadCategoryListData() {
        CategoryConfig categoryConfig = ClientHelper.getCategoryConfig();
        if (categoryConfig != null) {
            List<Category> categoryList = categoryConfig.getCategoryList();
            // A null config, a null list and an empty list all fall through to the network request
            // below.
            if (categoryList != null && !categoryList.isEmpty()) {
                mCategoryList.clear();
                mCategoryList.addAll(categoryList);
                // The cached list is stored even when the view is inactive, and the method returns
                // without a request either way.
                if (mView != null && mView.isActive()) {
                    mView.displayData(mCategoryList);
                }
                return;
            }
        }
        // With no view attached no request is made, because the listener is built around the view.
        if (mView == null) {
            return;
        }
        addRxDestroy(mApiService.getCategoryList()
                .map(new RxHelper<List<Category>>().handleResult())
                .compose(new RxHelper<List<Category>>().io_main())
                .subscribeWith(new WeakListener<List<Category>, IF_B5_Category.View>(mView) {
                    @Override
                    public void onFailure(IF_B5_Category.View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        view.showNetworkFailedView(true);
                    }

                    @Override
                    public void onStart(IF_B5_Category.View view) {
                        super.onStart(view);
                    }

                    @Override
                    public void onSuccess(IF_B5_Category.View view, List<Category> list) {
                        // A null list leaves the previous data on screen and shows no error.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Category category = list.get(i);
                                // Each sub-category is stamped with its parent's category id. For
                                // example, a category with id 7 and three sub-categories leaves
                                // all three with category_id 7.
                                List<SubCategory> subCategoryList = category.getGoodCatesTwo();
                                for (int j = 0; subCategoryList != null && j < subCategoryList.size(); j++) {
                                    subCategoryList.get(j).setCategory_id(category.getCategory_id());
                                }
                            }
                            mCategoryList.clear();
                            mCategoryList.addAll(list);
                            view.displayData(mCategoryList);
                        }
                    }
                }));
    }

    @Override
    public void refresh() {
        loadCategoryListData();
    }
}
