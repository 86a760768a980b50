/*
 * Drives the share-app screen: a pager of poster images, a copy-link button and a share-to-WeChat
 * button, all backed by an injected presenter. The activity forwards user actions to the presenter
 * and receives results through the IF_F4_ShareApp.View callbacks, such as displayPost, onShareApp,
 * onCopyLink and onSaveImageResult. Sharing runs through the Umeng share panel, whose
 * UMShareListener callbacks toggle a progress dialog and the isShareDoing flag that onResume
 * checks. onCreate must inject first, then build the views, and only then hand itself to the
 * presenter.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_F4_ShareApp;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerF4_ShareAppComponent;
import com.mitara.ztq.android.inject.module.F4_ShareAppModule;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.ui.adapter.F4_ShareAppPostPagerAdapter;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.RotationPageTransformer;
import com.mitara.ztq.android.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class F4_ShareAppActivity
		extends BaseExActivity
		implements IF_F4_ShareApp.View,
				   UMShareListener,
				   F4_ShareAppPostPagerAdapter.onPressListener,
				   View.OnClickListener {

	@BindView(R.id.tb_title)
	Toolbar mTitleBar;

	@BindView(R.id.tv_title)
	TextView mTitleView;

	@BindView(R.id.f4_share_app_viewpager)
	ViewPager mViewPager;

	@BindView(R.id.f4_share_app_button_copylink)
	Button mButtonCopyLink;

	@BindView(R.id.f4_share_app_button_share_to_wechat)
	Button mButtonShare;

	private F4_ShareAppPostPagerAdapter mPostPagerAdapter;

	@Inject
	IF_F4_ShareApp.Presenter mPresenter;

	private MyProgressDialog mProgressDialog;

	/**
	 * Set in onStart and cleared in onResult, onError and onResume. It lets onResume close a
	 * progress dialog that is still showing when the user comes back from the share target.
	 */
	private boolean isShareDoing = false;

	/**
	 * Only read and cleared by dismissPopup.
	 */
	private PopupWindow mPopupMenuWindows;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f4_share_app);

		injectDependencies();
		initView();
		// The presenter is started last, so the progress dialog and pager already exist when it
		// calls back into showProgress or displayPost.
		if (mPresenter != null) mPresenter.onCreate(this);
	}

	@Override
	public void showProgress(boolean shown) {
		if (mProgressDialog != null) {
			if (shown) mProgressDialog.show();
			else mProgressDialog.dismiss();
		}
	}

	private void injectDependencies() {
		// Getting the component requires the application object to be a ZTApp. inject(this) fills
		// mPresenter, which every presenter call below still null-checks.
		ApplicationComponent appComponent = ((ZTApp)getApplication()).getApplicationComponent();

		DaggerF4_ShareAppComponent.builder()
				.applicationComponent(appComponent)
				.f4_ShareAppModule(new F4_ShareAppModule())
				.build()
				.inject(this);
	}

	private void initView() {
		setNormalToolbar(mTitleBar);
		mTitleView.setText(R.string.share_app_page_title);

		mButtonCopyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPresenter != null) mPresenter.toCopyLink();
			}
		});

		mButtonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goShareApp();
			}
		});

		mViewPager.setPageTransformer(true, new RotationPageTransformer());
		// Keeps two pages on each side of the current one alive, so the rotation transform has
		// neighbours to draw.
		mViewPager.setOffscreenPageLimit(2);

		mProgressDialog = new MyProgressDialog(this);
	}

	private void goShareApp() {
		UMShareAPI umAPI = UMShareAPI.get(this);
		// Only when WeChat is installed does the request reach the presenter, with the launcher
		// icon decoded as a thumbnail. Otherwise the download-WeChat dialog is shown.
		if (umAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
			if (mPresenter != null) mPresenter.toShareApp(thumb);
		} else {
			showDownloadWechatDialog();
		}
	}

	@Override
	protected void onDestroy() {
		// The presenter is stopped before the dialog is torn down. Setting the dialog to null
		// afterwards turns any later showProgress call into a no-op.
		if (mPresenter != null) mPresenter.onDestroy();

		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Covers coming back from the share target without a result or error callback having
		// cleared the flag.
		if (isShareDoing) {
			showProgress(false);
			isShareDoing = false;
		}
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {
		showProgress(true);
		isShareDoing = true;
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		showProgress(false);
		isShareDoing = false;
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
		// Only hides the progress dialog; isShareDoing stays as it was and is reset in onResume.
		showProgress(false);
	}

	/**
	 * 分享应用到微信
	 */
	@Override
	public void onShareApp(ShareAppInfo appInfo) {
		// Builds a web-link card from the ShareAppInfo fields and opens the Umeng panel limited to
		// WeChat chat and WeChat Moments. Progress and outcome come back through this activity's
		// UMShareListener methods.
		UMWeb web = new UMWeb(appInfo.getShareUrl());
		web.setTitle(appInfo.getShareTitle());
		web.setDescription(appInfo.getShareMsg());
		web.setThumb(new UMImage(this, appInfo.getShareIcon()));

		new ShareAction(this)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(this)
				.open();
	}

	@Override
	public void showDownloadWechatDialog() {
		ShareUtils.showDownloadWechatDialog(this);
	}

	@Override
	public void displayPost(List<String> postList) {
		// The adapter is built once, from the first list received. Later calls reattach that same
		// adapter rather than building one from the new list.
		if (mPostPagerAdapter == null) {
			mPostPagerAdapter = new F4_ShareAppPostPagerAdapter(this, postList);
			mPostPagerAdapter.setPressListener(this);
		}
		mViewPager.setAdapter(mPostPagerAdapter);
		if (!postList.isEmpty()) {
			// Starts on the middle poster: a list of 5 opens at index 2, and a list of 4 also
			// opens at index 2.
			int initIndex = postList.size() / 2;
			mViewPager.setCurrentItem(initIndex);
		}
	}

	@Override
	public void onSaveImageResult(boolean success, String fileName) {
		if (success) {
			ImageFileUtils.notifyGalleryUpdate(this, fileName);
			toast(R.string.general_page_save_image_success);
		} else {
			toast(R.string.general_page_save_image_failed);
		}
	}

	/**
	 * 放大显示海报
	 *
	 * @param postImages 要显示的图集
	 * @param initIndex 初始图片id
	 */
	@Override
	public void onPreviewImage(List<String> postImages, int initIndex) {
		// Copies the poster list into a new ArrayList before opening the gallery at initIndex.
		ArrayList<String> images = new ArrayList<String>();
		images.addAll(postImages);
		H1_ImageGalleryActivity.start(this, images, initIndex, true);
	}

	/**
	 * 点击复制下载链接
	 */
	@Override
	public void onCopyLink(String url) {
		// The toast reports whether ShareUtils managed to put the link on the clipboard.
		if (ShareUtils.CopyTextToClipBoard(this, url)) {
			toast(R.string.share_app_page_clip_operation_success);
		} else {
			toast(R.string.share_app_page_clip_operation_failed);
		}
	}

	/**
	 * 分享页面，用户长按图片后生效
	 *
	 */
	@Override
	public void onLongPress(View imageView) {
		//保存图片
		requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
			@Override
			public void onAllGranted() {
				// Saving needs write-storage permission. Once it is granted, the pager's current
				// index tells the presenter which poster to save, and the outcome arrives in
				// onSaveImageResult.
				if (mPresenter != null)
					mPresenter.savePost(mViewPager.getCurrentItem());
			}

			@Override
			public void onDenied(String[] permissions) {
				toast(R.string.share_app_page_save_post_failed);
			}
		});
	}

	@Override
	public void onSingleClick(View imageView) {
		// The preview request carries the current pager index; the gallery is opened in
		// onPreviewImage.
		if (mPresenter != null)
			mPresenter.previewPost(mViewPager.getCurrentItem());
	}

	/**
	 * Closes any tracked popup, inflates the menu layout, sends both menu items to this activity's
	 * onClick and shows the popup under anchor with no offset. Any exception while building it is
	 * printed, and the method then returns null.
	 */
	private PopupWindow ShowPopupWindow(View anchor) {

		dismissPopup();

		PopupWindow popupWindows = null;
		View popupView;
		try {

			/*
			 * inflate popupView with layout.
			 */
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			popupView = layoutInflater.inflate(R.layout.layout_share_app_popup_menu, null);

			/*
			 * assign button handler for popup menu
			 */
			TextView popupMenuDeleteButton = (TextView) popupView.findViewById(R.id.share_app_popup_menu_save_image);
			TextView popupMenuCancelButton = (TextView) popupView.findViewById(R.id.share_app_popup_menu_cancel);
			popupMenuDeleteButton.setOnClickListener(this);
			popupMenuCancelButton.setOnClickListener(this);

			popupWindows = new PopupWindow(
					popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

			/*
			 * set properties of popup window
			 */
			popupWindows.setFocusable(true);
			// Touchable plus outside-touchable lets a tap outside the popup close it, together
			// with the background set below.
			popupWindows.setTouchable(true);
			popupWindows.setOutsideTouchable(true);

			/*
			 * must call!!!When the popup menu dismissed with clicking other area outside the window,
			 * the background of popup must be set, or it will not dismiss.
			 */
			popupWindows.setBackgroundDrawable(new BitmapDrawable());

			/*
			 * show location of popup window
			 */
			popupWindows.showAsDropDown(anchor, /*x offset*/0, /*y offset*/0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return popupWindows;
	}

	private void dismissPopup() {
		// Does nothing unless a popup is both stored and still showing, so repeated calls are
		// harmless.
		if (mPopupMenuWindows != null && mPopupMenuWindows.isShowing()) {
			mPopupMenuWindows.dismiss();
			mPopupMenuWindows = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Both popup menu ids close the popup; any other view id falls through without action.
		switch (v.getId()) {
			case R.id.share_app_popup_menu_save_image:
				dismissPopup();
				break;

			case R.id.share_app_popup_menu_cancel:
				dismissPopup();
				break;
		}
	}
}
