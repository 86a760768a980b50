/*
 * Fixed-capacity stack of weak references: put pushes an object and get pops the most recent one,
 * so pooled objects can still be garbage collected. get, put and clearPool synchronize on the
 * pool.
 */
package com.mitara.ztq.android.util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 简单的对象缓存池
 */
public final class SimpleWeakObjectPool<T> {

    private WeakReference<T>[] mObjectPool;
    /**
     * Index of the top filled slot; -1 means the pool is empty.
     */
    private int mCurrentPointer = -1;

    public SimpleWeakObjectPool(int size) {
        // Java forbids generic array creation, so the array is made by reflection and cast.
        mObjectPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * 从缓存池中获取一个对象，若对象池中没有一个可用的对象，则返回null
     *
     * @return
     */
    public synchronized T get() {
        if (mCurrentPointer != -1 && mCurrentPointer < mObjectPool.length) {
            // The referent may already have been collected, so get can return null while entries
            // remain. The slot is consumed either way.
            T referenceObj = mObjectPool[mCurrentPointer].get();
            mObjectPool[mCurrentPointer] = null;
            mCurrentPointer--;
            return referenceObj;
        }

        return null;
    }

    /**
     * 将对象放入对象池,若对象池已满，则函数返回false
     * 否则返回true。
     *
     * @param obj
     * @return
     */
    public synchronized boolean put(T obj) {
        // With capacity 5 the pointer runs from 0 to 4, so a sixth put returns false.
        if (mCurrentPointer == -1 || mCurrentPointer < mObjectPool.length - 1) {
            mCurrentPointer++;
            mObjectPool[mCurrentPointer] = new WeakReference<T>(obj);
            return true;
        }

        return false;
    }

    public synchronized void clearPool() {
        for (int i = 0; i < mObjectPool.length; i++) {
            if (mObjectPool[i] != null) {
                mObjectPool[i].clear();
            }
            mObjectPool[i] = null;
        }

        mCurrentPointer = -1;
    }

    /**
     * 返回可缓存的条目数
     * @return
     */
    public int size() {
        // Returns the capacity, not the number of stored objects.
        return mObjectPool == null ? 0 : mObjectPool.length;
    }
}
