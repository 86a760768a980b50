/*
 * Shows a preview of one goods item (title, picture and share text) and shares it to WeChat as an
 * image or as copied text. The goods string arrives as an intent extra and is passed to the Dagger
 * module, so the injected presenter works on the same data. The presenter then calls back into the
 * view methods here (displayPreviewData, onShareImage, onShareText, onShowShareConfirm,
 * onLoadDataFailed). Footer buttons first check that WeChat is installed, then ask the presenter
 * to share using a numeric type code. Umeng reports the share outcome through the UMShareListener
 * methods, which drive the progress dialog and, on success, a server callback.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_D1_SharePreview;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerD1_SharePreviewComponent;
import com.mitara.ztq.android.inject.module.D1_SharePreviewModule;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.ShareUtils;
import com.mitara.ztq.android.util.Utils;

import java.io.File;

import javax.inject.Inject;

/**
 * 分享预览
 */
public class D1_SharePreviewActivity extends BaseExActivity implements IF_D1_SharePreview.View , UMShareListener {
    /**
     * Intent extra key for the goods string; start writes it and onCreate reads it.
     */
    final private static String KEY_GOODS_DATA = "goodsData";
    //<editor-fold desc="ui APIs">
    public static void start(Activity activity, String strGoodsData) {
        // The goods data travels only in this extra; a null or empty string makes onCreate close
        // the screen at once.
        Intent intent = new Intent(activity, D1_SharePreviewActivity.class);
        intent.putExtra(KEY_GOODS_DATA, strGoodsData);
        activity.startActivity(intent);
    }
    @BindView(R.id.share_preview_back_button)
    ImageButton mButtonBack;
    @BindView(R.id.share_preview_title)
    TextView mPreviewTitle;
    @BindView(R.id.share_preview_image)
    ImageView mPreviewImage;
    @BindView(R.id.share_preview_info)
    TextView mPreviewInfo;
    @BindView(R.id.share_preview_button_copy_text)
    ImageButton mButtonCopyText;
    @BindView(R.id.share_preview_footer_button_wechat_moments)
    FrameLayout mButtonShareMoments;
    @BindView(R.id.share_preview_footer_button_wechat_friends)
    FrameLayout mButtonShareFriends;

    /**
     * Set by injectDependencies; it stays null if onCreate finishes early, which is why every use
     * is null-checked.
     */
    @Inject
    IF_D1_SharePreview.Presenter mPresenter;

    /**
     * Raw goods string from the intent, also handed to D1_SharePreviewModule when the component is
     * built.
     */
    private String mStrGoodsData;

    /**
     * Created in initView and cleared in onDestroy; showProgress checks for null, so calls outside
     * that span do nothing.
     */
    private MyProgressDialog mProgressDialog;
    //</editor-fold>
    //<editor-fold desc="activity life cycle">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d1_share_preview);
        mStrGoodsData = getIntent().getStringExtra(KEY_GOODS_DATA);
        // Without goods data there is nothing to preview, so the activity finishes before
        // injection and before any listeners are set.
        if(mStrGoodsData == null || mStrGoodsData.isEmpty()) {
            finish();
            return;
        }
        // Injection must follow reading the extra because the module is built from mStrGoodsData.
        // initView runs before presenter.onCreate so the click handlers and progress dialog exist
        // before the presenter can call back into this view.
        injectDependencies();
        initView();
        if(mPresenter != null){
            mPresenter.onCreate(this);
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    //</editor-fold>
    //<editor-fold desc="local methods">
    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp) getApplication()).getApplicationComponent();
        // The screen's component depends on the app-wide component from ZTApp and adds a module
        // carrying the goods string.
        DaggerD1_SharePreviewComponent.builder().applicationComponent(applicationComponent)
                .d1_SharePreviewModule(new D1_SharePreviewModule(mStrGoodsData))
                .build().inject(this);
    }
    private void initView() {
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                D1_SharePreviewActivity.this.finish();
            }
        });
        mButtonShareMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWechatShare(true);
            }
        });
        mButtonShareFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWechatShare(false);
            }
        });
        mButtonCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTextShare();
            }
        });
        mProgressDialog = new MyProgressDialog(this);
    }
    /**
     * Maps the button to a presenter share code: moments gives 0 and friends gives 1. If WeChat is
     * not installed, only the download dialog is shown and the presenter is never called.
     */
    private void startWechatShare(boolean isMoments) {
        if(UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
            if(mPresenter != null) {
                // 0: moments image share, 1: friends image share
                if(isMoments){
                    mPresenter.share(0);
                } else {
                    mPresenter.share(1);
                }
            }
        } else {
            showDownloadWechatDialog();
        }
    }
    private void startTextShare(){
        // Text sharing makes the same WeChat check, because the copied text is meant to be pasted
        // into WeChat, which the follow-up dialog can launch.
        if(UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
            if (mPresenter != null) {
                // 3: text share
                mPresenter.share(3);
            }
        } else {
            showDownloadWechatDialog();
        }
    }
    //</editor-fold>
    //<editor-fold desc="IF_D1_SharePreview.View">
    @Override
    public void showProgress(boolean isShow) {
        // Does nothing before initView or after onDestroy, when the dialog is null.
        if (mProgressDialog != null) {
            if (isShow) {
                mProgressDialog.show();
            } else {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void displayPreviewData(CategoryGoods goodsInfo) {
        // The estimate decides the title. With a positive estimate and server text present, the
        // title is that text, the colon string, the currency symbol and the formatted amount. With
        // empty server text, the local title string is used instead, with no colon added. An
        // estimate of 0 or below gives the default title.
        if(goodsInfo.getEstimateMoney() > 0) {/// 有预估值
            String title_content = goodsInfo.getEstimateMoneyContent();
            if(Utils.isEmpty(title_content)) {
                // 若接口返回的没有，则取终端的配置文件，预估值的内容文案
                title_content = getString(R.string.share_preview_page_share_title);
                String strFormat = title_content + FloatNumberUtil.getCurrenySymbol(this)
                        + FloatNumberUtil.format(goodsInfo.getEstimateMoney());
                mPreviewTitle.setText(strFormat);
            } else {
                String strFormat = title_content + getString(R.string.general_page_colon)
                        + FloatNumberUtil.getCurrenySymbol(this)
                        + FloatNumberUtil.format(goodsInfo.getEstimateMoney());
                mPreviewTitle.setText(strFormat);
            }
        }
        else {
            mPreviewTitle.setText(getString(R.string.share_preview_page_title_default));
        }
        int width = mPreviewImage.getWidth();
        // Glide loads the picture asynchronously, tied to this activity's lifecycle.
        GlideApp.with(this)
                .load(goodsInfo.getPic())
                .into(mPreviewImage);
        // Turns literal two-character backslash-n sequences in the share message into real line
        // breaks before display.
        String strFormat = goodsInfo.getShareMessage().replace("\\n", "\n");
        mPreviewInfo.setText(strFormat);
    }
    @Override
    public void showDownloadWechatDialog() {
        ShareUtils.showDownloadWechatDialog(this);
    }
    @Override
    public void onShareImage(File imageFile, String strInnerShareTxt, int type) {
        // Copies the share text first, and the success toast shows only if the copy succeeds. The
        // image share below runs whether or not the copy worked.
        if(ShareUtils.CopyTextToClipBoard(this, strInnerShareTxt)) {
            toast(R.string.share_preview_page_clip_operation_success);
        }
        UMImage image = new UMImage(this, imageFile);//本地文件
        // The thumbnail is taken from the same local image, and SCALE selects how Umeng compresses
        // it.
        image.setThumb(image.getThumbImage());//缩略图
        image.compressStyle = UMImage.CompressStyle.SCALE;

        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        // Type 1 targets WeChat friends. Any other value, including 0, targets moments.
        if(type == 1){
            shareMedia = SHARE_MEDIA.WEIXIN;
        }
        // Passing this as the callback routes start, result, error and cancel into the
        // UMShareListener methods below.
        new ShareAction(this).setPlatform(shareMedia)
                .withMedia(image).withText(strInnerShareTxt)
                .setCallback(this)
                .share();
    }
    @Override
    public void onShareText(String strContent) {
        // If copying fails, nothing is shown. Otherwise the dialog's OK launches WeChat and cancel
        // just closes it.
        if(ShareUtils.CopyTextToClipBoard(this, strContent)){
            new UIConfirmDialog(this, getString(R.string.share_preview_page_clip_operation_success)
                    , getString(R.string.share_preview_page_share_ok)
                    , getString(R.string.share_preview_page_share_cancel)
                    , new UIConfirmDialog.MyConfirmDialogCallbackListener(){
                @Override
                public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean isOkOrCancel) {
                    if (isOkOrCancel) {
                        ShareUtils.launchWechat(D1_SharePreviewActivity.this);
                    }
                }
            }).show();
        }
    }
    @Override
    public void onLoadDataFailed() {
        // Hides any progress shown while loading before reporting the failure.
        showProgress(false);
        toast(R.string.share_preview_page_error);
    }
    @Override
    public void onShowShareConfirm(final String strInnerTaoKeUrl) {
        new UIConfirmDialog(this, getString(R.string.share_preview_page_share_confirm_info)
                , getString(R.string.share_preview_page_share_confirm_ok)
                , getString(R.string.share_preview_page_share_confirm_cancel)
                , new UIConfirmDialog.MyConfirmDialogCallbackListener(){
            @Override
            public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean isOkOrCancel) {
                // OK opens the given URL in W1_WebActivity. Cancel tells the presenter to go on
                // with the share through confirmShare.
                if(isOkOrCancel){
                    W1_WebActivity.start(D1_SharePreviewActivity.this, strInnerTaoKeUrl);
                } else {
                    if(mPresenter != null) {
                        mPresenter.confirmShare();
                    }
                }
            }
        }).show();
    }
    //</editor-fold>
    //<editor-fold desc="UMShareListener">
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shows progress when Umeng begins a share. Each of the three outcome callbacks hides it
        // again.
        showProgress(true);
    }
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showProgress(false);
        // Only a successful share is reported to the server. Error and cancel just hide the
        // progress.
        if(mPresenter != null) {
            mPresenter.shareCallbackToServer();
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
    //</editor-fold>
    @Override
    protected void onDestroy() {
        // The presenter is released first, then a dialog still on screen is dismissed so it is not
        // left attached to a destroyed window. The Umeng share API is released last, after
        // super.onDestroy.
        if(mPresenter !=null){
            mPresenter.onDestroy();
        }
        if(mProgressDialog != null) {
            if(mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Hides any progress dialog still showing when the user returns to this screen, for
        // example after switching to WeChat.
        this.showProgress(false);
    }
}
