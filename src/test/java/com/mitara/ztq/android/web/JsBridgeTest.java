/*
 * Tests `JsBridge` against `PageStub`, an `IWebView` that records each evaluated script in
 * `scripts`, while the handlers log their calls in `handled`. Page messages are simulated with
 * `_handleMessageFromJs`; its five arguments are used here as data, the id of a Java call being
 * answered, that answer's data, the page's callback id and the handler name. `sentToPage` unquotes
 * each recorded script into the JSON message the page would receive. The tests cover replies,
 * missing callback ids and unknown handlers, calls started from Java, the hop to the main thread,
 * and script injection on page load.
 */
package com.mitara.ztq.android.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge's message rules: what a page call carries, which handler it reaches, and the exact
 * script the Java side evaluates to answer or to call the page (decoded here as JavaScript would
 * read its single-quoted string).
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /**
     * Every script the bridge asked the page to evaluate, in order.
     */
    private final List<String> scripts = new ArrayList<>();
    /**
     * Each handler call as "name:data"; echo also appends whether it ran on the main looper.
     */
    private final List<String> handled = new ArrayList<>();
    private JsBridge bridge;

    @Before
    public void setUp() {
        // The default handler receives messages that name no handler.
        bridge = new JsBridge(new PageStub(), new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                handled.add("default:" + data);
                callback.callback("from default");
            }
        });
        bridge.registerHandler("echo", new JsBridge.JBHandler() {
            @Override
            public void handle(String data, JsBridge.Callback callback) {
                // Records the thread check, so tests can see which looper ran the handler.
                handled.add("echo:" + data + ":" + (Looper.myLooper() == Looper.getMainLooper()));
                callback.callback(data);
            }
        });
    }

    @Test
    public void pageCallIsAnsweredUnderItsCallbackIdWithTheDataIntact() {
        // The data holds quotes, a backslash, non-ASCII text and raw line breaks, which the reply
        // script must escape. `sentToPage` fails on any quote or line break left raw.
        String data = "{\"title\":\"it's \\\"新\\\" \\\\ ok\"}\nline2\r\f";
        // A page call to echo with a callback id.
        bridge._handleMessageFromJs(data, null, null, "js_cb_7_1", "echo");
        assertEquals(1, scripts.size());
        JsonObject reply = sentToPage(scripts.get(0));
        assertEquals("js_cb_7_1", reply.get("responseId").getAsString());
        assertEquals(data, reply.get("responseData").getAsString());
        // A reply carries `responseId` and `responseData` but no `handlerName`.
        assertFalse(reply.has("handlerName"));
    }

    @Test
    public void callsWithoutCallbackIdOrToUnknownHandlersGetNoReply() {
        // Without a callback id the handler runs but nothing is sent back. An unknown handler name
        // runs no handler at all, not even the default, and sends no reply.
        bridge._handleMessageFromJs("a", null, null, null, "echo");
        bridge._handleMessageFromJs("b", null, null, "js_cb_2", "noSuchHandler");
        assertEquals("[echo:a:true]", handled.toString());
        assertTrue(scripts.isEmpty());

        // A call without a handler name goes to the default handler.
        bridge._handleMessageFromJs("c", null, null, "js_cb_3", null);
        // A missing handler name reaches the default handler, whose answer goes back as a reply.
        assertEquals("default:c", handled.get(1));
        assertEquals("from default", sentToPage(scripts.get(0)).get("responseData").getAsString());
    }

    @Test
    public void javaCallCarriesNameDataAndCallbackIdAndItsReplyIsDeliveredOnce() {
        final List<String> replies = new ArrayList<>();
        // A call from Java with empty data and a callback.
        bridge.callHandler("refreshData", "", new JsBridge.Callback() {
            @Override
            public void callback(String data) {
                replies.add(data);
            }
        });
        JsonObject call = sentToPage(scripts.get(0));
        assertEquals("refreshData", call.get("handlerName").getAsString());
        assertEquals("", call.get("data").getAsString());
        // The bridge generates this id; the page answers by passing it back as the second
        // argument.
        String id = call.get("callbackId").getAsString();

        // The second answer with the same id is dropped, so the callback fires exactly once.
        bridge._handleMessageFromJs(null, id, "done", null, null);
        bridge._handleMessageFromJs(null, id, "again", null, null);
        assertEquals("[done]", replies.toString());

        // Without data and callback the message names the handler only.
        bridge.callHandler("ping");
        // With no data and no callback the message holds one key, `handlerName`.
        JsonObject bare = sentToPage(scripts.get(1));
        assertEquals(1, bare.size());
        assertEquals("ping", bare.get("handlerName").getAsString());
    }

    @Test
    public void callFromTheWebViewThreadIsHandledOnTheMainThread() throws Exception {
        // The call arrives on another thread. After `join` nothing has been handled, so the bridge
        // posts it rather than running it on the caller's thread.
        Thread js = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge._handleMessageFromJs("x", null, null, "js_cb_9", "echo");
            }
        });
        js.start();
        js.join();
        assertTrue(handled.isEmpty());
        // Once the main looper idles, the handler has run on it and the reply went out under
        // `js_cb_9`.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[echo:x:true]", handled.toString());
        assertEquals("js_cb_9", sentToPage(scripts.get(0)).get("responseId").getAsString());
    }

    @Test
    public void pageStartAndFinishInjectTheBridgeScript() throws Exception {
        // Page start and page finish each evaluate the raw bridge script once.
        bridge.onPageStarted("http://127.0.0.1/h5/act.html", null);
        bridge.onPageFinished("http://127.0.0.1/h5/act.html");
        InputStream in = RuntimeEnvironment.getApplication().getResources()
                .openRawResource(com.mitara.ztq.android.R.raw.webviewjavascriptbridge);
        // The `\A` delimiter makes the scanner return the whole stream as one token.
        String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertEquals(2, scripts.size());
        assertEquals(script, scripts.get(0));
        assertEquals(script, scripts.get(1));
        // The page side defines what the Java side calls, under the names Java uses.
        assertTrue(script.contains("_handleMessageFromJava: _handleMessageFromJava"));
        // `JS_INTERFACE_NAME` must match the name the script uses to reach `_handleMessageFromJs`.
        assertTrue(script.contains("window." + JsBridge.JS_INTERFACE_NAME + "._handleMessageFromJs("));
    }

    /** The message a script evaluated by JsBridge hands to the page, unquoted as JavaScript would. */
    private static JsonObject sentToPage(String script) {
        // The script must be exactly one call with a single-quoted argument; the text between the
        // quotes is the literal.
        String head = "WebViewJavascriptBridge._handleMessageFromJava('";
        assertTrue(script, script.startsWith(head) && script.endsWith("');"));
        String literal = script.substring(head.length(), script.length() - 3);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            // A raw single quote would end the JavaScript string early, and a raw line break is
            // not allowed inside a JavaScript string literal.
            assertTrue("unescaped quote or line break in " + literal, c != '\'' && c != '\n' && c != '\r');
            if (c == '\\') {
                // After a backslash, n, r and f become control characters and any other character
                // is kept as is. For example, a backslash before a quote yields the quote, and two
                // backslashes yield one.
                c = literal.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 'f' ? '\f' : c;
            }
            s.append(c);
        }
        // The unescaped text must parse as a JSON object, which the tests then read by key.
        return JsonParser.parseString(s.toString()).getAsJsonObject();
    }

    /** The page: records each script the bridge evaluates. */
    private class PageStub implements IWebView {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public int getHitTestType() {
            return 0;
        }

        @Override
        public void evaluateJavascript(String script) {
            // The only stub method with behaviour: it records each script for the tests to decode.
            scripts.add(script);
        }

        @Override
        public void onCreateWebView() {
        }

        @Override
        public void onDestroyWebView() {
        }

        @Override
        public void addJavascriptInterface(Object object, String name) {
        }

        @Override
        public void removeJavascriptInterface(String name) {
        }

        @Override
        public void addPageLoadListener(PageLoadListener listener) {
        }

        @Override
        public void loadUrl(String url) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }
    }
}
