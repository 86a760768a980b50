/*
 * Observes an RxJava stream on behalf of a view that is held only weakly, forwarding start, item,
 * error and completion to view-typed callbacks. Each event first checks that the view is still
 * reachable and reports isActive(); otherwise the event is dropped. Errors are turned into an
 * integer code and a message before onFailure, whose default handling acts on a few known codes.
 */
package com.mitara.ztq.android.network;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.contact.IF_Base;
import com.mitara.ztq.android.network.exception.ApiException;
import com.mitara.ztq.android.network.exception.ServerException;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakListener<T, V extends IF_Base.View> extends DisposableObserver<T> {
    /**
     * A weak reference, so a pending subscription does not keep the view reachable on its own.
     */
    private Reference<V> reference;

    public WeakListener(V view) {
        this.reference = new WeakReference<>(view);
    }

    public void onStart(V v) {
    }

    @Override
    public final void onNext(T t) {
        V view = reference.get();
        if (null != view) {
            if (view.isActive())
                onSuccess(view, t);
        }
    }

    public abstract void onSuccess(V v, T t);

    @Override
    public final void onError(Throwable t) {
        V view = reference.get();
        if (null != view) {
            if (view.isActive()) {
                if (t instanceof ServerException) {
                    onFailure(view, ((ServerException) t).getErrCode(), t.getMessage());
                } else if (t instanceof ApiException) {
                    onFailure(view, ((ApiException) t).getCode(), t.getMessage());
                } else {
                    Logger.e(t, t.getMessage());
                    // Errors that are neither ServerException nor ApiException are logged and
                    // reported as code 1000.
                    onFailure(view, 1000, t.getMessage());
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        V view = reference.get();
        if (null != view) {
            if (view.isActive())
                onFinish(view);
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        V view = reference.get();
        if (null != view) {
            if (view.isActive())
                onStart(view);
        }
    }

    public void onFinish(V view) {
    }

    /**
     * Codes other than 1, 2, 3 and 1000 are ignored here. An override replaces this handling
     * unless it calls super.
     */
    public void onFailure(V view, int errCode, String errMsg) {
        switch (errCode) {
            case 1:
                Logger.e("code = " + errCode + ", msg = " + errMsg);
                break;
            case 2:
                view.toast(errMsg);
                break;
            case 3:
                view.toast("登录过期或已在其它设备登录");
                ClientHelper.removeUserKey();
                break;
            case 1000:
                view.toast("请检查网络连接");
                break;
        }
    }
}
