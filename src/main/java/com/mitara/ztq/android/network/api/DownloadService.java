/*
 * Fetches a file from a full URL given on each call, returning the raw response body.
 */
package com.mitara.ztq.android.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    Observable<ResponseBody> DownloadFile(@Url String fileUrl);
}
