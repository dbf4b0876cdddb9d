/*
 * Turns raw HTTP callbacks into typed results. The shared HttpCallback returned by getCallback
 * logs each response and maps failure codes to numeric errors. Otherwise it parses the body into
 * responseClass with JsonUtils and hands the object to the subclass's AdvancedResponseHandler.
 * Subclasses must set responseClass and supply getResponseHandler before the response arrives.
 */
package com.melsario.JAGatherAd.base.http.base;

import mediation.sdk.core.internal.common.Logger;
import mediation.sdk.core.internal.net.request.BaseRequest;
import mediation.sdk.core.internal.net.request.HttpCallback;
import mediation.sdk.core.internal.net.request.JsonUtils;

public abstract class HttpAdvancedRequest<T> extends BaseRequest {
    /**
     * This is the target type for JsonUtils.fromJson, and the subclass must set it because T alone
     * is erased and cannot be parsed into.
     */
    public Class<T> responseClass;

    public HttpCallback httpCallback = new HttpCallback() {
        @Override
        public void onResponse(int code, String content) {
            Logger.d("httpResponse,", "===========================================");
            Logger.d("httpResponse,", "url:" + getUrl());
            Logger.d("httpResponse,", "code:" + code + ", msg:" + content);
            Logger.d("httpResponse,", "===========================================");

            // Codes 0 and -1 both report 100000, and codes above 300 report 100102. Every other
            // code, including 300 itself, goes to parsing. For example, 404 gives 100102 and 200
            // is parsed.
            if (code == 0) {
                getResponseHandler().onRequestFailure(100000, content);
            } else if (code == -1) {
                getResponseHandler().onRequestFailure(100000, content);
            } else if (code > 300) {
                getResponseHandler().onRequestFailure(100102, content);
            } else {
                try {
                    T response = JsonUtils.fromJson(content, responseClass);
                    // A null parse result and a thrown parse exception both report 100104 with the
                    // raw body.
                    if (response == null) {
                        getResponseHandler().onRequestFailure(100104, content);
                        Logger.e("httpResponse,", "HTTP\u54cd\u5e94\u89e3\u6790\u9519\u8bef!");
                    } else {
                        // Exceptions thrown by the success handler are logged here, so they
                        // never reach the outer catch and are not turned into a 100104 failure.
                        try {
                            getResponseHandler().onRequestSuccess(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e("httpResponse,", String.valueOf(e));
                        }
                    }
                } catch (Exception e) {
                    //集合解析错误
                    e.printStackTrace();
                    Logger.e("httpResponse,", e.getMessage());
                    getResponseHandler().onRequestFailure(100104, content);
                }
            }
        }
    };


    @Override
    public HttpCallback getCallback() {
        return httpCallback;
    }

    public abstract AdvancedResponseHandler getResponseHandler();


    public interface AdvancedResponseHandler<T> {

        /****
         * 用于实现请求成功时的响应
         * @param response content 请求返回的字符串集合
         */
        void onRequestSuccess(T response);

        /**
         * 错误回调
         */
        void onRequestFailure(int code, String msg);
    }
}
