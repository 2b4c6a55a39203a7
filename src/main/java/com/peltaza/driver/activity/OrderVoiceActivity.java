/*
 * Shows a pageable list of goods orders filtered by origin and destination city, lets the driver
 * accept an order from it, and plays a chime followed by a spoken announcement under a play/pause
 * button. onResume resets to page 1 and calls initdate, which posts the filters and page to the
 * server and either replaces the list (page 1) or appends to it. Pull gestures, the swap button
 * and both city pickers all lead back to initdate. The pickers are popups whose province list
 * feeds a city list, built from area JSON cached in shared preferences; addr_type tells
 * getCatsPopupWindow which popup to build. listall, page and the two city ids are shared by every
 * request and callback.
 */
package com.peltaza.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.DeliverAddrAdapter;
import com.peltaza.driver.adapter.DeliverAddrCityAdapter;
import com.peltaza.driver.adapter.OrderVoiceAdapter;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Areas;
import com.peltaza.driver.vo.Orders;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class OrderVoiceActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_voice_order_addr_start)
    TextView tvVoiceOrderAddrStart;
    @Bind(R.id.iv_voice_order_addr_change)
    ImageView ivVoiceOrderAddrChange;
    @Bind(R.id.tv_voice_order_addr_end)
    TextView tvVoiceOrderAddrEnd;
    @Bind(R.id.lv_voice_order)
    PullToRefreshListView lvVoiceOrder;
    @Bind(R.id.btn_voice_order_contral)
    Button btnVoiceOrderContral;
    @Bind(R.id.iv_voice_order_home)
    ImageView ivVoiceOrderHome;

    /**
     * Holds only the most recent page as parsed from the response; listall is the accumulated list
     * that clicks and removals index into.
     */
    private ArrayList<Orders> list;
    private OrderVoiceAdapter adapter;
    /**
     * One-based page number sent with each request. It is reset to 1 for every new filter and
     * incremented by a pull-up, and it is stepped back when that page fails to load.
     */
    private int page = 1;

    /**
     * City filters sent with every request. Both stay null until a city is picked; "0" is stored
     * when the whole-country entry is chosen. The swap button exchanges them.
     */
    private String origin_city_id;
    private String destination_city_id;
    private PopupWindow popupWindowStart;
    private MProgressDialog pd;
    private String speach_content;
    /**
     * True when the next tap on the voice button should start or resume speech, and false while
     * speech is playing.
     */
    private boolean is_play = true;
    private boolean is_first_speaking = true;//第一次播放

    /**
     * Every row shown so far across all loaded pages. The item-click and accept-order callbacks
     * read ids from it by position.
     */
    private ArrayList<Orders> listall;
    private String origin_province_str;
    private int origin_province_id = 0;
    private int destination_province_id = 0;
    private DeliverAddrCityAdapter adapter_shi;
    private DeliverAddrAdapter adapter_sheng;
    private String origin_city_start_str;
    TextView popFindCarFilterStart;
    private PopupWindow popupWindowEnd;
    private String origin_city_end_str;
    TextView popFindCarFilterEnd;
    private Areas areas;
    /**
     * Province list, each entry with its cities, parsed from cached JSON just before a picker
     * popup is built. The popup adapters and click handlers read it.
     */
    private ArrayList<Areas> listarea;
    private String result;
    private Context context;
    private String id;
    private MediaPlayer mp;
    /**
     * Which picker the next getCatsPopupWindow call builds: 1 for origin, 2 for destination. It is
     * 0 until the first picker is opened.
     */
    private int addr_type = 0;
    /**
     * 接单回调
     */
    private OnClickListener mylistener = new OnClickListener() {

        // Called by the list adapter with the row's position. It takes the order id from listall
        // at that position and posts it with the stored token. The row is removed locally only
        // when the server answers with code 100.
        @Override
        public void OnClickListener(final int position) {
            showDialog("请稍后...");
            id = listall.get(position).getId();
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("access_token",
                    SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
            params.put("goods_order_id", id);
            String url = "https://api.example/index.php/driverApi/driver/receiveOrder";
            client.post(context, url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    LogUtil.d(result);
                    JSONObject object;
                    try {
                        object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Code 100 means the order was taken. Removing the row from listall and
                        // handing the list back to the adapter makes it disappear without a
                        // reload.
                        if (code == 100) {
                            listall.remove(position);
                            adapter.notifyList(listall);
                            dismissDialog();
                        } else {
                            dismissDialog();
                        }
                        // The server's message is shown for success and rejection alike, so the
                        // driver sees why an order could not be taken.
                        String msg = object.getString("message");
                        ToastUtil.show(context, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    dismissDialog();
                }
            });

        }
    };
    /**
     * Created on the first play tap, not in onCreate. Until then it is null, which is why
     * onDestroy checks it before destroying it.
     */
    SpeechSynthesizer mTts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_voice);
        ButterKnife.bind(this);
        // context must be set before any handler or request runs, because initdate, the popups and
        // the listeners all read it.
        this.context = OrderVoiceActivity.this;
        initview();
    }

    private void initview() {
        // Loads the chime played before the first announcement. MediaPlayer.create returns a ready
        // player or null, so the play path checks for null.
        mp = MediaPlayer.create(this, R.raw.dingdong);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("接单");
        listall = new ArrayList<Orders>();
        ivVoiceOrderHome.setOnClickListener(this);
        tvVoiceOrderAddrStart.setOnClickListener(this);
        tvVoiceOrderAddrEnd.setOnClickListener(this);
        ivVoiceOrderAddrChange.setOnClickListener(this);


        // Three states are driven by is_play and is_first_speaking: first play, resume, and pause.
        // The button background switches between the pause and start icons to match.
        btnVoiceOrderContral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_play) {
                    // The first play creates and configures the synthesizer, then plays the chime.
                    // Speech starts only in the chime's completion callback, so the two sounds
                    // never overlap.
                    if (is_first_speaking) {
                        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
                        // 设置参数
                        mTts.setParameter("voice_name", "xiaoyan");
                        mTts.setParameter("speed", "50");
                        mTts.setParameter("volume", "80");
                        mTts.setParameter("engine_type", "cloud");
                        if (mp != null) {
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // The chime player is released once it finishes. Later
                                    // announcements use a fresh player created in mSynListener
                                    // instead of this one.
                                    mp.release();
                                    mTts.startSpeaking("发现新货源 从浙江台州到浙江宁波 泡货 50吨 请选择抢单", mSynListener);
                                }
                            });
                        }
                        // Both flags flip right away, before the chime finishes, so a quick second
                        // tap takes the pause branch.
                        is_play = false;
                        is_first_speaking = false;
                        btnVoiceOrderContral.setBackgroundResource(R.drawable.ic_voice_order_pause);
                    } else {
                        mTts.resumeSpeaking();
                        is_play = false;
                        btnVoiceOrderContral.setBackgroundResource(R.drawable.ic_voice_order_pause);
                    }
                } else {
                    mTts.pauseSpeaking();
                    is_play = true;
                    btnVoiceOrderContral.setBackgroundResource(R.drawable.ic_voice_order_start);
                }
            }
        });
        // A pull-down reloads from page 1 and replaces the list. A pull-up asks for the next page,
        // and initdate appends it to listall.
        lvVoiceOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initdate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                initdate();
            }
        });
    }

    /**
     * The origin and destination taps both re-read the cached area JSON before building their
     * popup, so the picker always shows what is currently stored. If parsing fails, the exception
     * is logged and listarea keeps its previous value.
     */
    @Override
    public void onClick(View v) {
        Gson gson = new Gson();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_voice_order_addr_start:
                // addr_type must be set before getCatsPopupWindow, which uses it to decide which
                // popup field to create; showAtLocation then needs that field to exist.
                addr_type = 1;
                result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String citys = jsonObject.getString("areas");
                    listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getCatsPopupWindow();
                popupWindowStart.showAtLocation(tvVoiceOrderAddrStart, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_voice_order_addr_change:
                // Swapping exchanges both the displayed names and the ids sent to the server, so
                // the labels stay in step with the filter.
                String addr_start_str = tvVoiceOrderAddrStart.getText().toString().trim();
                String addr_end_str = tvVoiceOrderAddrEnd.getText().toString().trim();
                tvVoiceOrderAddrEnd.setText(addr_start_str);
                tvVoiceOrderAddrStart.setText(addr_end_str);

                String old_origin_city_id = origin_city_id; //交换起止城市
                origin_city_id = destination_city_id;
                destination_city_id = old_origin_city_id;
                // The new filter starts again from page 1 so its rows replace the old list instead
                // of being appended to it.
                page = 1;
                initdate();
                break;
            case R.id.tv_voice_order_addr_end:
                addr_type = 2;
                result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String citys = jsonObject.getString("areas");
                    listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getCatsPopupWindow();
                popupWindowEnd.showAtLocation(tvVoiceOrderAddrEnd, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_voice_order_home: //回到大厅
                finish();
                break;

        }
    }

    /**
     * The first load happens here, not in onCreate. Every return to this screen, for example from
     * OrderPickInfoActivity, reloads page 1 with the current filters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
        page = 1;
        initdate();
    }

    /**
     * Posts the token, page, a page size of 10 and both city ids, then merges the answer into
     * listall according to page. Any non-100 code or network failure rolls page back by one,
     * except on page 1. For example, if loading page 3 fails, page returns to 2 and the next
     * pull-up asks for 3 again.
     */
    private void initdate() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("page", page);
        params.put("page_size", 10);
        params.put("origin_city_id", origin_city_id);
        params.put("destination_city_id", destination_city_id);
        String url = "https://api.example/index.php/driverApi/driver/getSoundGoodsOrder";
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    // Code 100 carries an "orders" array, parsed into list; other codes fall to
                    // the rollback branch below.
                    if (code == 100) {
                        String orders = jsonObject.getString("orders");
                        Gson gson = new Gson();
                        list = gson.fromJson(orders, new TypeToken<ArrayList<Orders>>() {
                        }.getType());
                        if (list != null) {
                            // Page 1 replaces listall and sets a new adapter. It also re-enables
                            // both pull directions, which an earlier empty page may have reduced
                            // to pull-down only.
                            if (page == 1) {
                                listall.clear();
                                listall.addAll(list);
                                lvVoiceOrder.setMode(PullToRefreshBase.Mode.BOTH);
                                lvVoiceOrder.onRefreshComplete();
                                adapter = new OrderVoiceAdapter(list, mylistener, context);
                                lvVoiceOrder.setAdapter(adapter);
                            } else {
                                lvVoiceOrder.onRefreshComplete();
                                // An empty later page ends paging. Pull-up is switched off and the
                                // method returns early, and the item-click listener set below is
                                // left as it was.
                                if (list.size() < 1) {
                                    ToastUtil.show(context, "没有更多了");
                                    lvVoiceOrder.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                                    return;
                                }
                                listall.addAll(list);
                                adapter.notifyList(listall);
                            }
                        }

                        // The listener is re-set after each successful load. It reads the id from
                        // listall after subtracting one from the click position, and passes it to
                        // OrderPickInfoActivity under the key "id".
                        lvVoiceOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, OrderPickInfoActivity.class);
                                String goods_order_id = listall.get(position - 1).getId();
                                intent.putExtra("id", goods_order_id);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // The refresh indicator is stopped on this path too, so a rejected page
                        // does not leave the list spinning.
                        if (page > 1) page--; //本页未取到, 页码退回
                        lvVoiceOrder.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (page > 1) page--; //本页未取到, 页码退回
                lvVoiceOrder.onRefreshComplete();
            }
        });
    }


    /**
     * Each call creates a new dialog and replaces pd; dismissDialog only acts on the most recent
     * one.
     */
    private void showDialog(String message) {
        pd = new MProgressDialog(context);
        pd.setMessage(message);
    }

    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * 提示框
     */
    private void getCatsPopupWindow() {
        // Any other value of addr_type builds nothing, so the caller's popup field would stay as
        // it was.
        if (addr_type == 1) {
            initStartPopuptWindow();
        } else if (addr_type == 2) {
            initEndPopuptWindow();
        }
    }

    /**
     * 订单搜索装货地
     */
    private void initStartPopuptWindow() { // 弹出窗口
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        // The popup is two thirds as wide as the value from AppManager.getwith, divided first. For
        // example, 1080 gives 1080 / 3 * 2 = 720, and 1000 gives 333 * 2 = 666, because integer
        // division truncates before the multiply. The final true makes the popup focusable.
        popupWindowStart = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowStart.setAnimationStyle(R.style.AnimationFade);
        popupWindowStart.setOutsideTouchable(true);
        popupWindowStart.setBackgroundDrawable(new BitmapDrawable());//   点击空白处时，隐藏掉pop窗口
        // The whole-country entry is hidden by default in the shared layout and shown here.
        // Picking it stores "0" as the origin city id and reloads from page 1.
        TextView country = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_country);
        country.setVisibility(View.VISIBLE);
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //---------------全国的点击事件
                popupWindowStart.dismiss();
                tvVoiceOrderAddrStart.setText("全国");
                if (popFindCarFilterStart != null) popFindCarFilterStart.setText("全国");
                origin_city_id = "0";
                page = 1;
                initdate();
            }
        });

        // The layout holds two lists: tapping a province fills the city list with that province's
        // cities, and tapping a city applies the filter.
        ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        adapter_sheng = new DeliverAddrAdapter(listarea, context);
        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areas = listarea.get(position);
                origin_province_str = listarea.get(position).getProvince_name();
                // The province id is parsed as an int, so a non-numeric id from the cached JSON
                // throws NumberFormatException here.
                origin_province_id = Integer.parseInt(listarea.get(position).getProvince_id());
                adapter_shi = new DeliverAddrCityAdapter(areas, context);
                lv_shi.setAdapter(adapter_shi);
                lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The city index is taken from the province most recently tapped, because
                        // areas is reassigned on each province click.
                        origin_city_start_str = areas.getCitys().get(position).getCity_name();
                        origin_city_id = areas.getCitys().get(position).getCity_id();
                        tvVoiceOrderAddrStart.setText(origin_city_start_str);

                        // popw销毁
                        popupWindowStart.dismiss();
                        page = 1;
                        initdate();


                    }
                });
            }
        });

    }

    /**
     * Builds the same two-level picker as initStartPopuptWindow, but writes destination_city_id
     * and tvVoiceOrderAddrEnd. Both popups share areas and adapter_sheng, which is safe only
     * because a single picker is open at a time.
     */
    private void initEndPopuptWindow() { // 弹出窗口
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        popupWindowEnd = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowEnd.setAnimationStyle(R.style.AnimationFade);
        popupWindowEnd.setBackgroundDrawable(new BitmapDrawable());//   点击空白处时，隐藏掉pop窗口
        popupWindowEnd.setOutsideTouchable(true);
        TextView country = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_country);
        country.setVisibility(View.VISIBLE);
        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //---------------全国的点击事件
                popupWindowEnd.dismiss();
                tvVoiceOrderAddrEnd.setText("全国");
                if (popFindCarFilterEnd != null) popFindCarFilterEnd.setText("全国");
                destination_city_id = "0";
                page = 1;
                initdate();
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
                        tvVoiceOrderAddrEnd.setText(origin_city_end_str);
                        // popw销毁
                        popupWindowEnd.dismiss();
                        page = 1;
                        initdate();

                    }
                });
            }
        });

    }

    /**
     * java注册监听事件
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {
            // The error is null when synthesis ended normally; any error is only logged, and the
            // chime plays either way.
            if (error != null) {
                LogUtil.e(error.toString());
            }
            // create 返回的播放器已准备好，不能再调用 prepare
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.dingdong);
            // A fresh player is created for each completion, and start is skipped if create
            // returned null.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        //缓冲进度回调
        //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        // Needed by SynthesizerListener, but no session events are handled here.
        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {

        }

        //开始播放
        public void onSpeakBegin() {
        }

        // 暂停播放
        public void onSpeakPaused() {
        }

        // 播放进度回调
        //percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        //恢复播放回调接口
        public void onSpeakResumed() {
        }
    };
    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Zero means the synthesizer initialised; any other code is only logged, and the play
            // button keeps its state.
            if (code != 0) {
                LogUtil.e("初始化失败,错误码：" + code);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech session so it does not outlive the activity; mTts is null if play
        // was never tapped.
        if (null != mTts) {
            mTts.destroy();
        }
    }

    /**
     * 状态栏透明化
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat, so older releases skip it and only the
        // tint manager below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        // Runs on every onResume, so the status bar styling is reapplied whenever the screen
        // returns to the front.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//状态栏无背景
    }

}
