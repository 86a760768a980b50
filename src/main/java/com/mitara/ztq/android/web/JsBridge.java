/*
 * Two-way JSON message bridge between native code and page JavaScript. For native-to-JS calls,
 * callHandler builds a message and may store a Callback under a generated id, and dispatchMsg
 * evaluates a call to WebViewJavascriptBridge._handleMessageFromJava on the main thread. For
 * JS-to-native calls, the page calls _handleMessageFromJs. A responseId routes to the stored
 * callback; otherwise a registered or default JBHandler runs with a JsCallback that sends its
 * answer back. The bridge script from a raw resource is injected on every page start and finish,
 * and handlers and stored callbacks are invoked on the main thread.
 */
package com.mitara.ztq.android.web;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.Utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package:        com.mitara.ztq.android.web
 * FileName:       JsBridge.java
 * Description:
 * <p>
 */
public class JsBridge implements IWebView.PageLoadListener {

    public final static String TAG = "JsBridge";
    public final static String JS_INTERFACE_NAME = "_WebViewJavascriptBridge";

    public interface Callback {
        void callback(String data);
    }
    /**
     * The Callback given to a handler sends its string back to the page when JS supplied a
     * callbackId; otherwise it only logs the string.
     */
    public interface JBHandler {
        void handle(String data, Callback callback);
    }

    // 私有成员变量
    private IWebView mWeb;
    private JBHandler mDefaultHandler;
    private Callback mDefaultCallback;
    /**
     * Registering the same name again replaces the earlier handler. Entries in mCallbacks are
     * keyed by generated id and removed after their first response.
     */
    private Map<String, JBHandler> mHandlers = new HashMap<>();
    private Map<String, Callback> mCallbacks = new HashMap<>();
    private static Handler poster = new Handler(Looper.getMainLooper());        // 用来处理多线程问题
    /**
     * Static and pre-incremented, so every bridge instance draws from one counter and no two ids
     * are the same.
     */
    private static long uniqueId = System.currentTimeMillis();
    /**
     * Static, so the raw resource is read once and shared by all instances.
     */
    private static String localScript;      // 注入js文件内容
    public JsBridge(IWebView web, JBHandler defaultHandler) {
        mWeb = web;
        mDefaultHandler = defaultHandler;
        mDefaultCallback = new Callback() {     // 默认的回调函数
            @Override
            public void callback(String data) {
                Logger.i("default callback: " + data);
            }
        };
    }

    public void registerHandler(@NonNull String name, @NonNull JBHandler handler) {
        mHandlers.put(name, handler);
    }

    public void callHandler(@NonNull String name) {
        callHandler(name, null, null);
    }
    public void callHandler(@NonNull String name, String data) {
        callHandler(name, data, null);
    }
    /**
     * putOpt skips null values, so a null data leaves the key out. For example, with uniqueId 100,
     * callHandler("x", "d", cb) sends {"handlerName":"x","data":"d","callbackId":"java_cb_101"}.
     */
    public void callHandler(@NonNull String name, String data, Callback callback) {
        try {
            JSONObject msg = new JSONObject()
                    .putOpt("handlerName", name)
                    .putOpt("data", data);
            if (callback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                mCallbacks.put(callbackId, callback);
                msg.put("callbackId", callbackId);
            }
            dispatchMsg(msg);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
            // A JSON failure here is treated as a broken invariant and rethrown instead of being
            // dropped.
            throw new AssertionError(e.getMessage());
        }
    }

    @JavascriptInterface    // 不能省略, 该文件中定义, 供js中调用的方法
    public void _handleMessageFromJs(String data,
                                     String responseId, String responseData,
                                     String callbackId, String handlerName) {
        Logger.i(Utils.format("data = %s, respId = %s, respData = %s, callbackId = %s， handlerName = %s",
                data, responseId, responseData, callbackId, handlerName));
        if (responseId != null) {   // native call js response
            handleCallJS(responseId, responseData);
        } else {                    // js call native
            handleJSCall(data, callbackId, handlerName);
        }
    }

    /**
     * 处理native调用js，js给的响应
     * @param responseId        js 调用此函数中的responseId参数
     * @param responseData      js 调用此函数中的responseData的参数
     */
    private void handleCallJS(@NonNull final String responseId, final String responseData) {
        // mCallbacks is only touched on the main thread, so calls from other threads are posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted task re-enters this method on the main thread, where the looper check
            // passes.
            poster.post(new Runnable() {
                @Override
                public void run() {
                    handleCallJS(responseId, responseData);
                }
            });
            return;
        }
        // 从callHandler存的回调函数映射表mCallbacks中，取出callbackId对应的Callback
        Callback callback = mCallbacks.get(responseId);
        // An unknown or already used responseId is ignored without any log.
        if (callback != null) {             // 执行回调函数
            callback.callback(responseData);
            mCallbacks.remove(responseId);  // 回调完成之后, 移除这个callbackId, 防止js调用多次
        }
    }

    /**
     * 处理js调用native
     * @param data          js 调用 @param handlerName 函数中的data参数
     * @param callbackId    js调用@param handlerName 函数中的callbackId参数
     * @param handlerName   native中用来表明调用的js函数名
     */
    private void handleJSCall(final String data, String callbackId, String handlerName) {

        // An unregistered handler name drops the message without answering JS; a missing name
        // falls back to mDefaultHandler.
        final JBHandler handler;
        final Callback callback;
        if (handlerName != null) {
            handler = mHandlers.get(handlerName);
            if (handler == null) {
                Logger.e("Warning: No handler for " + handlerName);
                return;
            }
        } else {
            handler = mDefaultHandler;
        }
        if (callbackId != null) {
            // The JsCallback echoes callbackId as responseId so JS can match the answer to its
            // request.
            callback = new JsCallback(callbackId);
        } else {
            callback = mDefaultCallback;
        }

        // JavascriptInterface calls arrive on a WebView background thread, so handlers are
        // normally posted to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.handle(data, callback);
        } else {
            poster.post(new Runnable() {
                @Override
                public void run() {
                    handler.handle(data, callback);
                }
            });
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap fav) {
        // Injected at both start and finish, so the bridge script runs twice per load and must
        // stand being run again.
        loadWebViewJsBridge();
    }

    @Override
    public void onPageFinished(String url) {
        loadWebViewJsBridge();
    }

    private void dispatchMsg(JSONObject msg) {
        final String script = toJavaScript(msg.toString());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWeb.evaluateJavascript(script);
        } else {
            poster.post(new Runnable() {
                @Override
                public void run() {
                    mWeb.evaluateJavascript(script);
                }
            });
        }
    }


    /**
     * Each call to callback sends another response message; nothing stops a second send.
     */
    private class JsCallback implements Callback {
        private final String responseId;

        private JsCallback(String responseId) {
            this.responseId = responseId;
        }

        @Override
        public void callback(String responseData) {
            try {
                JSONObject msg = new JSONObject()
                        .put("responseId", responseId)
                        .put("responseData", responseData);
                dispatchMsg(msg);
            } catch (JSONException e) {
                Logger.e(e.getMessage());
                throw new AssertionError(e.getMessage());
            }
        }
    }

    /**
     * Backslashes are escaped first so that the ones added later are not doubled; then quotes and
     * line breaks are escaped so the JSON fits in a single-quoted JS string. For example,
     * {"a":"it's"} becomes {\"a\":\"it\'s\"}.
     */
    private static String toJavaScript(String msg) {
        msg = msg.replace("\\", "\\\\");
        msg = msg.replace("\"", "\\\"");
        msg = msg.replace("'", "\\'");
        msg = msg.replace("\n", "\\n");
        msg = msg.replace("\r", "\\r");
        msg = msg.replace("\f", "\\f");
        return String.format("WebViewJavascriptBridge._handleMessageFromJava('%s');", msg);
    }

    private void loadWebViewJsBridge() {
        if (localScript == null) {
            InputStream in = mWeb.getContext().getResources().openRawResource(R.raw.webviewjavascriptbridge);
            try {
                // The \A delimiter makes the whole stream a single token. An empty resource leaves
                // localScript null, so the resource is read again on the next call.
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                if (scanner.hasNext()) {
                    localScript = scanner.next();
                }
            } finally {
                Utils.close(in);
            }
        }
        mWeb.evaluateJavascript(localScript);
    }
}
