/*
 * Supplies the application-wide ImageManager, built on the application context and a downloader
 * that fetches bytes through DownloadService and streams them into a local file. A download is set
 * up fluently: from() records the URL, to() records the target file, and go() starts the request.
 * Both must be called before go(), because the request reads the URL at once and the callbacks
 * read the file when the response arrives. The caller's Listener then gets onSuccess with the URL
 * and file, or onFailure with the URL.
 */
package com.mitara.ztq.android.inject.module;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.inject.scope.perApplication;
import com.mitara.ztq.android.network.api.DownloadService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.Module;
import dagger.Provides;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

@perApplication
@Module
public class ImageManagerModule {

    @Provides
    ImageManager providesImageManger(ZTApp ztApp, DownloadService downloadService) {
        return new ImageManager.Builder(ztApp.getApplicationContext())
                .downloader(new ImageDownloader(downloadService))
                .build();
    }

    /**
     * One instance holds one URL and target at a time; clone() gives a fresh downloader that
     * shares only the service.
     */
    private static class ImageDownloader implements ImageManager.Downloader {
        private static final String TAG = "ImageDownloader";
        private final DownloadService mDownloadService;
        /**
         * Written by from() and to() and read later inside go()'s callbacks, so values set after
         * go() change what a pending callback writes to or reports.
         */
        private String url;
        private File savePath;

        public ImageDownloader(DownloadService downloadService) {
            mDownloadService = downloadService;
        }

        @Override
        public ImageManager.Downloader from(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ImageManager.Downloader to(File file) {
            this.savePath = file;
            return this;
        }

        @Override
        public void go(final Listener listener) {
            // Both the request and the result handling run on the RxJava io scheduler, so the disk
            // write and every Listener call happen off the thread that called go().
            mDownloadService
                    .DownloadFile(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            // A body that arrives but cannot be written is reported through
                            // onFailure, the same way as a request error.
                            boolean writtenToDisk = writeResponseBodyToDisk(responseBody, savePath);

                            // A null listener is allowed: the download and file write still
                            // happen, and only the notification is skipped.
                            if (listener != null) {
                                if (writtenToDisk) {
                                    listener.onSuccess(url, savePath);
                                } else {
                                    listener.onFailure(url);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Request errors never reach writeResponseBodyToDisk, so no file is
                            // opened or truncated on this path.
                            if (listener != null) {
                                listener.onFailure(url);
                            }
                        }
                    });
        }

        @Override
        public ImageManager.Downloader clone() {
            // The copy carries over the service only; its URL and target file start as null until
            // from() and to() are called.
            return new ImageDownloader(mDownloadService);
        }

        // Copies the body to the file; any I/O failure, including on close, yields false.
        private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
            try {
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // With a 4096-byte buffer, a 10,000-byte body is copied in reads of 4096, 4096
                    // and 1808 bytes, and the next read returns -1.
                    byte[] fileReader = new byte[4096];

                    // Used only in the progress log; OkHttp reports -1 when the length is unknown,
                    // which then logs as "of -1".
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;

                    inputStream = body.byteStream();
                    // Creates or truncates the target file; if it cannot be opened, the
                    // IOException makes the method return false.
                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownloaded += read;

                        Logger.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }

                    // Buffered bytes are pushed out before success is reported, so onSuccess never
                    // sees a file that is still being written.
                    outputStream.flush();

                    return true;
                } catch (IOException e) {
                    return false;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                return false;
            }
        }
    }
}
