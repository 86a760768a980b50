/*
 * Hands an image and text off to WeChat's share screens as an AsyncTask. onPreExecute copies the
 * text to the clipboard and shows a progress dialog. doInBackground then starts a send intent
 * aimed at a fixed WeChat component, chosen by the share type given as the first execute
 * parameter. onPostExecute or onCancelled dismisses the dialog. The Integer result carries the
 * type in its ones digit and has RESULT_FAILED added when no activity matched, which onPostExecute
 * splits apart again with % 10 and / 10.
 */
package com.mitara.ztq.android.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.mitara.ztq.android.ui.widget.MyProgressDialog;

import java.io.File;
import java.util.ArrayList;

public class WechatAdvTask extends AsyncTask<Integer, Integer, Integer> {

	/**
	 * Share types passed as params[0]; each must stay below 10 so that result % 10 in
	 * onPostExecute gives back the type.
	 */
	public static final int TYPE_WECHAT_MOMENTS = 0;
	public static final int TYPE_WECHAT_FRIENDS = 1;
	public static final int TYPE_GALLERY_DOWNLOAD = 2;
	/**
	 * Request codes given to startActivityForResult, so the Activity's result handling can tell a
	 * moments share from a friends share.
	 */
	public static final int REQUEST_WECHAT_MOMENTS = 2000;
	public static final int REQUEST_WECHAT_FRIENDS = 2001;

	public static final int RESULT_SUCCESS = 0;
	/**
	 * Added to the type on failure, not combined with it. For example, a friends share that cannot
	 * start returns 1 + 10 = 11, which decodes to type 1 with a failure count of 1.
	 */
	public static final int RESULT_FAILED = 10;

	/**
	 * Created in onPreExecute and dismissed by each finishing callback, so those callbacks rely on
	 * onPreExecute having run first.
	 */
	private MyProgressDialog mProgressDialog;
	private File mImageFile;
	private String mTextContent;
	private Activity mContext;
	
	/**
	 * textContent may be null or empty; then nothing is copied to the clipboard and no description
	 * extra is added.
	 */
	public WechatAdvTask(Activity activity, File imageFile, String textContent)
	{	
		mContext = activity;
		mImageFile  = imageFile;	
		mTextContent = textContent;
	}
	
	
	@Override
	protected Integer doInBackground(Integer... params) {
		// result is the type, plus RESULT_FAILED when sharing could not be started
		Integer ret = params[0];
		Integer type = params[0];
		// The list always holds exactly one URI, so the text-only branch of OpenWechatFriends is
		// not reached from here.
		ArrayList<Uri> imageUriList = new ArrayList<Uri>();
		Uri uri = Uri.fromFile(mImageFile);
		imageUriList.add(uri);
		switch (type) 
		{
		case TYPE_WECHAT_MOMENTS:			
			if (false == OpenWechatMoment(mContext, mTextContent, imageUriList))
				ret += RESULT_FAILED;
			
			break;
		case TYPE_WECHAT_FRIENDS:
			if (false == OpenWechatFriends(mContext, mTextContent, imageUriList))
				ret += RESULT_FAILED;
			break;
		// Gallery download does no background work; the result is just 2, which only dismisses the
		// dialog.
		case TYPE_GALLERY_DOWNLOAD:
			
			break;
		default:
			break;
		}	
		return ret;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the text is already on the clipboard
		// when the share screen opens.
		CopyTextToClipBoard(mContext, mTextContent);
		mProgressDialog = new MyProgressDialog(mContext);
		mProgressDialog.show();				
	}
	
	@SuppressWarnings("unused")
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// For example, 10 gives type 0 with progName 1, and 1 gives type 1 with progName 0.
		int type = result % 10;
		int progName = result / 10;
		switch (type) 
		{
		case TYPE_WECHAT_MOMENTS:	
		{
			mProgressDialog.dismiss();
			break;
		}	
		case TYPE_WECHAT_FRIENDS:
		{
			mProgressDialog.dismiss();
			break;
		}
		case TYPE_GALLERY_DOWNLOAD:
		{
			mProgressDialog.dismiss();
			break;
		}
			
		default:
			break;
		}	
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		
		super.onProgressUpdate(values);
	}

	
	@Override
	protected void onCancelled(Integer result) {
		super.onCancelled(result);
		// A cancelled task never reaches onPostExecute, so the dialog must be dismissed here too.
		mProgressDialog.dismiss();
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		mProgressDialog.dismiss();
		
	}

	
	/**
	 * Null or empty text leaves the clipboard as it is; otherwise the clip replaces the current
	 * primary clip under a fixed label.
	 */
	private void CopyTextToClipBoard(Context activity, String text)
	{
		if(text != null && !text.isEmpty()){
		ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE); 
		cmb.setPrimaryClip(ClipData.newPlainText("wechatmoment_text", text));
		}
	}
	/**
	 * Builds the same friends intent as OpenWechatFriends but puts no stream extra on it and
	 * grants no URI permission; imageUri, textContent and desc do not reach the intent.
	 */
	@TargetApi(22)
	private boolean OpenWechatFriendsEx(Activity activity, String textContent, Uri imageUri, String desc)
	{
		try {			
			Intent intent = new Intent();
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
			intent.setComponent(comp);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("image/jpg");
			activity.startActivityForResult(intent, REQUEST_WECHAT_FRIENDS);	
			return true;		
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			return false;		
		}		
	}
	
	private boolean OpenWechatFriends(Activity activity, String textContent, ArrayList<Uri> imageUriList)
	{
		try {			
			Intent intent = new Intent();
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
			intent.setComponent(comp);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if(imageUriList.isEmpty()){
				intent.setType("text/*");
				intent.setAction(Intent.ACTION_SEND);		
			}else{
				intent.setType("image/jpg");
				intent.setAction(Intent.ACTION_SEND_MULTIPLE);
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
				for(Uri file: imageUriList){
					activity.grantUriPermission("com.tencent.mm", file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
			}			
			activity.startActivityForResult(intent, REQUEST_WECHAT_FRIENDS);	
			return true;		
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			return false;		
		}		
	}
	
	/**
	 * Same intent as OpenWechatMoment, plus an explicit read grant to the WeChat package for each
	 * image URI.
	 */
	@TargetApi(22)
	private boolean OpenWechatMomentEx(Activity activity, String textContent, ArrayList<Uri> imageUriList)
	{
		try {			
			Intent intent = new Intent();
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");			
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setComponent(comp);
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			if (textContent != null && textContent.length() > 0) {	
				intent.putExtra("Kdescription", textContent);	
			}			
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
			intent.setType("image/jpg");
			for(Uri file: imageUriList){
				activity.grantUriPermission("com.tencent.mm", file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			activity.startActivityForResult(intent, REQUEST_WECHAT_MOMENTS);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			return false;		
		}
	}
	
	/**
	 * Targets the timeline share screen and puts non-empty text in the Kdescription extra. A false
	 * return, when no activity matches, makes doInBackground add RESULT_FAILED.
	 */
	private boolean OpenWechatMoment(Activity activity, String textContent, ArrayList<Uri> imageUriList)
	{
		try {			
			Intent intent = new Intent();
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");			
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setComponent(comp);
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			if (textContent != null && textContent.length() > 0) {	
				intent.putExtra("Kdescription", textContent);	
			}			
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
			intent.setType("image/jpg");
			activity.startActivityForResult(intent, REQUEST_WECHAT_MOMENTS);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			return false;		
		}
	}
}
