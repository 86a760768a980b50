package com.mitara.ztq.android.network.func;

import com.mitara.ztq.android.network.api.ApiResult;
import com.mitara.ztq.android.network.exception.ApiException;
import com.mitara.ztq.android.network.exception.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers for API calls. The methods are generic on their own, so that the diamond
 * `new RxHelper<>()` still infers the payload type from the call site.
 */
public class RxHelper<T> {

    /**
     * Unwraps the payload. A code other than 0 becomes ServerException(code, message); a success
     * without data becomes ApiException with code 1 (only logged), since RxJava forbids null.
     */
    public <E> Function<ApiResult<E>, E> handleResult() {
        return new Function<ApiResult<E>, E>() {
            @Override
            public E apply(ApiResult<E> result) {
                if (result.getCode() != 0) {
                    throw new ServerException(result.getCode(), result.getMessage());
                }
                if (result.getData() == null) {
                    throw new ApiException(1, result.getMessage());
                }
                return result.getData();
            }
        };
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public <E> ObservableTransformer<E, E> io_main() {
        return new ObservableTransformer<E, E>() {
            @Override
            public ObservableSource<E> apply(Observable<E> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
