/*
 * Lets the user pick, save and share pictures and edit share text for one item. onCreate reads two
 * string extras, builds the presenter through a Dagger component and starts it. The presenter then
 * hands back GoodsShareEditData through displayEditData, which fills a horizontal picture strip,
 * the text box and a full-screen preview popup. The checked state is answered by the presenter:
 * both the strip and the popup report changes to it and read the state and counts back from it.
 * Saving and sharing first need WRITE_EXTERNAL_STORAGE, and the activity itself is the
 * UMShareListener that shows progress and reports a successful share.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_D2_ShareEdit;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerD2_ShareEditComponent;
import com.mitara.ztq.android.inject.module.D2_ShareEditModule;
import com.mitara.ztq.android.model.GoodsShareEditData;
import com.mitara.ztq.android.model.GoodsShareImageItem;
import com.mitara.ztq.android.ui.adapter.D2_ShareEditSharePictureListAdapter;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.ScrollViewPager;
import com.mitara.ztq.android.ui.widget.SharePictureListDecoration;
import com.mitara.ztq.android.ui.widget.UIShareSelectorDialog;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.RvOnItemClickListener;
import com.mitara.ztq.android.util.ShareUtils;
import com.mitara.ztq.android.util.VPAdapter;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class D2_ShareEditActivity extends BaseActivity implements IF_D2_ShareEdit.View,
        UMShareListener, View.OnClickListener {


    /* ----------------------------------------------------------------
     *
     * 常量区域
     * -
     * ---------------------------------------------------------------*/

    private static final String KEY_GOODS_DATA = "goodsData";

    /**
     * Intent extra keys shared by start and onCreate; both extras must be present and non-empty or
     * the page closes itself.
     */
    private static final String KEY_GOODS_DETAIL_DATA = "goodsDetailData";





    /* ----------------------------------------------------------------
     *
     * 字段区域
     * -
     * ---------------------------------------------------------------*/

    /**
     * 需要传递进来的数据
     */
    private String mStrGoodsData;

    /**
     * Both strings are read only for the empty check and are otherwise handed unchanged to
     * D2_ShareEditModule during injection.
     */
    private String mStrGoodsDetailData;


    /**
     * Presenter(注入)
     */
    @Inject
    IF_D2_ShareEdit.Presenter mPresenter;


    /**
     * ViewBinding
     */
    @BindView(R.id.tb_title)
    Toolbar mTitleBar; //头部

    @BindView(R.id.tv_title)
    TextView mTitleView; //头部标题控件

    @BindView(R.id.d2_share_edit_page_share_picture_list)
    RecyclerView mSharePictureListView; //分享图片列表

    @BindView(R.id.d2_share_edit_page_share_picture_selected_count)
    TextView mSharePictureSelectedCount; //分享图片已选数量

    @BindView(R.id.d2_share_edit_page_share_picture_save_button)
    TextView mSharePictureSaveButton; //保存图片按钮

    @BindView(R.id.d2_share_edit_page_share_text_edit)
    EditText mShareTextEditText; //分享文案编辑控件

    @BindView(R.id.d2_share_edit_page_share_text_copy_button)
    TextView mShareTextCopyButton; //复制按钮

    @BindView(R.id.d2_share_edit_page_share_submit_button)
    FrameLayout mShareSubmitButton; //微信分享按钮

    @BindView(R.id.d2_share_edit_page_mask)
    View mMaskView; //全局遮盖,在数据展示前保持其显示



    /**
     * 进度弹框
     */
    private MyProgressDialog mProgressDialog;


    /**
     * 分享图片列表
     */
    private D2_ShareEditSharePictureListAdapter mSharePictureListAdapter;




    /**
     * 预览弹框窗口
     */
    private PopupWindow mPreviewPopupWindow;




    /**
     * These four views, like mPreviewPopupWindow, stay null until displayEditData builds the
     * popup, and they are replaced each time it runs; every use checks them for null first.
     */
    private ScrollViewPager mPopupWindowViewPager; //滚动控件
    private FrameLayout     mPopupWindowCheckBoxLayout; //复选控件背景
    private CheckBox        mPopupWindowCheckBox; //复选控件
    private TextView        mPopupWindowTotalSelectedTip; //显示当前勾选总数





    /* ----------------------------------------------------------------
     *
     * 生命周期                                                           
     * -                                                                
     * ---------------------------------------------------------------*/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout
        setContentView(R.layout.activity_d2_share_edit);

        // get parameter
        mStrGoodsData       = getIntent().getStringExtra(KEY_GOODS_DATA);
        mStrGoodsDetailData = getIntent().getStringExtra(KEY_GOODS_DETAIL_DATA);
        // If either extra is missing or empty, the activity finishes before injection, so
        // mPresenter is never set and the null checks elsewhere, including in onDestroy, skip
        // every presenter call.
        if (mStrGoodsData == null || mStrGoodsData.isEmpty()
                || mStrGoodsDetailData == null || mStrGoodsDetailData.isEmpty()) {
            // 参数错误,关闭页面
            finish();
            return;
        }


        // injection
        injectDependencies();

        // components
        initView();

        // start something in presenter
        if (mPresenter != null) {
            // The presenter is started last, so a callback such as displayEditData finds the
            // adapter and views that initView has already created.
            mPresenter.onCreate(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            // Results go to the presenter unchanged; this class handles no request codes itself.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }





    /* ----------------------------------------------------------------
     *
     * 其他
     * -                                                                
     * ---------------------------------------------------------------*/


    // 启动方法
    public static void start(Activity activity, String goodsData, String goodsDetailData) {
        // Both values should be non-empty strings, because onCreate closes the page otherwise.
        Intent intent = new Intent(activity, D2_ShareEditActivity.class);
        intent.putExtra(KEY_GOODS_DATA, goodsData);
        intent.putExtra(KEY_GOODS_DETAIL_DATA, goodsDetailData);
        activity.startActivity(intent);
    }


    // 注入
    private void injectDependencies() {
        // 取得application提供的component
        ApplicationComponent applicationComponent = ((ZTApp)getApplication()).getApplicationComponent();

        // 将本页所需的注入chain放入builder
        DaggerD2_ShareEditComponent.builder()
                .applicationComponent(applicationComponent)
                .d2_ShareEditModule(new D2_ShareEditModule(mStrGoodsData, mStrGoodsDetailData))
                .build()
                .inject(this);
    }


    // 初始化视图
    private void initView() {
        // dialog
        mProgressDialog = new MyProgressDialog(this);

        //头部标题
        setNormalToolbar(mTitleBar);
        mTitleView.setText(R.string.share_edit_page_title);

        // 点击事件
        mShareSubmitButton.setOnClickListener(this);
        // The three page buttons share this activity's onClick, which tells them apart by view id.
        mSharePictureSaveButton.setOnClickListener(this);
        mShareTextCopyButton.setOnClickListener(this);

        // 分享图片列表
        mSharePictureListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSharePictureListView.addItemDecoration(new SharePictureListDecoration(this, R.dimen.share_picture_list_decoration_width));
        mSharePictureListAdapter = new D2_ShareEditSharePictureListAdapter(this);
        mSharePictureListView.setAdapter(mSharePictureListAdapter);
        // Tapping a thumbnail opens the preview at the same position; before displayEditData has
        // built the popup, showPopupWindow does nothing.
        mSharePictureListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<GoodsShareImageItem>() {
            @Override
            public void onRvItemClick(View view, int position, GoodsShareImageItem data) {
                showPopupWindow(position);
            }
        });
        // The strip's checkbox changes go only to the presenter; the activity keeps no checked
        // state of its own and asks isPictureChecked and getTotalCheckedPicture when it needs it.
        mSharePictureListAdapter.setCheckChangedListener(new D2_ShareEditSharePictureListAdapter.CheckedChangedListener() {
            @Override
            public void onCheckedChanged(int position, boolean checked) {
                if (mPresenter != null) {
                    mPresenter.onPictureCheckedChanged(position, checked);
                }

            }
        });
    }



    // 初始化预览弹框
    private void initPopupWindow(List<GoodsShareImageItem> pictures) {
        // A new popup is built on every displayEditData call; pageCount is captured once here for
        // the page indicator, so it reflects the list size at that moment.
        final int pageCount = pictures.size();

        View popupWindowLayoutView = LayoutInflater.from(this).inflate(R.layout.layout_share_edit_preview, null);

        mPopupWindowViewPager = (ScrollViewPager) popupWindowLayoutView.findViewById(R.id.share_edit_preview_viewpager);
        mPopupWindowCheckBoxLayout = (FrameLayout) popupWindowLayoutView.findViewById(R.id.share_edit_preview_checkbox_layout);
        mPopupWindowCheckBox = (CheckBox) popupWindowLayoutView.findViewById(R.id.share_edit_preview_checkbox);
        TextView back = (TextView) popupWindowLayoutView.findViewById(R.id.share_edit_preview_back);
        final TextView pageIndicator = (TextView) popupWindowLayoutView.findViewById(R.id.share_edit_preview_page_indicator);
        TextView save = (TextView) popupWindowLayoutView.findViewById(R.id.share_edit_preview_save);
        mPopupWindowTotalSelectedTip = (TextView) popupWindowLayoutView.findViewById(R.id.share_edit_preview_total_selected);


        mPreviewPopupWindow = new PopupWindow(popupWindowLayoutView);
        mPreviewPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With MATCH_PARENT in both directions the preview fills the area below its anchor;
        // outside touches do not dismiss it, so it closes through the back view or onBackPressed.
        mPreviewPopupWindow.setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
        mPreviewPopupWindow.setHeight(RecyclerView.LayoutParams.MATCH_PARENT);
        mPreviewPopupWindow.setTouchable(true);
        mPreviewPopupWindow.setOutsideTouchable(false);


        // All four popup controls route into the activity's onClick, told apart by view id.
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        mPopupWindowCheckBoxLayout.setOnClickListener(this);
        mPopupWindowCheckBox.setOnClickListener(this);








        // Each page is a full-size ImageView loaded by Glide from the item's URL, showing the
        // loading drawable until the image arrives.
        VPAdapter<GoodsShareImageItem> adapter = new VPAdapter<GoodsShareImageItem>(pictures) {
            @NonNull
            @Override
            protected View getView(ViewGroup parent, GoodsShareImageItem data, int position) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                GlideApp
                        .with(parent.getContext())
                        .load(data.getUrl())
                        .placeholder(R.drawable.loading)
                        .into(imageView);
                return imageView;
            }
        };
        mPopupWindowViewPager.setAdapter(adapter);
        mPopupWindowViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    // Pages are counted from 0 while the indicator counts from 1: selecting
                    // position 2 of 5 pictures shows "3/5".
                    @Override
                    public void onPageSelected(int position) {
                        // 页码
                        String pageIndicatorText = String.format(Locale.CHINA, "%d/%d", position + 1, pageCount);
                        pageIndicator.setText(pageIndicatorText);

                        // 同步复选框
                        if (mPresenter != null && mPopupWindowCheckBox != null) {
                            // The popup checkbox is re-read from the presenter on each page
                            // change, so it shows the state of the picture now on screen.
                            boolean checked = mPresenter.isPictureChecked(position);
                            mPopupWindowCheckBox.setChecked(checked);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
        if (pageCount > 0) {
            pageIndicator.setText(String.format(Locale.CHINA, "%d/%d", mPopupWindowViewPager.getCurrentItem() + 1, pageCount));
        }
    }





    // 显示预览弹框
    private void showPopupWindow(int position) {
        // The popup opens only after it has been built and only if it is not already open,
        // anchored below the toolbar; the initial page and its checkbox are set after showing, and
        // NotifyPictureCheckedChanged then refreshes both count labels.
        if (mPreviewPopupWindow != null && !mPreviewPopupWindow.isShowing()) {
            mPreviewPopupWindow.showAsDropDown(mTitleBar);

            // 设置初始显示项及其他状态信息提示
            if (mPopupWindowViewPager != null) {
                mPopupWindowViewPager.setCurrentItem(position);
            }
            if (mPresenter != null && mPopupWindowCheckBox != null) {
                mPopupWindowCheckBox.setChecked(mPresenter.isPictureChecked(position));
            }
            NotifyPictureCheckedChanged(position);
        }
    }




    // 开始微信分享
    private void goShare() {
        UMShareAPI uMShareAPI = UMShareAPI.get(this);
        // Sharing needs SHARE_MEDIA.WEIXIN to be installed; without it only the download dialog is
        // shown.
        boolean hasInstallWeChat = uMShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);

        if (hasInstallWeChat) {
            // 安装了微信,开启微信分享选择弹窗
            UIShareSelectorDialog shareSelectorDialog = new UIShareSelectorDialog(this, new UIShareSelectorDialog.ShareSelectorDialogCallback() {
                @Override
                public void onShareSelectorDialogCallback(UIShareSelectorDialog shareSelectorDialog, int type) {
                    // Type 1 calls startShare with true and type 2 with false; any other type
                    // value does nothing.
                    switch (type) {
                        case 1:
                            if (mPresenter != null) {
                                mPresenter.startShare("", true);
                            }
                            break;
                        case 2:
                            if (mPresenter != null) {
                                mPresenter.startShare("", false);
                            }
                            break;
                    }
                }
            });
            shareSelectorDialog.show();

        } else {
            // 没有安装微信,提示用户
            showDownloadWechatDialog();
        }
    }



    /* ----------------------------------------------------------------
     *
     * 之二                                                                
     * -                                                                
     * ---------------------------------------------------------------*/

    @Override
    protected void onDestroy() {
        // The presenter is told first. Then a progress dialog that is still showing is dismissed
        // so it does not outlive the activity's window, and clearing the field makes later
        // showProgress calls no-ops. An open preview popup is dismissed too.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }

        if (mPreviewPopupWindow != null && mPreviewPopupWindow.isShowing()) {
            mPreviewPopupWindow.dismiss();
        }


        super.onDestroy();
        // The UMShareAPI instance is released only after the base class has finished its own
        // destroy work.
        UMShareAPI.get(this).release();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /* ----------------------------------------------------------------
     *
     * UMShareListener回调
     * -
     * ---------------------------------------------------------------*/

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Starting a share shows the progress dialog, and each of the three outcomes below hides
        // it again.
        showProgress(true);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showProgress(false);

        // Only a successful result is reported back to the server; errors show a failure toast and
        // cancels only hide the progress.
        if (mPresenter != null) {
            mPresenter.shareCallbackToServer(); // 分享回调
        }

        toast(R.string.share_preview_page_share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showProgress(false);
        toast(R.string.share_preview_page_share_failed);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showProgress(false);
    }





    /* ----------------------------------------------------------------
     *
     * 页面的基础操作           显示与提示等
     * -                                                                
     * ---------------------------------------------------------------*/

    @Override
    public void showProgress(boolean show) {
        // Does nothing once onDestroy has cleared the dialog.
        if (mProgressDialog != null) {
            if (show) {
                mProgressDialog.show();
            } else {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * Back first closes an open preview and consumes the press; the activity handles it normally
     * only when no preview is showing.
     */
    @Override
    public void onBackPressed() {
        // 弹框预览的情况
        if (mPreviewPopupWindow != null && mPreviewPopupWindow.isShowing()) {
            // 关闭预览
            mPreviewPopupWindow.dismiss();
            return;
        }
        // 父类默认处理
        super.onBackPressed();
    }





    /* ----------------------------------------------------------------
     *
     * VIEW 
     * -                                                                
     * ---------------------------------------------------------------*/

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void displayEditData(GoodsShareEditData shareEditData) {
        // 数据为空
        if (shareEditData == null) {
            // A null payload is ignored, which leaves the mask covering the page.
            return;
        }

        mMaskView.setVisibility(View.GONE);

        // 图片列表         及       预览弹框
        mSharePictureListAdapter.setAdapterData(shareEditData.getShareImages()); //图片列表
        // The same image list feeds both the strip and the preview pager, so a position means the
        // same picture in both.
        mSharePictureListAdapter.notifyDataSetChanged();

        // 分享文案
        mShareTextEditText.setText(shareEditData.getShareText());

        // 预览弹框
        initPopupWindow(shareEditData.getShareImages());
    }

    @Override
    public void showDownloadWechatDialog() {
        ShareUtils.showDownloadWechatDialog(this);
    }

    @Override
    public void onLoadDataFailed() {
        // Shows an error toast and closes the page, since there is nothing to edit without data.
        toast(R.string.share_preview_page_error);
        finish();
    }

    @Override
    public void onShareImage(File file, String shareText, int targetType) {

    }

    @Override
    public void onShareText(String shareText) {

    }

    @Override
    public void NotifyPictureCheckedChanged(int position) {
        // Refreshes every place that shows the selection: the strip's count label, the single
        // strip item at position, and the popup's total tip, which gets the count through its
        // format string. With 3 pictures checked, the label reads "3". Without a presenter nothing
        // is updated.
        if (mPresenter == null) {
            return;
        }
        // 取得当前已勾选项数量
        int totalCheckedPicture = mPresenter.getTotalCheckedPicture();

        // 各个状态提示同步
        if (mSharePictureSelectedCount != null) {
            mSharePictureSelectedCount.setText(String.valueOf(totalCheckedPicture));
        }

        if (mSharePictureListAdapter != null) {
            // Only the item at position is rebound, not the whole list.
            mSharePictureListAdapter.notifyItemChanged(position);
        }

        // Before the popup exists this tip is null, so only the strip parts are refreshed.
        if (mPopupWindowTotalSelectedTip != null) {
            String tipText = String.format(
                    getString(R.string.share_edit_preview_page_selected_tip),
                    totalCheckedPicture
            );
            mPopupWindowTotalSelectedTip.setText(tipText);
        }
    }


    @Override
    public void onSavedShareImages(boolean success, List<String> paths) {
        // On success each saved path is passed to the gallery update before the toast; on failure,
        // paths is not read.
        if (success) {
            // 刷新图库
            updateGallery(paths);
            // 提示用户
            toast(R.string.share_edit_page_save_picture_operation_success);
        } else {
            // 提示用户
            toast(R.string.share_edit_page_save_picture_operation_failed);
        }
    }

    private void updateGallery(List<String> paths) {
        // Called only on a successful save, one notifyGalleryUpdate per path in list order.
        for (String path : paths) {
            ImageFileUtils.notifyGalleryUpdate(this, path);
        }
    }


    /* ----------------------------------------------------------------
     *
     * 点击事件回调
     * -
     * ---------------------------------------------------------------*/


    /**
     * 点击的处理
     *
     * 同步全局复选框(当前项目的复选状态改变后)
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view id for both the page buttons and the preview controls. The two save
        // actions and sharing each wait for WRITE_EXTERNAL_STORAGE and show a failure toast if it
        // is denied.
        switch (v.getId()) {

            // 保存图片
            case R.id.d2_share_edit_page_share_picture_save_button:
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new PermissionListener() {
                    @Override
                    public void onAllGranted() {
                        if (mPresenter != null) {
                            // Saves every picture the presenter counts as checked, not only the
                            // one in view.
                            mPresenter.saveSelectedShareImages();
                        }
                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {
                        toast(R.string.share_edit_page_save_picture_operation_failed);
                    }
                });
                break;

            // 微信分享
            case R.id.d2_share_edit_page_share_submit_button:
                // 获取文件写入权限
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new PermissionListener() {
                    @Override
                    public void onAllGranted() {
                        // Sharing starts only once the permission is granted; a refusal shows the
                        // share-failed message instead.
                        goShare();
                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {
                        toast(R.string.share_edit_page_share_failed);
                    }
                });
                break;

            // 复制文案
            case R.id.d2_share_edit_page_share_text_copy_button:
                String text = mShareTextEditText.getText().toString();
                // An empty text is copied as a single space rather than as an empty string, and
                // the success toast appears only when CopyTextToClipBoard returns true.
                if (ShareUtils.CopyTextToClipBoard(this, text.isEmpty() ? text + " " : text)) {
                    toast(R.string.share_edit_page_clip_operation_success);
                }
                break;








            // 弹层的返回
            case R.id.share_edit_preview_back:
                // Closing through this view has the same effect as onBackPressed while the preview
                // is open.
                if (mPreviewPopupWindow != null && mPreviewPopupWindow.isShowing()) {
                    mPreviewPopupWindow.dismiss();
                }
                break;
            // 勾选复选框
            case R.id.share_edit_preview_checkbox_layout: {
                if (mPopupWindowCheckBox != null && mPresenter != null && mPopupWindowViewPager != null) {
                    // A tap on the surrounding layout flips the checkbox by hand and then reports
                    // the new value for the page now shown.
                    boolean checkChanged = !mPopupWindowCheckBox.isChecked();
                    mPopupWindowCheckBox.setChecked(checkChanged);
                    mPresenter.onPictureCheckedChanged(mPopupWindowViewPager.getCurrentItem(), checkChanged);
                }
                break;
            }
            // 通过复选框
            case R.id.share_edit_preview_checkbox: {
                if (mPopupWindowCheckBox != null && mPresenter != null && mPopupWindowViewPager != null) {
                    // A CheckBox has already toggled itself when its click listener runs, so
                    // isChecked is already the new value and is sent without flipping it.
                    boolean checkChanged = mPopupWindowCheckBox.isChecked();
                    mPresenter.onPictureCheckedChanged(mPopupWindowViewPager.getCurrentItem(), checkChanged);
                }
                break;
            }
            // 图片保存
            case R.id.share_edit_preview_save:

                // 获取文件写入权限
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new PermissionListener() {
                    @Override
                    public void onAllGranted() {
                        if (mPresenter != null && mPopupWindowViewPager != null) {
                            // Passes the current page index, so the save works on the picture on
                            // screen rather than the checked set.
                            mPresenter.saveShareImage(mPopupWindowViewPager.getCurrentItem());
                        }
                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {
                        toast(R.string.share_edit_page_save_picture_operation_failed);
                    }
                });



                break;


            default: break;
        }
    }
}
