/*
 * Sends one GET or POST request with a fixed timeout and turns the JSON reply into a
 * NetworkListener call: onReceiveResult with the parsed object, or onFailure with a code and a
 * user-facing message. Callers must configure the instance before submitting. configContext is
 * needed because send checks connectivity and builds the request with that context, configJsonKey
 * names the field holding the payload, and configAnalyze supplies the parser that produces T.
 * Early errors are reported by send, transport failures go through failureResult, and replies go
 * through handleBaseResult, which sorts them by their code field.
 */
package com.peltaza.driver.task;

import android.content.Context;
import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.Parser.JsonObjectParserInterface;
import com.peltaza.driver.R;
import com.peltaza.driver.util.NetUtil;
import com.peltaza.driver.util.StringUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkService<T> {

    //连接超时
    public static final int TIMEOUT = 10000;
    /**
     * Code passed to onFailure for local, transport and parsing errors that carry no server
     * status.
     */
    public static final int ERROR_CODO = -1;

    private static final String NETWORKDATA_MSG = "服务器错误";
    private static final String NETLOG_MSG = "验证失败，请重新登陆";
    private static final String ERRORURL_MSG = "URL错误";
    private static final String ERRORJSON_MSG = "数据解析错误";

    /**
     * Collects the handle of each request this instance starts, so cancelRequestAll can reach the
     * ones still running.
     */
    private List<RequestHandle> requestHandles = new ArrayList<RequestHandle>();
    private AsyncHttpClient client;
    // 默认解析对象
    private JsonObjectParserInterface jsonParser = null;

    private Context mContext;

    private String mkey;
    private boolean needValidate = true;

    private MProgressDialog pd;
    private String actionName;

    private NetworkListener<T> listener;

    public interface NetworkListener<T> {
        void onReceiveResult(T objResult, String message);

        void onFailure(int errorCode, String message);

    }

    public NetworkService(String actionName, NetworkListener<T> listener) {
        this.actionName = actionName;
        this.listener = listener;
    }


    //设置网络请求时是否显示加载框
    public void configNeedValidate(boolean b) {
        needValidate = b;
    }

    //设置解析对象
    public void configAnalyze(JsonObjectParserInterface jsonParser) {
        this.jsonParser = jsonParser;
    }

    //设置网络请求上下文
    public void configContext(Context context) {
        mContext = context;
    }

    //设置解析key
    public void configJsonKey(String key) {
        this.mkey = key;
    }

    //Post 请求
    public void postSubmit(String url, RequestParams params) {
        // send picks the method only from whether params is null, so postSubmit(url, null) is sent
        // as a GET.
        send(url, params);
    }

    //Get请求
    public void getSubmit(String url) {
        send(url, null);
    }

    //执行网络请求获取的结果是字符串json的时候使用
    public void getObjectFromString(String result) {
        // Runs an already fetched JSON string through the same code and field handling as a
        // network reply.
        handleBaseResult(result);
    }

    /**
     * 网络请求通用获取数据方法
     */
    private void send(String url, RequestParams params) {

        // A missing network is reported before the URL check, with ERROR_CODO and a string
        // resource; a null URL gives code 0. In both cases no dialog is built and nothing is sent.
        if (!NetUtil.isNetworkConnected(mContext)) {
            handleErrorResult(ERROR_CODO, mContext.getString(R.string.data_load_fail));
            return;
        }
        if (url == null) {
            handleErrorResult(0, ERRORURL_MSG);
            return;
        }

        if (needValidate) {
            showDialog("加载中...");
        }
        // A new client is created for every request and replaces the field that the success
        // callbacks pass to saveCookie.
        client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
        client.setResponseTimeout(TIMEOUT);

        if (StringUtil.isEmpty(actionName)) {
        }

        RequestHandle rh;
        if (params == null) {
            rh = client.get(mContext, url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (!StringUtil.isEmpty(actionName)) {
                        saveCookie(client);
                    }
                    handleBaseResult(new String(responseBody));
                }

                @Override
                public void onFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {

                    failureResult(code, error);
                }

                @Override
                public void onFinish() {
                    // onFinish runs after either success or failure, so the dialog is dismissed on
                    // both paths.
                    dismissDialog();
                }

            });
        } else {
            rh = client.post(mContext, url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (!StringUtil.isEmpty(actionName)) {
                        saveCookie(client);
                    }
                    handleBaseResult(new String(responseBody));
                }

                @Override
                public void onFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {

                    failureResult(code, error);
                }

                @Override
                public void onFinish() {
                    dismissDialog();

                }
            });
        }
        requestHandles.add(rh);
    }

    //网络请求错误结果方法
    private void failureResult(int code, Throwable error) {
        String errorMsg;
        // Timeouts are tested first because SocketTimeoutException is itself an IOException and
        // would otherwise get the IO message. Every case, 20003 and 404 included, reaches the
        // listener as ERROR_CODO.
        if (error instanceof TimeoutException) {
            errorMsg = "请求超时";
        } else if (error instanceof SocketTimeoutException) {
            errorMsg = "连接超时";
        } else if (code == 20003) {
            errorMsg = "请重新登陆";
        } else if (code == 404) {
            errorMsg = "连接地址未找到，请联系管理员检查服务是否启动!";
        } else if (error instanceof IOException) {
            errorMsg = "IO异常,请检查主机IP是否正确!";
        } else {
            errorMsg = "未知错误";
        }
        handleErrorResult(ERROR_CODO, errorMsg);
    }

    /**
     * 失败 和成功通用的返回字符串结果处理方法
     */
    private void handleBaseResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int resultCode = object.getInt("code");
            //成功处理状态码为100
            if (resultCode == 100) {
                // For code 100 the payload is read as text from the configured key. For example,
                // {"code":100,"message":"ok","data":{"id":1}} with key "data" hands {"id":1} to
                // the parser. A missing message or key, or a parser exception, ends in
                // ERRORJSON_MSG.
                try {
                    String msg = object.getString("message");
                    String data = object.getString(mkey);
                    handleResultBody(data, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleErrorResult(ERROR_CODO, ERRORJSON_MSG);
                }
            } else {
                if (object.getInt("code") == 100) {
                    handleErrorResult(ERROR_CODO, NETWORKDATA_MSG);
                    return;
                }
                // Code 20003 keeps its code and gets the re-login message. Below 1000, for example
                // 404, the reported code is read from a status field. From 1000 up, a results
                // field supplies the message and status supplies the code, and an empty results is
                // replaced by the server error text. A missing status field throws and yields
                // ERRORJSON_MSG.
                try {
                    int status = object.getInt("code");
                    if (status == 20003) {
                        handleErrorResult(20003, NETLOG_MSG);
                    } else if (status < 1000) {
                        handleErrorResult(object.getInt("status"), NETWORKDATA_MSG);
                    } else if (object.has("results")) {
                        String msg = object.getString("results");
                        int code = object.getInt("status");
                        if (StringUtil.isEmpty(msg)) {
                            msg = NETWORKDATA_MSG;
                        }
                        handleErrorResult(code, msg);
                    } else {
                        handleErrorResult(ERROR_CODO, NETWORKDATA_MSG);
                    }

                } catch (JSONException e) {
                    handleErrorResult(ERROR_CODO, ERRORJSON_MSG);
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON object, or that lacks an integer code, lands here.
            e.printStackTrace();
            handleErrorResult(ERROR_CODO, ERRORJSON_MSG);
        }
    }


    // 处理正确的result包括body部分
    private void handleResultBody(String result, String msg) throws Exception {
        // With no listener or no parser, the result is not passed on. The cast to T is unchecked,
        // so a parser returning another type only fails where the caller uses objResult.
        if (null != listener && null != jsonParser) {
            listener.onReceiveResult((T) jsonParser.parse(result), msg);
        }
    }

    // 处理错误的信息
    private void handleErrorResult(int code, String message) {
        if (null != listener) {
            listener.onFailure(code, message);
        }
    }

    // 读取Cookie
    private void saveCookie(AsyncHttpClient client) {
        List<Cookie> cookies = ((DefaultHttpClient) client.getHttpClient()).getCookieStore().getCookies();
        String cookieUse = null;
        // Each pass overwrites cookieUse, so it ends as name=value of the last cookie in the
        // store, or stays null when the store is empty.
        for (Cookie cookie : cookies) {
            cookieUse = cookie.getName() + "=" + cookie.getValue();
        }

        if (!StringUtil.isEmpty(cookieUse)) {
        }
    }

    // 显示加载框
    private void showDialog(String message) {
        // Builds the dialog with the message and a cancel listener that dismisses it. Each request
        // replaces pd with a new dialog, and dismissDialog acts on the latest one.
        pd = new MProgressDialog(mContext);
        pd.setMessage(message);
        pd.setCancleListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
            }
        });
    }

    // 关闭加载框
    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    // 取消所有未完成的网络请求
    private void cancelRequestAll() {
        for (RequestHandle rh : requestHandles) {
            // Only handles that are neither cancelled nor finished are cancelled, and passing true
            // asks to interrupt a running request.
            if (!rh.isCancelled() && !rh.isFinished()) {
                rh.cancel(true);
            }
        }
    }
}
