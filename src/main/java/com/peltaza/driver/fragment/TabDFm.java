/*
 * Shows the driver's orders in one pull-to-refresh list with two tabs, in-progress and finished,
 * and fetches them page by page over HTTP. datetype records the active tab and decides whether
 * refresh gestures go to initdata with page or to initdatadone with pagedone. onClick and onResume
 * reset the counter to 1 and reload. Each success response either replaces listall on page 1 or
 * appends to it, and both the row click and the adapter's call listener read orders from listall
 * by position. ButterKnife binds the views in onCreateView and releases them in onDestroyView, so
 * callbacks check lvOrderInfo for null first.
 */
package com.peltaza.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.activity.OrderInfoActivity;
import com.peltaza.driver.adapter.OrderInfoAdapter;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.task.NetworkService;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Orders;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TabDFm extends Fragment implements View.OnClickListener {


    @Bind(R.id.tv_order_info_background_done)
    TextView tvOrderInfoBackgroundDone;
    @Bind(R.id.ll_order_doing)
    LinearLayout llOrderDoing;
    @Bind(R.id.tv_order_info_background_doing)
    TextView tvOrderInfoBackgroundDoing;
    @Bind(R.id.ll_order_done)
    LinearLayout llOrderDone;
    @Bind(R.id.lv_order_info)
    PullToRefreshListView lvOrderInfo;

    private Context context;
    private NetworkService<ArrayList<Orders>> service;
    /**
     * page and pagedone are 1-based page numbers kept apart, so each tab has its own position.
     * page_size is sent with every request. datetype is 1 for in-progress and 2 for finished, and
     * with any other value both refresh handlers do nothing.
     */
    private int page = 1, pagedone = 1, page_size = 10, datetype = 1;
    /**
     * list holds only the most recently received page. listall accumulates every page loaded since
     * the last page-1 response, and row clicks and calls index into it.
     */
    private ArrayList<Orders> list, listall;
    private OrderInfoAdapter adapter;
    @Bind(R.id.iv_order_info_title_doing)
    ImageView ivOrderInfoTitleDoing;
    @Bind(R.id.tv_order_info_title_doing)
    TextView tvOrderInfoTitleDoing;
    @Bind(R.id.iv_order_info_title_done)
    ImageView ivOrderInfoTitleDone;
    @Bind(R.id.tv_order_info_title_done)
    TextView tvOrderInfoTitleDone;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.tab_d, container, false);
            // Binding must come before initview, which dereferences the bound fields. context is
            // also set first because the request and intent code inside initview's listeners uses
            // it.
            ButterKnife.bind(this, view);
            context = getActivity();
            initview(view);



        return view;
    }

    /**
     * Marks the in-progress tab as selected, wires both list gestures and the row click, and
     * creates empty list and listall so the first response can clear or append safely.
     */
    private void initview(View view) {

        llOrderDoing.setOnClickListener(this);
        llOrderDone.setOnClickListener(this);
        tvOrderInfoTitleDoing.setTextColor(getResources().getColor(R.color.green));
        tvOrderInfoTitleDone.setTextColor(getResources().getColor(R.color.black));
        tvOrderInfoBackgroundDoing.setVisibility(View.VISIBLE);
        tvOrderInfoBackgroundDone.setVisibility(View.GONE);
        list = new ArrayList<Orders>();
        listall = new ArrayList<Orders>();
        // BOTH allows pull-down, which reloads page 1, and pull-up, which fetches the next page. A
        // later empty page narrows this to pull-down only.
        lvOrderInfo.setMode(PullToRefreshBase.Mode.BOTH);
        // The tv_empty view is shown in place of the list whenever the adapter has no rows.
        lvOrderInfo.setEmptyView(view.findViewById(R.id.tv_empty));
        lvOrderInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                if (datetype == 1) {
                    page = 1;
                    initdata();
                } else if (datetype == 2) {
                    pagedone = 1;
                    initdatadone();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if (datetype == 1) {
                    // The counter advances before the request. On failure the callbacks step it
                    // back: page 3 becomes 4, the call fails, page returns to 3, and the next
                    // pull-up asks for 4 again.
                    page++;
                    initdata();
                } else if (datetype == 2) {
                    pagedone++;
                    initdatadone();
                }
            }
        });
        lvOrderInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context,
                        OrderInfoActivity.class);
                // position is offset by the pull-to-refresh header
                intent.putExtra("id", listall.get(position-1).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The first load happens here, because onCreateView only sets up views. Each return to the
     * foreground switches back to the in-progress tab and reloads its first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        datetype = 1;
        page = 1;
        initdata();
        // Repeats initview's highlight setup, because onClick may have left the finished tab
        // highlighted.
        tvOrderInfoTitleDoing.setTextColor(getResources().getColor(R.color.green));
        tvOrderInfoTitleDone.setTextColor(getResources().getColor(R.color.black));
        tvOrderInfoBackgroundDoing.setVisibility(View.VISIBLE);
        tvOrderInfoBackgroundDone.setVisibility(View.GONE);

    }

    /**
     * Posts the stored token, page and page_size to the started-orders endpoint and handles the
     * reply asynchronously. The handler reads the page field when the reply arrives, not the value
     * it had when the request was sent.
     */
    private void initdata() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("page", page);
        params.put("page_size", page_size);
        String url = "https://dev.api.example/index.php/driverApi/goodsOrder/getDriverStartedOrders";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
                if (lvOrderInfo == null) {
                    return; // 页面已离开, 视图已解绑
                }
                // new String(byte[]) decodes with the platform default charset.
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String msg = object.getString("message");
                    // Only code 100 counts as success; its orders field is parsed by Gson into a
                    // list of Orders. Any other code shows the server's message instead.
                    if (code == 100) {
                        String orders = object.getString("orders");
                        Gson gson = new Gson();
                        list = gson.fromJson(orders, new TypeToken<ArrayList<Orders>>() {
                        }.getType());
                        // Page 1 replaces everything: listall is refilled and a new adapter is
                        // installed. The mode is restored to BOTH in case an earlier empty page
                        // had limited it to pull-down.
                        if(page == 1){
                            lvOrderInfo.onRefreshComplete();
                            lvOrderInfo.setMode(PullToRefreshBase.Mode.BOTH);
                            listall.clear();
                            listall.addAll(list);
                            adapter = new OrderInfoAdapter(list, mylistener, context);
                            lvOrderInfo.setAdapter(adapter);
                        }else{
                            lvOrderInfo.onRefreshComplete();
                            // An empty later page marks the end. Pull-up stays disabled until a
                            // page-1 response sets BOTH again, and page keeps its advanced value
                            // until the next pull-down resets it to 1.
                            if (list.size() < 1) {
                                ToastUtil.show(context, "没有更多了");
                                lvOrderInfo.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                                lvOrderInfo.onRefreshComplete();
                            } else {
                                // Appends the new page and passes the whole accumulated list to
                                // the adapter.
                                listall.addAll(list);
                                adapter.notifyList(listall);
                            }
                        }
                    }else {
                        ToastUtil.show(context, msg);
                        lvOrderInfo.onRefreshComplete();
                        if (page > 1) {
                            page--; // 这一页没取到, 下次上拉再取
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network or HTTP error ends the spinner and undoes a pull-up's increment. Page 1 is
            // never decremented, so a failed reload stays at 1.
            @Override
            public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {

                error.printStackTrace();
                if (lvOrderInfo == null) {
                    return;
                }
                lvOrderInfo.onRefreshComplete();
                if (page > 1) {
                    page--; // 这一页没取到, 下次上拉再取
                }
            }
        });
    }

    /**
     * Follows the same flow as initdata, but against the finished-orders endpoint and with
     * pagedone. Both loaders share list, listall and adapter, so whichever tab received page 1
     * last owns the displayed rows.
     */
    private void initdatadone() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("page", pagedone);
        params.put("page_size", page_size);
        String url = "https://dev.api.example/index.php/driverApi/goodsOrder/getDriverFinishedOrders";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
                if (lvOrderInfo == null) {
                    return; // 页面已离开, 视图已解绑
                }
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String msg = object.getString("message");
                    if (code == 100) {
                        String orders = object.getString("orders");
                        Gson gson = new Gson();
                        list = gson.fromJson(orders, new TypeToken<ArrayList<Orders>>() {
                        }.getType());
                        if(pagedone == 1){
                            lvOrderInfo.onRefreshComplete();
                            lvOrderInfo.setMode(PullToRefreshBase.Mode.BOTH);
                            listall.clear();
                            listall.addAll(list);
                            adapter = new OrderInfoAdapter(list, mylistener, context);
                            lvOrderInfo.setAdapter(adapter);
                        }else{
                            lvOrderInfo.onRefreshComplete();
                            if (list.size() < 1) {
                                ToastUtil.show(context, "没有更多了");
                                lvOrderInfo.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                                lvOrderInfo.onRefreshComplete();
                            } else {
                                listall.addAll(list);
                                adapter.notifyList(listall);
                            }
                        }
                    }else {
                        ToastUtil.show(context, msg);
                        lvOrderInfo.onRefreshComplete();
                        if (pagedone > 1) {
                            pagedone--; // 这一页没取到, 下次上拉再取
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {

                error.printStackTrace();
                if (lvOrderInfo == null) {
                    return;
                }
                lvOrderInfo.onRefreshComplete();
                if (pagedone > 1) {
                    pagedone--; // 这一页没取到, 下次上拉再取
                }
            }
        });
    }

    /**
     * unbind nulls the view fields. The lvOrderInfo checks in the HTTP callbacks rely on this when
     * a reply arrives after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(final View v) {
        // Sets datetype before loading so that later pull gestures reach the matching loader, and
        // swaps the green highlight and background views. It reloads the chosen tab from page 1
        // even when that tab was already selected.
        switch (v.getId()){
            case R.id.ll_order_doing:
                datetype = 1;
                tvOrderInfoTitleDoing.setTextColor(getResources().getColor(R.color.green));
                tvOrderInfoTitleDone.setTextColor(getResources().getColor(R.color.black));
                tvOrderInfoBackgroundDoing.setVisibility(View.VISIBLE);
                tvOrderInfoBackgroundDone.setVisibility(View.GONE);
                page = 1;
                initdata();
                break;
            case R.id.ll_order_done:
                datetype = 2;
                tvOrderInfoTitleDoing.setTextColor(getResources().getColor(R.color.black));
                tvOrderInfoTitleDone.setTextColor(getResources().getColor(R.color.green));
                tvOrderInfoBackgroundDone.setVisibility(View.VISIBLE);
                tvOrderInfoBackgroundDoing.setVisibility(View.GONE);
                pagedone = 1;
                initdatadone();
                break;
        }

    }

    /**
     * Passed to each OrderInfoAdapter. The adapter reports a row position, and this starts an
     * ACTION_CALL intent to that order's mobile number. It indexes listall directly, without the
     * header offset used by the item click.
     */
    private OnClickListener mylistener = new OnClickListener() {
        @Override
        public void OnClickListener(int position) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listall.get(position).getMobile()));
            startActivity(intent);
        }
    };
}
