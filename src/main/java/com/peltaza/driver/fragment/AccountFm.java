/*
 * Shows the driver's single open freight bill and lets the driver create, edit, add expenses to
 * and finish it. On every onResume, initdate posts the stored token. It then either fills the
 * summary views, expense list and wave gauge from the returned bill, or opens the entry popup in
 * create mode when the server returns no bill. The entry popup and its start, end and date pickers
 * are built on demand and share origin_city_id, destination_city_id and delivery_date; the confirm
 * button in onClick sends these to the create or update endpoint according to modi_type.
 * action_type chooses which popup getCatsPopupWindow builds, and finishaccount resets it,
 * modi_type and billInfo before fetching again.
 */
package com.peltaza.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.activity.AccountAddActivity;
import com.peltaza.driver.activity.AccountPayActivity;
import com.peltaza.driver.activity.AccountProfitActivity;
import com.peltaza.driver.adapter.AccountUsedAdapter;
import com.peltaza.driver.adapter.DeliverAddrAdapter;
import com.peltaza.driver.adapter.DeliverAddrCityAdapter;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.DateUtil;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Areas;
import com.peltaza.driver.vo.BillInfo;
import com.peltaza.driver.widget.CircleFillableView;
import com.peltaza.driver.widget.CustomDatePicker;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The fragment itself handles clicks on the five bound controls and on the entry popup's confirm
 * button, all dispatched by view id in onClick.
 */
public class AccountFm extends Fragment implements View.OnClickListener {


    @Bind(R.id.ll_account_add)
    LinearLayout llAccountAdd;
    @Bind(R.id.ll_account_finish)
    LinearLayout llAccountFinish;
    @Bind(R.id.rl_accunt_pay)
    RelativeLayout rlAccuntPay;
    @Bind(R.id.ll_accunt_profit)
    RelativeLayout llAccuntProfit;
    @Bind(R.id.tv_account_start)
    TextView tvAccountStart;
    @Bind(R.id.tv_account_end)
    TextView tvAccountEnd;
    @Bind(R.id.tv_account_total)
    TextView tvAccountTotal;
    @Bind(R.id.tv_account_pay)
    TextView tvAccountPay;
    @Bind(R.id.tv_account_used)
    TextView tvAccountUsed;
    @Bind(R.id.tv_account_owner_name)
    TextView tvAccountOwnerName;
    @Bind(R.id.tv_account_profit)
    TextView tvAccountProfit;
    @Bind(R.id.lv_account_used)
    PullToRefreshListView lvAccountUsed;
    @Bind(R.id.tv_account_time_start)
    TextView tvAccountTimeStart;
    @Bind(R.id.iv_account_modify)
    ImageView ivAccountModify;
    private PopupWindow popWriteInfo;
    /**
     * Input views of the latest entry popup, reassigned on every popWriteInfo call. onClick and
     * the picker callbacks read whichever popup was built last.
     */
    private EditText ownner_name;
    private EditText total;
    private EditText pay;
    private TextView start;
    private TextView end;
    private Button sure;
    private TextView data;
    private ImageView pickdata;
    private DeliverAddrAdapter adapter_sheng;
    private DeliverAddrCityAdapter adapter_shi;
    private PopupWindow popupWindowStart;
    private PopupWindow popupWindowEnd;
    /**
     * The city ids chosen for the bill are kept as strings, this one and destination_city_id
     * alike. They are null until picked in create mode, hold the bill's ids in modify mode, hold
     * "0" for the whole-country option, and otherwise hold a city id from the area list.
     */
    private String origin_city_id;
    private Context context;
    private DatabaseUtil databaseUtil;
    /**
     * Province list parsed from the cached area JSON each time a city field is tapped; both picker
     * popups index into it by row position.
     */
    private ArrayList<Areas> listarea;
    /**
     * Province last tapped in either picker; the city column and its click listener read their
     * cities from it.
     */
    private Areas areas;
    /**
     * Chooses the popup getCatsPopupWindow builds: 1 builds the entry form, 2 the start picker and
     * 3 the end picker. It stays at 2 or 3 after a city field is tapped, so callers that want the
     * entry form set it back to 1 first.
     */
    private int action_type = 1;
    private String result;
    private String origin_province_str;
    private String origin_city_start_str;
    private String origin_city_end_str;
    private Gson gson = new Gson();
    private PopupWindow popupWindowPickdata;
    private TimePickerView pvTime;
    private CircleFillableView wave_view;
    private AccountUsedAdapter adapter;
    private int destination_province_id = 0;
    private int origin_province_id = 0;
    private String destination_city_id;
    /**
     * Expenses of the current bill. It is replaced by the list in each bill fetched by initdate
     * and read by the row click to pick the expense to open.
     */
    private List<BillInfo.ExpensesEntity> list_expend = new ArrayList<>();
    private int REQUEST_ADD = 291;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Access token read once per onCreateView. initdate sends this copy, while the create, update
     * and finish requests read the preference again.
     */
    String token;
    private MProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is captured here before anything else runs, because the popups, adapters and
        // requests all use it.
        context = getActivity();
        token = SharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        LogUtil.e(token);
        View view = inflater.inflate(R.layout.activity_account, container, false);
        ButterKnife.bind(this, view);
        // wave_view is looked up by id rather than through @Bind, so the binder neither sets nor
        // clears it.
        wave_view = (CircleFillableView) view.findViewById(R.id.wave_view);
        llAccountAdd.setOnClickListener(this);
        llAccountFinish.setOnClickListener(this);
        rlAccuntPay.setOnClickListener(this);
        llAccuntProfit.setOnClickListener(this);
        ivAccountModify.setOnClickListener(this);
        return view;
    }

    /**
     * Configures the gauge and the list after binding. With pull-to-refresh disabled, the list
     * content changes only when initdate sets its adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wave_view.setAmplitudeRatio(0.05f);
        // Border width is 9 dp converted to pixels, so at density 3.0 it is 27 px.
        wave_view.setBorderWidth(9 * getResources().getDisplayMetrics().density);
        lvAccountUsed.setMode(PullToRefreshBase.Mode.DISABLED);
        lvAccountUsed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row opens AccountAddActivity with the current bill id, read from billInfo,
                // which the fetch that filled the list also set.
                Intent intent = new Intent(context, AccountAddActivity.class);
                intent.putExtra("id", billInfo.getDirver_bill_id());
                // the pull-to-refresh header occupies position 0
                intent.putExtra("item", list_expend.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * Current open bill, or null when the server reported none or after a finish. The add, finish
     * and modify paths check or read it.
     */
    BillInfo billInfo;
    /**
     * Fetches the open bill for the token. databaseUtil is created here, so the city-name lookups
     * in the save callbacks rely on initdate having run once, which onResume ensures.
     */
    private void initdate() {
        showDialog();
        databaseUtil = new DatabaseUtil(context);
        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();
        params.put("access_token", token);
        String url = "https://api.example/index.php/driverApi/bill/getNotFinishBill";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // After onDestroyView the bound fields are null, so a response arriving after that
                // is ignored.
                if (getView() == null) {
                    return;
                }
                String result = new String(responseBody);
                LogUtil.e(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String bill_info = object.getString("bill_info");
                    // org.json's getString returns the text "null" for a JSON null, and that text
                    // is how a missing bill is recognised. The state is then reset to create mode
                    // and the entry form is shown right away.
                    if (bill_info.equals("null")) {
                        billInfo = null;
                        modi_type = 0;
                        // action_type must be 1 here so getCatsPopupWindow builds the entry form,
                        // not a city picker.
                        action_type = 1;
                        lvAccountUsed.setAdapter(null);
                        // With no bill there is nothing to edit, so the edit icon stops taking
                        // clicks.
                        ivAccountModify.setClickable(false);
                        getCatsPopupWindow();
                        popWriteInfo.showAtLocation(tvAccountEnd, Gravity.CENTER_HORIZONTAL, 0, 0);
                        dismissDialog();
                    } else {
                        ivAccountModify.setClickable(true);
                        Gson gson = new Gson();
                        billInfo = gson.fromJson(bill_info, BillInfo.class);

                        tvAccountTimeStart.setText(billInfo.getStart_time());
                        tvAccountTotal.setText(billInfo.getTotal_freight());
                        tvAccountPay.setText(billInfo.getPaid_freight());
                        tvAccountUsed.setText(billInfo.getExpenses_total_money());
                        tvAccountOwnerName.setText("货主:" + billInfo.getShipper_name());
                        tvAccountProfit.setText(String.valueOf(billInfo.getProfit()));
                        // The bill carries city ids as strings. They are parsed to int and looked
                        // up in the local city database so that names, not ids, are shown.
                        Addr addr_start = databaseUtil.querycityById(Integer.parseInt(billInfo.getOrigin_city_id()));
                        tvAccountStart.setText(addr_start.getAddr());
                        Addr addr_end = databaseUtil.querycityById(Integer.parseInt(billInfo.getDestination_city_id()));
                        tvAccountEnd.setText(addr_end.getAddr());
                        list_expend = billInfo.getExpenses();
                        adapter = new AccountUsedAdapter(list_expend, context);
                        lvAccountUsed.setAdapter(adapter);
                        // The gauge level is 110 minus the profit share in whole percent,
                        // truncated toward zero. For example, total 1000 and profit 250 give 25,
                        // so setProgress(85); a profit of 0 gives 110.
                        float total = Float.parseFloat(billInfo.getTotal_freight());
                        float profit = billInfo.getProfit();
                        int progress = (int) ((profit / total) * 100);
                        progress = 110 - progress;
                        wave_view.setProgress(progress);
                        dismissDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }

            // On failure the dialog is closed and a toast asks the driver to retry later. The
            // views and billInfo are left unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                dismissDialog();
                ToastUtil.show(context, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * The bill is reloaded each time the fragment returns to the foreground, including after the
     * activities it starts are closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initdate();
    }

    /**
     * 获得弹窗
     */
    private void getCatsPopupWindow() {
        // Builds the popup but does not show it. Callers show it right after, so the matching
        // PopupWindow field must be assigned here first; values other than 1, 2 and 3 build
        // nothing.
        if (action_type == 1) {
            popWriteInfo(modi_type);
        } else if (action_type == 2) {
            initStartPopuptWindow();
        } else if (action_type == 3) {
            initEndPopuptWindow();
        }
    }

    /**
     * Start date sent as start_time. It stays 0 until a date is picked or prefilled from the bill,
     * and its last three digits are removed before it is stored.
     */
    long delivery_date = 0;
    /**
     * 0 means the confirm button creates a bill and 1 means it updates billInfo. Only the edit
     * icon sets it to 1; it returns to 0 when no bill exists or one is finished.
     */
    private int modi_type = 0;

    /**
     * 填写信息
     */
    private void popWriteInfo(int modi_type) {
        // Each call inflates a fresh layout and replaces popWriteInfo and the input fields, so
        // values typed into an earlier popup are not kept. The parameter shadows the field of the
        // same name.
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.pop_account_write_info, null, false);

        // Width is eight ninths of AppManager.getwith(context), with the integer division done
        // first: 1080 gives 1080 / 9 * 8 = 960, and 1000 gives 111 * 8 = 888. The true flag makes
        // the popup focusable, so its EditTexts accept typing.
        popWriteInfo = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 9 * 8, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWriteInfo.setAnimationStyle(R.style.AnimationFade);

        popWriteInfo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popWriteInfo.setBackgroundDrawable(new BitmapDrawable());
        ImageView cancle = (ImageView) popupWindow_view.findViewById(R.id.iv_account_write_cancle);
        ownner_name = (EditText) popupWindow_view.findViewById(R.id.et_account_write_owner);
        total = (EditText) popupWindow_view.findViewById(R.id.et_account_write_total);
        pay = (EditText) popupWindow_view.findViewById(R.id.et_account_write_pay);
        start = (TextView) popupWindow_view.findViewById(R.id.tv_account_write_start);
        end = (TextView) popupWindow_view.findViewById(R.id.tv_account_write_end);
        sure = (Button) popupWindow_view.findViewById(R.id.btn_account_write_info_sure);
        data = (TextView) popupWindow_view.findViewById(R.id.tv_account_write_date);
        pickdata = (ImageView) popupWindow_view.findViewById(R.id.iv_account_write_date_pick);
        // In modify mode the chosen ids start as the bill's own ids, so confirming without
        // touching the pickers resends them. In create mode they start null, and the confirm
        // checks hold the form back until both are picked.
        origin_city_id = modi_type == 1 ? billInfo.getOrigin_city_id() : null;
        destination_city_id = modi_type == 1 ? billInfo.getDestination_city_id() : null;
        if (modi_type == 1) {
            ownner_name.setText(billInfo.getShipper_name());
            data.setText(billInfo.getStart_time());
            // The bill's start_time is parsed as yyyy-MM-dd and converted the same way as a picked
            // date, so an unchanged date is resent in the same numeric form.
            Date date = DateUtil.getDateByFormat(billInfo.getStart_time(), "yyyy-MM-dd");
            delivery_date = DateUtil.data2s(getTime(date));
            String seliver_date_str = String.valueOf(delivery_date);
            // drop the last three digits (milliseconds -> seconds)
            delivery_date = Long.valueOf(seliver_date_str.substring(0, seliver_date_str.length() - 3));

            total.setText(billInfo.getTotal_freight());
            pay.setText(billInfo.getPaid_freight());
            Addr addr_start = databaseUtil.querycityById(Integer.parseInt(billInfo.getOrigin_city_id()));
            start.setText(addr_start.getAddr());
            Addr addr_end = databaseUtil.querycityById(Integer.parseInt(billInfo.getDestination_city_id()));
            end.setText(addr_end.getAddr());
        }
        // The confirm button goes to the fragment's onClick, which reads modi_type to choose
        // between create and update.
        sure.setOnClickListener(this);

        pickdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date popup is rebuilt on every tap, so the picker opens without the previous
                // selection.
                initpickdata();
                popupWindowPickdata.showAtLocation(llAccountAdd, Gravity.CENTER, 0, 0);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWriteInfo.dismiss();
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting action_type before getCatsPopupWindow selects the start picker, which
                // assigns the popupWindowStart shown on the next line.
                action_type = 2;

                // The area list is parsed again from the cached JSON on every tap. If parsing
                // fails, listarea keeps its previous value.
                result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");

                try {
                    JSONObject object = new JSONObject(result);
                    String citys = object.getString("areas");
                    listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getCatsPopupWindow();
                popupWindowStart.showAtLocation(llAccountAdd, Gravity.CENTER, 0, 0);
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the start field, but it builds the end picker. Both handlers
                // overwrite listarea and leave action_type at their own value.
                action_type = 3;

                result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");

                try {
                    JSONObject object = new JSONObject(result);
                    String citys = object.getString("areas");
                    listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getCatsPopupWindow();

                popupWindowEnd.showAtLocation(llAccountAdd, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 初始化出发地弹窗
     */
    private void initStartPopuptWindow() {
        // Two-column picker: tapping a province fills the city column from that province, and
        // tapping a city stores its id and name and closes the popup. The whole-country entry
        // stores the id "0" instead.
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);

        // Width is two thirds of AppManager.getwith(context), with the integer division first:
        // 1080 / 3 * 2 = 720.
        popupWindowStart = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowStart.setAnimationStyle(R.style.AnimationFade);

        popupWindowStart.setOutsideTouchable(true);

        popupWindowStart.setBackgroundDrawable(new BitmapDrawable());
        TextView country = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_country);
        country.setVisibility(View.VISIBLE);
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStart.dismiss();
                start.setText("全国");
                origin_city_id = "0";
            }
        });
        ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        adapter_sheng = new DeliverAddrAdapter(listarea, context);
        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped province is kept in the areas field because the city listener reads
                // that province's cities by position. A new city adapter and listener replace the
                // old ones on every province tap.
                areas = listarea.get(position);
                origin_province_str = listarea.get(position).getProvince_name();
                origin_province_id = Integer.parseInt(listarea.get(position).getProvince_id());
                adapter_shi = new DeliverAddrCityAdapter(areas, context);
                lv_shi.setAdapter(adapter_shi);
                lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a city sets origin_city_id, which is the only start value the
                        // confirm button sends.
                        origin_city_start_str = areas.getCitys().get(position).getCity_name();
                        origin_city_id = areas.getCitys().get(position).getCity_id();
                        start.setText(origin_city_start_str);
                        popupWindowStart.dismiss();
                    }
                });

            }
        });

    }

    /***
     * 初始化目的地弹窗
     */
    private void initEndPopuptWindow() {

        // Mirrors the start picker on the same layout, but writes destination_city_id and the end
        // text instead. It shares the areas and adapter fields with the start picker.
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        popupWindowEnd = new PopupWindow(popupWindow_view, AppManager.getwith(context)
                / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowEnd.setAnimationStyle(R.style.AnimationFade);

        popupWindowEnd.setBackgroundDrawable(new BitmapDrawable());

        popupWindowEnd.setOutsideTouchable(true);
        TextView country = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_country);
        country.setVisibility(View.VISIBLE);
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnd.dismiss();
                end.setText("全国");
                // The whole-country option stores "0" as the destination id, which passes the
                // non-empty check on confirm.
                destination_city_id = "0";
            }
        });
        ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        adapter_sheng = new DeliverAddrAdapter(listarea, context);
        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areas = listarea.get(position);
                origin_province_str = listarea.get(position).getProvince_name();
                destination_province_id = Integer.parseInt(listarea.get(position).getProvince_id());
                adapter_shi = new DeliverAddrCityAdapter(areas, context);
                lv_shi.setAdapter(adapter_shi);
                lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        origin_city_end_str = areas.getCitys().get(position).getCity_name();
                        destination_city_id = areas.getCitys().get(position).getCity_id();
                        end.setText(origin_city_end_str);
                        popupWindowEnd.dismiss();
                    }
                });

            }
        });

    }

    /**
     * 初始化时间弹窗
     */
    private void initpickdata() {
        // Builds the date popup. Only its confirm button writes anything back, so closing it by
        // touching outside keeps the old date.
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.pop_account_pick_data, null, false);
        popupWindowPickdata = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowPickdata.setAnimationStyle(R.style.AnimationFade);

        popupWindowPickdata.setBackgroundDrawable(new BitmapDrawable());

        popupWindowPickdata.setOutsideTouchable(true);
        final CustomDatePicker cdp = (CustomDatePicker) popupWindow_view.findViewById(R.id.cdp_account_pick_data);
        Button sure = (Button) popupWindow_view.findViewById(R.id.btn_account_pick_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins year, getMonth() + 1 and day with dashes and no zero padding, so a month
                // value of 2 and a day of 5 end the text with -3-5.
                String str_data = String.valueOf(cdp.getYear()) + "-" + String.valueOf((cdp.getMonth() + 1)) + "-" + String.valueOf(cdp.getDayOfMonth());
                data.setText(str_data);
                Date date = DateUtil.getDateByFormat(str_data, "yyyy-MM-dd");
                // The date is reformatted with getTime and passed to data2s, then its last three
                // digits are cut off; a result of 1500000000000 becomes 1500000000.
                delivery_date = DateUtil.data2s(getTime(date));
                String seliver_date_str = String.valueOf(delivery_date);
                seliver_date_str = seliver_date_str.substring(0, seliver_date_str.length() - 3);
                delivery_date = Long.valueOf(seliver_date_str);

                LogUtil.e(String.valueOf(delivery_date));
                popupWindowPickdata.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Routes all fragment-level clicks by view id. The confirm id belongs to the entry popup, not
     * to the fragment layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_account_modify:
                // Edit mode rebuilds the form prefilled from the fields of billInfo.
                modi_type = 1;
                popWriteInfo(modi_type);
                popWriteInfo.showAtLocation(tvAccountEnd, Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_accunt_pay:
                startActivity(new Intent(context, AccountPayActivity.class));
                break;
            case R.id.ll_accunt_profit:
                startActivity(new Intent(context, AccountProfitActivity.class));
                break;
            case R.id.ll_account_add:
                // Adding an expense needs a bill with an id; otherwise a toast asks the driver to
                // create a bill first.
                if (billInfo == null || StringUtil.isEmpty(billInfo.getDirver_bill_id())) {
                    ToastUtil.show(context, "请先新建账单");
                    break;
                }
                Intent intent = new Intent(context, AccountAddActivity.class);
                intent.putExtra("id", billInfo.getDirver_bill_id());
                startActivity(intent);
                break;
            case R.id.ll_account_finish:
                if (billInfo == null) {
                    ToastUtil.show(context, "请先新建账单");
                    break;
                }
                finishaccount();

                break;
            case R.id.btn_account_write_info_sure:
                // In create mode the fields are checked in this order, and the first empty one
                // stops the chain at its empty branch, so no request is sent. Only a fully filled
                // form reaches the post.
                if (modi_type == 0) {
                    if (StringUtil.isEmpty(ownner_name.getText().toString().trim())) {

                    } else if (StringUtil.isEmpty(total.getText().toString().trim())) {

                    } else if (StringUtil.isEmpty(pay.getText().toString().trim())) {

                    } else if (StringUtil.isEmpty(origin_city_id)) {

                    } else if (StringUtil.isEmpty(destination_city_id)) {

                    } else if (StringUtil.isEmpty(data.getText().toString().trim())) {

                    } else {
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                        params.put("shipper_name", ownner_name.getText().toString().trim());
                        params.put("total_freight", total.getText().toString().trim());
                        params.put("paid_freight", pay.getText().toString().trim());
                        params.put("origin_city_id", origin_city_id);
                        params.put("destination_city_id", destination_city_id);
                        // start_time is the shortened delivery_date number, not the text shown in
                        // the date field.
                        params.put("start_time", delivery_date);
                        String url = "https://api.example/index.php/driverApi/bill/addBillWithNoOrder";

                        client.post(context, url, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                if (getView() == null) {
                                    return;
                                }
                                String result = new String(responseBody);
                                try {
                                    JSONObject object = new JSONObject(result);

                                    int code = object.getInt("code");
                                    String msg = object.getString("message");

                                    ToastUtil.show(context, msg);

                                    // 100 is the success code, while the toast shows the server
                                    // message whatever the code. On success the popup closes and
                                    // the summary is redrawn from the bill_info in the response.
                                    if (code == 100) {
                                        popWriteInfo.dismiss();
                                        String bill_info = object.getString("bill_info");
                                        Gson gson = new Gson();
                                        billInfo = gson.fromJson(bill_info, BillInfo.class);

                                        tvAccountTimeStart.setText(billInfo.getStart_time());
                                        tvAccountTotal.setText(billInfo.getTotal_freight());
                                        tvAccountPay.setText(billInfo.getPaid_freight());
                                        tvAccountUsed.setText(billInfo.getExpenses_total_money());
                                        tvAccountOwnerName.setText("货主" + billInfo.getShipper_name());

                                        tvAccountProfit.setText(String.valueOf(billInfo.getProfit()));

                                        // databaseUtil was created by initdate, which onResume
                                        // runs before the form can be shown.
                                        Addr addr_start = databaseUtil.querycityById(Integer.parseInt(billInfo.getOrigin_city_id()));
                                        tvAccountStart.setText(addr_start.getAddr());
                                        Addr addr_end = databaseUtil.querycityById(Integer.parseInt(billInfo.getDestination_city_id()));
                                        tvAccountEnd.setText(addr_end.getAddr());
                                        float total = Float.parseFloat(billInfo.getTotal_freight());
                                        LogUtil.e(String.valueOf(total));
                                        float profit = billInfo.getProfit();
                                        LogUtil.e(String.valueOf(profit));
                                        // Same gauge formula as in initdate: total 800 and profit
                                        // 200 give 25 percent, so the progress is 85.
                                        int progress = (int) ((profit / total) * 100);
                                        progress = 110 - progress;
                                        LogUtil.e(String.valueOf(progress));
                                        wave_view.setProgress(progress);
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
                } else if (modi_type == 1) {
                    // Update mode sends the form with the bill id and makes no empty-field checks.
                    // The city ids default to the bill's own ids, set in popWriteInfo.
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("id", billInfo.getDirver_bill_id());
                    params.put("shipper_name", ownner_name.getText().toString().trim());
                    params.put("total_freight", total.getText().toString().trim());
                    params.put("paid_freight", pay.getText().toString().trim());
                    params.put("origin_city_id", origin_city_id);
                    params.put("destination_city_id", destination_city_id);
                    params.put("start_time", delivery_date);
                    String url = "https://api.example/index.php/driverApi/bill/updateBill";

                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            if (getView() == null) {
                                return;
                            }
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);

                                int code = object.getInt("code");
                                String msg = object.getString("message");

                                ToastUtil.show(context, msg);

                                // Same success handling as for creation: the summary is redrawn
                                // from the updated bill.
                                if (code == 100) {
                                    popWriteInfo.dismiss();
                                    String bill_info = object.getString("bill_info");
                                    Gson gson = new Gson();
                                    billInfo = gson.fromJson(bill_info, BillInfo.class);

                                    tvAccountTimeStart.setText(billInfo.getStart_time());
                                    tvAccountTotal.setText(billInfo.getTotal_freight());
                                    tvAccountPay.setText(billInfo.getPaid_freight());
                                    tvAccountUsed.setText(billInfo.getExpenses_total_money());
                                    tvAccountOwnerName.setText("货主" + billInfo.getShipper_name());
                                    tvAccountProfit.setText(String.valueOf(billInfo.getProfit()));

                                    Addr addr_start = databaseUtil.querycityById(Integer.parseInt(billInfo.getOrigin_city_id()));
                                    tvAccountStart.setText(addr_start.getAddr());
                                    Addr addr_end = databaseUtil.querycityById(Integer.parseInt(billInfo.getDestination_city_id()));
                                    tvAccountEnd.setText(addr_end.getAddr());
                                    float total = Float.parseFloat(billInfo.getTotal_freight());
                                    LogUtil.e(String.valueOf(total));
                                    float profit = billInfo.getProfit();
                                    LogUtil.e(String.valueOf(profit));
                                    int progress = (int) ((profit / total) * 100);
                                    progress = 110 - progress;
                                    LogUtil.e(String.valueOf(progress));
                                    wave_view.setProgress(progress);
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
                break;

        }

    }

    /**
     * 完成账单
     */
    private void finishaccount() {
        // Closes the current bill on the server. Callers must make sure billInfo is non-null, as
        // the finish case in onClick does.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("driver_bill_id", billInfo.getDirver_bill_id());
        String url = "https://api.example/index.php/driverApi/bill/doFinish";

        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (getView() == null) {
                    return;
                }
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);

                    int code = object.getInt("code");
                    String msg = object.getString("message");
                    ToastUtil.show(context, msg);
                    // After a successful finish the fragment returns to create mode and reloads.
                    // If the server then reports no bill, initdate opens the entry form.
                    if (code == 100) {
                        billInfo = null;
                        modi_type = 0;
                        action_type = 1;
                        initdate();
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


    /**
     * Formats a date as yyyy-MM-dd with a new formatter on each call, so no SimpleDateFormat
     * instance is shared between calls.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Creates a new progress dialog, sets its message and replaces the reference in pd.
     * dismissDialog closes whichever instance pd holds.
     */
    private void showDialog() {
        pd = new MProgressDialog(context);
        pd.setMessage("加载中。。。");
    }

    private void dismissDialog() {
        // The null check covers a dismiss that runs before any fetch has created a dialog.
        if (pd != null) {
            pd.dismiss();
        }
    }
}
