/*
 * Robolectric test that feeds a single ApiResult reply, or an error, through RxHelper.handleResult
 * into a WeakListener subclass recording the data or the failure code. ScreenView collects toasts
 * so each case can check what the user would see, and the expired-login case also checks the key
 * saved by ClientHelper.
 */
package com.mitara.ztq.android.network.func;

import android.content.Context;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.contact.IF_Base;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * handleResult unwraps a reply's data, and a failed reply reaches WeakListener.onFailure with
 * the code that decides what the user is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    static class ScreenView implements IF_Base.View {
        final List<CharSequence> toasts = new ArrayList<>();

        @Override public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        @Override public boolean isActive() { return true; }
        @Override public void showProgress(boolean isShown) { }
        @Override public void toast(int stringResId) { toasts.add(getViewContext().getString(stringResId)); }
        @Override public void toast(CharSequence text) { toasts.add(text); }
        @Override public void showNetworkFailedView(boolean isShown) { }
    }

    static class Listener extends WeakListener<String, ScreenView> {
        String data;
        /**
         * -1 means onFailure was never called; no case expects it as a failure code.
         */
        int code = -1;

        Listener(ScreenView view) { super(view); }

        @Override public void onSuccess(ScreenView v, String s) { data = s; }

        @Override public void onFailure(ScreenView view, int errCode, String errMsg) {
            code = errCode;
            // super.onFailure still runs, so WeakListener's own handling takes place, and the
            // tests check its effects: the toast and the removed key.
            super.onFailure(view, errCode, errMsg);
        }
    }

    private static ApiResult<String> reply(int code, String message, String data) {
        ApiResult<String> r = new ApiResult<>();
        r.setCode(code);
        r.setMessage(message);
        r.setData(data);
        return r;
    }

    private Listener run(Observable<ApiResult<String>> source, ScreenView view) {
        Listener listener = new Listener(view);
        // Observable.just emits on the calling thread, so the listener already holds its result
        // when run returns.
        source.map(new RxHelper<String>().<String>handleResult()).subscribe(listener);
        return listener;
    }

    @Test
    public void successUnwrapsTheData() {
        Listener l = run(Observable.just(reply(0, "", "ok")), new ScreenView());
        assertEquals("ok", l.data);
        assertEquals(-1, l.code);
    }

    @Test
    public void refusalShowsTheServerMessage() {
        ScreenView view = new ScreenView();
        // Code 2 is a refusal, and the server's message is shown to the user as a toast.
        Listener l = run(Observable.just(reply(2, "验证码错误", null)), view);
        assertEquals(2, l.code);
        assertEquals("验证码错误", view.toasts.get(0).toString());
    }

    @Test
    public void expiredLoginRemovesTheUserKey() {
        UserKey key = new UserKey();
        key.setAccessId("7");
        key.setAccessToken("t");
        ClientHelper.saveUserKey(key);
        assertTrue(ClientHelper.userExists());
        // Code 3 is an expired login, and the failure path removes the saved key, so userExists
        // turns false.
        Listener l = run(Observable.just(reply(3, "", null)), new ScreenView());
        assertEquals(3, l.code);
        assertFalse(ClientHelper.userExists());
        assertNull(ClientHelper.getUserKey());
    }

    @Test
    public void successWithoutDataIsOnlyLogged() {
        ScreenView view = new ScreenView();
        Listener l = run(Observable.just(reply(0, "", null)), view);
        // A success reply with null data becomes failure code 1, which shows no toast.
        assertEquals(1, l.code);
        assertTrue(view.toasts.isEmpty());
    }

    @Test
    public void anyOtherFailureIsANetworkFailure() {
        ScreenView view = new ScreenView();
        // An IOException, not an ApiResult reply at all, maps to code 1000 and a toast.
        Listener l = run(Observable.<ApiResult<String>>error(new IOException("refused")), view);
        assertEquals(1000, l.code);
        assertEquals("请检查网络连接", view.toasts.get(0).toString());
    }
}
