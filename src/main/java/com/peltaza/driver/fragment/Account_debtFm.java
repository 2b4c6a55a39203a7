/*
 * Shows the driver's outstanding bills in a pull-to-refresh list and lets the driver record a
 * payment against one of them. onViewCreated starts initdate, which posts the stored access token
 * to the arrears endpoint. On code 100 it turns the "arrears" JSON array into the shared list and
 * builds a new adapter wired to mylistener. A row click from the adapter builds a popup with an
 * amount field, and confirming posts that amount to the receivables endpoint. On code 100 the
 * row's arrears is lowered locally and the adapter refreshed; the list, adapter, popup, amount
 * field and dialog are fields shared across these callbacks.
 */
package com.peltaza.driver.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.AccountDebtAdapter;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Debt;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class Account_debtFm extends Fragment {
    private Context context;
    private AccountDebtAdapter adapter;
    @Bind(R.id.lv_account_debts)
    PullToRefreshListView lvAccountDebts;
    /**
     * Created only in showDialog, so dismissDialog guards against null in case showDialog has not
     * run yet.
     */
    private MProgressDialog pd;
    /**
     * Amount field of the most recently built popup; it is read when the confirm button is pressed
     * and read again inside the response handler to compute the new balance.
     */
    EditText number;
    /**
     * Null until the first successful load; adapter rows and popup positions index into this same
     * list, and each reload replaces it together with the adapter.
     */
    private ArrayList<Debt> list;
    private PopupWindow popWindowDebt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_account_debt, container, false);
        context = getActivity();
       ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initdate(0);
    }

    /**
     * A month of 0 or less sends no month parameter, so the request carries only the token;
     * onViewCreated always passes 0.
     */
    public void initdate(int month) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        if (month > 0) {
            params.put("month", month);
        }
        String url = "https://dev.api.example/index.php/driverApi/bill/getBillArrears";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response may arrive after onDestroyView has unbound lvAccountDebts;
                // getView() is null then, and returning here avoids touching the cleared field.
                if (getView() == null) {
                    return;
                }
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Read before the code check, so a response without an "arrears" string throws
                    // JSONException and the list stays as it was.
                    String arrears = object.getString("arrears");
                    if (code == 100) {
                        Gson gson = new Gson();
                        list = gson.fromJson(arrears, new TypeToken<ArrayList<Debt>>() {}.getType());
                        // A fresh adapter is built on each load, so its click callbacks report
                        // positions into the list just parsed.
                        adapter = new AccountDebtAdapter(list, mylistener, context);
                        lvAccountDebts.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                ToastUtil.show(context, "请求失败，请稍后重试");
            }
        });
    }

    public interface initdate {

    }


    /**
     * Called by the adapter with a row position; the popup is rebuilt on every click, so number
     * and popWindowDebt always refer to the one currently shown.
     */
    private OnClickListener mylistener = new OnClickListener() {
        @Override
        public void OnClickListener(int position) {
            initStartPopuptWindow(position);
            popWindowDebt.showAtLocation(lvAccountDebts, Gravity.CENTER, 0, 0);
        }
    };

    private void initStartPopuptWindow(final int position) {
        // 获取自定义布局文件pop_account_debt.xml的视图
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.pop_account_debt, null, false);
        // Width is four fifths of AppManager.getwith(context), with the integer division done
        // first: 1080 gives 1080 / 5 = 216, and 216 times 4 = 864. The last argument makes the
        // popup focusable so the amount field can take input.
        popWindowDebt = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindowDebt.setAnimationStyle(R.style.AnimationFade);
        // 控制popupwindow点击屏幕其他地方消失
        popWindowDebt.setOutsideTouchable(true);
        // On older platform versions a PopupWindow closes on outside touches only when it has a
        // background, so an empty drawable is set.
        popWindowDebt.setBackgroundDrawable(new BitmapDrawable());
        ImageView cancle = (ImageView) popupWindow_view
                .findViewById(R.id.iv_pop_debt_cancle);
        number = (EditText) popupWindow_view.findViewById(R.id.et_pop_debt_number);
        Button sure = (Button) popupWindow_view.findViewById(R.id.btn_pop_debt_sure);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowDebt.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty; in that case no request is sent and the
                // popup stays open.
                if (StringUtil.isEmpty(number.getText().toString().trim())) {
                    ToastUtil.show(context, "请输入金额");
                } else {
                    showDialog();
                    // position was captured when the row was clicked and indexes list as it stood
                    // at that time.
                    String id = list.get(position).getDriver_bill_id();
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("driver_bill_id", id);
                    params.put("receivables_money", number.getText().toString().trim());
                    String url = "https://dev.api.example/index.php/driverApi/bill/addReceivables";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            LogUtil.d(result);
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 100) {
                                    popWindowDebt.dismiss();
                                    // The new balance is the row's arrears minus the entered
                                    // amount, computed in BigDecimal so the decimal scale is kept:
                                    // "500.00" minus "120.5" gives "379.50". Only the local copy
                                    // changes; the list is not reloaded from the server.
                                    BigDecimal money = new BigDecimal(list.get(position).getArrears_money()).subtract(new BigDecimal(number.getText().toString().trim()));
                                    list.get(position).setArrears_money(String.valueOf(money));
                                    adapter.notifyList(list);
                                }
                                // The dialog is closed and the server's message shown whatever the
                                // code, so a non-100 result is still reported to the driver.
                                dismissDialog();
                                String msg = object.getString("message");
                                ToastUtil.show(context, msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON still closes the dialog but shows no message.
                                dismissDialog();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            dismissDialog();
                            ToastUtil.show(context, "请求失败，请稍后重试");
                        }
                    });
                }

            }
        });
    }

    /**
     * 显示加载中的progressdialog
     */
    private void showDialog() {
        pd = new MProgressDialog(context);
        pd.setMessage("加载中...");

    }

    /**
     * 关闭progressdialog
     */
    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvAccountDebts, which is why the load callback checks getView() before using it.
        ButterKnife.unbind(this);
    }
}
