package com.mitara.ztq.android;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to every current subscriber of its class (no replay).
 * Subscriptions are kept under an owner key and disposed together by unSubscribe(owner).
 */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    // Serialized, because posts on the main thread may overlap subscriptions made on io threads.
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> mDisposables =
            new HashMap<Object, CompositeDisposable>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> getObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public synchronized void addDisposable(Object owner, Disposable disposable) {
        CompositeDisposable disposables = mDisposables.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            mDisposables.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    public synchronized void unSubscribe(Object owner) {
        CompositeDisposable disposables = mDisposables.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
