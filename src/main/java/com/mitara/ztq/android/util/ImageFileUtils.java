/*
 * File helpers for saved images. They copy one file to another through channels, delete the plain
 * files directly inside a directory, find the public Pictures directory when external storage is
 * mounted, and broadcast a media-scan request so that a saved image is picked up. Each method
 * stands alone and shares no state.
 */
package com.mitara.ztq.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ImageFileUtils {

    public static boolean CopyFile(File fromFileName, File toFileName) {
        boolean result = false;

        // An existing destination counts as success and is left untouched; nothing is copied or
        // compared.
        if (toFileName.exists()) {
            result = true;

        } else {
            FileInputStream fosfrom = null;
            FileOutputStream fosto = null;
            FileChannel fchannelout = null;
            FileChannel fchannelin = null;
            boolean created = false;

            try {
                // createNewFile returns false when the file already exists by now, and that is
                // also reported as success without copying.
                if (toFileName.createNewFile()) {
                    created = true;
                    fosfrom = new FileInputStream(fromFileName);
                    fosto = new FileOutputStream(toFileName);

                    fchannelin = fosfrom.getChannel();
                    fchannelout = fosto.getChannel();

                    // Copies from position 0 through the full source size in one transfer.
                    fchannelin.transferTo(0, fchannelin.size(), fchannelout);
                    result = true;
                } else {
                    result = true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fosfrom != null) {
                        fosfrom.close();
                    }
                    if (fchannelin != null) {
                        fchannelin.close();
                    }

                    if (fosto != null) {
                        fosto.close();
                    }
                    if (fchannelout != null) {
                        fchannelout.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
                // When copying or closing fails after this call created the destination, the
                // partial file is removed so that a later call's exists check does not take it for
                // a finished copy.
                if (!result && created) {
                    toFileName.delete();
                }

            }
        }
        return result;
    }

    /**
     * Clean file directory
     */

    public static void CleanFiles(File path) {
        // listFiles gives null when the path is not a readable directory, and then nothing
        // happens; subdirectories and their contents are skipped.
        final File[] files = path.listFiles();
        if (files != null) {

            for (File f : files) {
                if (!f.isDirectory()) {
                    if (f.exists()) {
                        try {
                            final boolean isDelete = f.delete();
                            if (!isDelete) {
                                // A failed delete is only logged, and the loop goes on to the next
                                // file.
                                Logger.i(f.getAbsoluteFile() + " delete failed");
                            }
                        } catch (final Exception e) {
                        }
                    }
                }
            }

        }
    }

    /**
     * 获取系统中图片位置的方法。在没有sd卡的时候返回 ""。
     *
     * @return 系统中图片位置的方法。
     */
    public static String getSystemPictureLocation() {
        String state = "";
        // If the state query throws either caught error, state never matches MEDIA_MOUNTED, so the
        // method returns "".
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {

        } catch (IncompatibleClassChangeError e) {

        }
        File externalStorageDirectory = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            externalStorageDirectory = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            externalStorageDirectory = null;
        }

        if (externalStorageDirectory != null) {

            if (!externalStorageDirectory.exists()) {
                // A missing Pictures directory is created before its absolute path is returned.
                externalStorageDirectory.mkdirs();
            }
            return externalStorageDirectory.getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * 通知系统媒体扫描器扫描指定的图片文件，路径为空时不做处理。
     */
    public static void notifyGalleryUpdate(Context context, final String imageFileName) {
        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (TextUtils.isEmpty(imageFileName)) {
            return;
        }
        // The name is taken as a file path and turned into a file URI for the scan broadcast.
        final Uri uri = Uri.fromFile(new File(imageFileName));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
