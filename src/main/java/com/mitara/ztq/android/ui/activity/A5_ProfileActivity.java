/*
 * Shows and edits the user's profile: the avatar, the nickname, and a link to the password screen.
 * onCreate injects the presenter, sets up the views, hands the activity to the presenter as its
 * view and asks it to refresh. The presenter then fills in the avatar and nickname through
 * setUserAvatar and setUserNickName. Changing the avatar is a chain of steps: a storage
 * permission, a photo picker with request code 233, a square crop into the file held in
 * mAvatarPath, then an upload of that file by the presenter. Nickname edits go through a dialog
 * whose callback rejects empty text before passing it on.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yalantis.ucrop.UCrop;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A5_Profile;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA5_ProfileComponent;
import com.mitara.ztq.android.inject.module.A5_ProfileModule;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.UIEditViewDialog;
import com.mitara.ztq.android.util.GlideCircleTransform;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.Utils;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import net.miidi.widget.photopicker.PhotoPicker;

/**
 * 个人资料
 */

public class A5_ProfileActivity extends BaseActivity implements IF_A5_Profile.View,
                                                                UIEditViewDialog.MyEditViewDialogCallbackListener {
  @BindView( R.id.tb_title ) Toolbar mTitleBar;
  @BindView( R.id.tv_title ) TextView mTitleView;

  @BindView( R.id.ll_avatar ) LinearLayout mAvatarLayout;
  @BindView( R.id.civ_avatar ) ImageView mAvatarView;

  @BindView( R.id.ll_modify_password ) LinearLayout mModifyPassword;

  @BindView( R.id.ll_nickname ) LinearLayout mNickNameLayout;
  @BindView( R.id.tv_nickname_content ) TextView mNickNameContent;

  /**
   * Created in initView; showProgress relies on it.
   */
  private MyProgressDialog mProgressDialog;

  /**
   * Filled by injectDependencies. Every use checks it for null.
   */
  @Inject IF_A5_Profile.Presenter mPresenter;

  /**
   * Set when the crop starts and read when the crop result arrives; kept in the saved instance
   * state so a recreated activity still has it.
   */
  private File mAvatarPath;     // Avatar 的缓存地址

  /**
   * Plain start with no result expected, unlike the password screen.
   */
  public static void start( Activity context ) {
    Intent intent = new Intent( context, A5_ProfileActivity.class );
    context.startActivity( intent );
  }

  @Override
  protected void onCreate( @Nullable Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    setContentView( R.layout.activity_a5_profile );

    if( savedInstanceState != null ) {
      String avatarPath = savedInstanceState.getString( "avatar_path" );
      if( avatarPath != null ) {
        mAvatarPath = new File( avatarPath );
      }
    }

    injectDependencies();   // 注入依赖
    initView();             // 初始化 View

    // 初始化 Presenter
    if( mPresenter != null ) {
      mPresenter.onCreate( this );
      mPresenter.refresh();
    }
  }

  private void injectDependencies() {
    final ApplicationComponent appCmp = ( (ZTApp) getApplication() ).getApplicationComponent();
    DaggerA5_ProfileComponent.builder()
                             .applicationComponent( appCmp )
                             .a5_ProfileModule( new A5_ProfileModule() )
                             .build()
                             .inject( this );
  }

  private void initView() {
    // 标题栏
    setNormalToolbar( mTitleBar );
    mTitleView.setText( R.string.personal_page_title );

    mAvatarLayout.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        selectAvatar();
      }
    } );
    mNickNameLayout.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        String nickName = mNickNameContent.getText().toString();
        // The dialog opens with the current nickname. This activity is the callback, so the result
        // arrives in OnEditViewDialogCallback.
        UIEditViewDialog dialog = new UIEditViewDialog(
          A5_ProfileActivity.this,
          A5_ProfileActivity.this.getString( R.string.personal_page_nickname_modify ),
          nickName,
          A5_ProfileActivity.this.getString( R.string.personal_page_nickname_hint ),
          A5_ProfileActivity.this );
        dialog.show();
      }
    } );
    mModifyPassword.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        goResetPassword();
      }
    } );

    // 进度条
    mProgressDialog = new MyProgressDialog( this );
  }

  private void goResetPassword() {
    // Started without extras and without a request code, so the password screen gets no phone
    // number, its flag reads false, and its RESULT_OK is not received here.
    Intent intent = new Intent( this, A3_ForgetPasswordActivity.class );
    startActivity( intent );
  }

  @Override
  public void showProgress( boolean show ) {
    super.showProgress( show );

    if( show ) {
      mProgressDialog.show();
    } else {
      mProgressDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    if( mPresenter != null ) {
      mPresenter.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState( Bundle outState ) {
    super.onSaveInstanceState( outState );
    if( mAvatarPath != null ) {
      outState.putString( "avatar_path", mAvatarPath.getAbsolutePath() );
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void setUserAvatar( String avatarUrl ) {
    // Loads the image from the URL, crops it to a circle, and shows the default account icon when
    // the load fails.
    GlideApp.with( this )
            .load( avatarUrl )
            .transform( new GlideCircleTransform( this ) )
            .error( R.drawable.ic_account_circle )
            .into( mAvatarView );
  }

  @Override
  public void setUserNickName( String name ) {
    mNickNameContent.setText( name );
  }

  @Override
  public void onUploadAvatarSuccess( String avatarUrl ) {
    // Redraws the avatar from the new URL before confirming with a toast.
    setUserAvatar( avatarUrl );
    toast( R.string.personal_page_warning_avatar_modify_success );
  }

  @Override
  public void onUploadAvatarFailed( String error ) {
    toast( error );
  }

  @Override
  public void setNicknameError( String error ) {
    // The error appears on the nickname text on the page, not inside the dialog.
    mNickNameContent.setError( error );
  }

  @Override
  public void setNicknameError( int strId ) {
    mNickNameContent.setError( getString( strId ) );
  }

  @Override
  public void onModifyNickNameSuccess() {
    toast( R.string.personal_page_warning_nickname_modify_success );
  }

  /**
   * 选择头像
   */
  private void selectAvatar() {
    // 先申请权限
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // The crop in onActivityResult writes into the public pictures directory, so storage write
    // access is requested first. A denial only shows a toast.
    requestPermissions( permissions, new PermissionListener() {
      @Override
      public void onAllGranted() {
        // One photo, camera allowed, no GIFs, no preview. 233 is the request code that
        // onActivityResult matches.
        PhotoPicker.builder()
                   .setPhotoCount( 1 )
                   .setShowCamera( true )
                   .setShowGif( false )
                   .setPreviewEnabled( false )
                   .start( A5_ProfileActivity.this, 233 );
      }

      @Override
      public void onDenied( String[] deniedPermissions ) {
        toast( R.string.personal_page_changeavatar_error );
      }
    } );
  }

  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
    super.onActivityResult( requestCode, resultCode, data );

    // Cancelled results are ignored, so mAvatarPath keeps its previous value.
    if( resultCode == RESULT_OK ) {
      switch( requestCode ) {
        case 233:       // 选择图像之后
          if( data != null ) {
            ArrayList<String> xs = data.getStringArrayListExtra( "SELECTED_PHOTOS" );
            // Only the first path is used, which matches the photo count of one set on the picker.
            if( !xs.isEmpty() ) {
              Uri source = Uri.fromFile( new File( xs.get( 0 ) ) );
              if( source != null ) {
                File downloadPath = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
                // The name comes from the current time in milliseconds, so each crop gets its own
                // file unless two start in the same millisecond.
                mAvatarPath = new File( downloadPath, System.currentTimeMillis() + ".png" );
                // Square aspect ratio, at most 256 by 256 pixels. The result comes back under
                // UCrop.REQUEST_CROP.
                UCrop.of( source, Uri.fromFile( mAvatarPath ) )
                     .withAspectRatio( 1, 1 )
                     .withMaxResultSize( 256, 256 )
                     .start( this );
              }
            }
          }
          break;

        case UCrop.REQUEST_CROP:                // 裁剪图片完成后
          if( mPresenter != null ) {
            // Uploads the file that the crop wrote to the path stored above.
            mPresenter.toUploadAvatar( mAvatarPath );
          }
          break;
      }
    }
  }

  @Override
  public boolean OnEditViewDialogCallback( UIEditViewDialog dialog, boolean success, String inputContent ) {
    if( success ) {
      if( Utils.isEmpty( inputContent ) ) {
        dialog.showError( getString( R.string.personal_page_warning_nickname_empty ) );
        return false;
      } else if( mPresenter != null ) {
        mPresenter.toModifyNickname( inputContent );
        return true;
      }
    }

    return true;
  }
}
