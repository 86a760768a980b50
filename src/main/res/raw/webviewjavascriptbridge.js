// Page side of the bridge that web/JsBridge.java speaks. Java injects this file on every page
// start and finish, so it defines the bridge only once per page.
// Java -> page: WebViewJavascriptBridge._handleMessageFromJava(json), where json is
//   {handlerName, data?, callbackId?} (a call) or {responseId, responseData} (a reply).
// Page -> Java: _WebViewJavascriptBridge._handleMessageFromJs(data, responseId, responseData,
//   callbackId, handlerName); a null handlerName goes to Java's default handler.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var defaultHandler = null;
    var uniqueId = 1;

    // Java receives Strings only: objects are sent as JSON, absent values as null.
    function str(value) {
        if (value === undefined || value === null) {
            return null;
        }
        return typeof value === 'string' ? value : JSON.stringify(value);
    }

    function toJava(data, responseId, responseData, callbackId, handlerName) {
        window._WebViewJavascriptBridge._handleMessageFromJs(str(data), str(responseId),
            str(responseData), str(callbackId), str(handlerName));
    }

    function send(data, responseCallback) {
        callHandler(null, data, responseCallback);
    }

    function callHandler(handlerName, data, responseCallback) {
        var callbackId = null;
        if (responseCallback) {
            callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = responseCallback;
        }
        toJava(data, null, null, callbackId, handlerName);
    }

    function _handleMessageFromJava(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            if (callback) {
                delete callbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
        if (!handler) {
            return;
        }
        var responseCallback = function () {};
        if (message.callbackId) {
            var callbackId = message.callbackId;
            responseCallback = function (responseData) {
                toJava(null, callbackId, responseData, null, null);
            };
        }
        handler(message.data, responseCallback);
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            defaultHandler = handler;
        },
        registerHandler: function (handlerName, handler) {
            handlers[handlerName] = handler;
        },
        callHandler: callHandler,
        send: send,
        _handleMessageFromJava: _handleMessageFromJava
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
