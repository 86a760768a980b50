/*
 * Shows a pull-to-refresh feed of moments that loads more as it scrolls. The presenter supplies
 * data through displayData and onHasMoreData. Pulling asks for a refresh, and scrolling near the
 * end asks for the next page. A row's image opens either a goods page in W1_WebActivity or an
 * image gallery. Sharing is a chain: check that the WEIXIN app is installed, ask for storage
 * permission, then hand over to the presenter, while onShareLink and onShareImages carry out the
 * actual sharing step. The fragment is its own UMShareListener, and the refresh spinner doubles as
 * the share progress indicator.
 */
package com.mitara.ztq.android.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_B7_Moment;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerB7_MomentComponent;
import com.mitara.ztq.android.inject.module.B7_MomentModule;
import com.mitara.ztq.android.model.MomentItem;
import com.mitara.ztq.android.ui.activity.H1_ImageGalleryActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.adapter.B7_MomentListAdapter;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;
import com.mitara.ztq.android.ui.widget.UIShareSelectorDialog;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.RvOnPreloadMoreScrollListener;
import com.mitara.ztq.android.util.ShareUtils;

import java.util.List;

import javax.inject.Inject;

public class B7_MomentFragment extends BaseFragment implements IF_B7_Moment.View, UMShareListener {

    /**
     * Injected in onViewCreated. Every use here is null-checked, so calls made before injection
     * are skipped.
     */
    @Inject
    IF_B7_Moment.Presenter mPresenter;

    @BindView(R.id.lw_fail_layout)
    View mNetworkFailedView;
    @BindView(R.id.lw_fail_reload)
    Button mReloadButton;

    @BindView(R.id.b7_moment_srl)
    InterceptSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.b7_moment_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Created in initView. displayData and onHasMoreData check it for null, so calls that arrive
     * before initView are ignored.
     */
    private B7_MomentListAdapter mListAdapter;

    public static B7_MomentFragment newInstance() {
        return new B7_MomentFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result goes to the presenter after the base class has handled it, but only
        // when injection has happened.
        if(mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b7_moment, container, false);
    }

    @Override
    public void showNetworkFailedView(boolean show) {
        super.showNetworkFailedView(show);
        if(show) {
            // The failure view replaces the whole refresh layout, so the list and the pull gesture
            // are hidden together.
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNetworkFailedView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mNetworkFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // The swipe layout's spinner is the only progress indicator, used both for refreshes and
        // for the share callbacks below.
        if(show) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because onCreate below and the listeners set in initView all
        // go through mPresenter.
        injectDependencies();
        initView();
        if(mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp)getActivity().getApplication()).getApplicationComponent();
        DaggerB7_MomentComponent.builder()
                .applicationComponent(applicationComponent)
                .b7_MomentModule(new B7_MomentModule())
                .build()
                .inject(this);
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null)
                    mPresenter.refresh(true);
            }
        });


        // The list is vertical, which matches the VERTICAL orientation given to the preload
        // listener below.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new B7_MomentListAdapter(getContext());

        mRecyclerView.setAdapter(mListAdapter);

        // Near the end of the list this requests the next page from the presenter. The back-to-top
        // signal is ignored on this screen.
        mRecyclerView.addOnScrollListener(new RvOnPreloadMoreScrollListener(LinearLayoutManager.VERTICAL) {
            @Override
            public void onLoadMore() {
                if(mPresenter != null)
                    mPresenter.loadMoreData();
            }

            @Override
            public void showBackToTopButton(boolean show) {

            }
        });
        mListAdapter.setMomentActionListener(new B7_MomentListAdapter.OnMomentActionListener() {
            @Override
            public void onMomentImageClick(View view, int position, List<String> urls, String goodsUrlOnClick) {
                // A non-null goods URL takes precedence. The tap opens that page, and the gallery
                // opens only when there is no URL, starting at the tapped image's index in urls.
                if(goodsUrlOnClick != null) {
                    W1_WebActivity.start(getActivity(), goodsUrlOnClick);
                } else {
                    H1_ImageGalleryActivity.start(getActivity(), urls, position);
                }
            }

            @Override
            public void onMomentShare(View view, int itemPosition, MomentItem momentItem) {
                // Only the row index is passed on; the view and momentItem are not used, so the
                // presenter works from the index alone.
                goShareMoment(itemPosition);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The presenter is released while the views still exist, before the base class tears them
        // down.
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();

    }

    @Override
    public void displayData(List<MomentItem> moments) {
        if(mListAdapter != null) {
            mListAdapter.setAdapterData(moments);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHasMoreData(boolean has) {
        if(mListAdapter != null) {
            mListAdapter.setHasMoreData(has);
        }
    }

    @Override
    public void onShareLink(String text, String desc, String url, String imageUrl) {
        // Builds a web card with title, description and a thumbnail loaded from imageUrl. The
        // share panel is limited to WEIXIN and WEIXIN_CIRCLE, and this fragment receives the
        // result callbacks.
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(text);
        umWeb.setDescription(desc);
        UMImage image = new UMImage(getActivity(), imageUrl);
        umWeb.setThumb(image);
        new ShareAction(getActivity())
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .open();
    }

    @Override
    public void onShareImages(final int itemPosition) {
        // Choice 1 passes true and choice 2 passes false to continueShareMomentForWechat. Any
        // other value does nothing.
        new UIShareSelectorDialog(getActivity(), new UIShareSelectorDialog.ShareSelectorDialogCallback() {
            @Override
            public void onShareSelectorDialogCallback(UIShareSelectorDialog dialog, int which) {
                switch (which) {
                    case 1:
                        if(mPresenter != null)
                            mPresenter.continueShareMomentForWechat(itemPosition, true);

                        break;
                    case 2:
                        if(mPresenter != null)
                            mPresenter.continueShareMomentForWechat(itemPosition, false);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private void goShareMoment(final int itemPosition) {
        FragmentActivity activity = getActivity();
        // With no attached activity the share request is dropped without feedback.
        if (activity != null) {
            UMShareAPI umShareAPI = UMShareAPI.get(activity);
            // Without the WEIXIN app installed, no permission is requested and a download prompt
            // is shown instead.
            boolean isInstallWeCat = umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
            if (isInstallWeCat) {
                // Storage write permission must be granted before the presenter's share step runs.
                // A denial leads to a dialog that offers the app's system settings page.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onAllGranted() {
                        if (mPresenter != null) {
                            mPresenter.goShareMoment(itemPosition);
                        }
                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {
                        showPremissionConfirmDialog();
                    }
                });
            } else {
                showDownloadWechatDialog();
            }
        }
    }

    private void showPremissionConfirmDialog() {
        // Only confirming acts: it opens this app's details screen in system settings, where the
        // permission can be granted by hand. Cancelling just closes the dialog.
        new UIConfirmDialog(getActivity(),
                getString(R.string.moment_page_permission_denied_title),
                getString(R.string.moment_page_permission_denied_ok),
                getString(R.string.moment_page_permission_denied_cancel),
                new UIConfirmDialog.MyConfirmDialogCallbackListener() {
                    @Override
                    public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean bConfirm) {
                        if (bConfirm) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a package-scheme URI from this app's package name, so the
                            // settings screen opens on this app.
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    }
                }).show();
    }

    private void showDownloadWechatDialog() {

        FragmentActivity activity = getActivity();
        // Does nothing when the fragment is detached, since the dialog needs an activity.
        if (activity != null) {
            ShareUtils.showDownloadWechatDialog(activity);
        }
    }

    /**
     * Set in onStart and cleared by onResult, onError and onResume. It lets onResume stop the
     * spinner when the fragment comes back while a share is still marked as running.
     */
    private boolean isShareDoing = false;


    @Override
    public void onResume() {
        super.onResume();
        // Covers a return to this screen with no result or error callback: the spinner is turned
        // off and the flag reset.
        if(isShareDoing) {
            showProgress(false);
            isShareDoing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The share has started, so the spinner is turned on and the share is marked running until
        // a later callback or onResume ends it.
        showProgress(true);
        isShareDoing = true;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showProgress(false);
        isShareDoing = false;
        // Success and failure both stop the spinner and clear the flag, then show different
        // toasts.
        toast(R.string.share_preview_page_share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showProgress(false);
        isShareDoing = false;
        toast(R.string.share_preview_page_share_failed);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Cancelling only stops the spinner. It shows no toast and leaves isShareDoing as it was,
        // so a later onResume stops the spinner again.
        showProgress(false);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
