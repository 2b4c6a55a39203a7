/*
 * Shows a pull-to-refresh list of goods orders for a driver, filtered by an origin and a
 * destination city, and lets the driver accept an order. initdate posts the stored token and the
 * two city ids, and its callback replaces the list, the adapter and the item listeners. Every city
 * choice from the two popups, the swap button and pull-down all end by calling initdate again.
 * Both popups read a province and city tree from the stored 'area' preference as JSON, showing
 * provinces in one list and the chosen province's cities in another. Accepting an order posts its
 * id and, on code 100, marks that row received in place.
 */
package com.peltaza.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.Parser.OrderPickPaser;
import com.peltaza.driver.R;
import com.peltaza.driver.activity.OrderPickInfoActivity;
import com.peltaza.driver.adapter.DeliverAddrAdapter;
import com.peltaza.driver.adapter.DeliverAddrCityAdapter;
import com.peltaza.driver.adapter.PickOrderAdapter;
import com.peltaza.driver.listener.OnClickListener;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.task.NetworkService;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Areas;
import com.peltaza.driver.vo.Orders;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Views are bound in onCreateView and unbound in onDestroyView; list and adapter are shared by the
 * load callback, the accept listener and the item click handler.
 */
public class TabBFm extends Fragment implements View.OnClickListener {

	@Bind(R.id.lv_pick_order)
	PullToRefreshListView lvPickOrder;

	private Context context;
	/**
	 * Selects which popup getCatsPopupWindow builds: 1 for the start picker, 2 for the end picker;
	 * while it is 0 no popup is built.
	 */
	private int addr_type = 0;

	TextView popFindCarFilterStart, popFindCarFilterEnd;
	@Bind(R.id.tv_pick_order_addr_start)
	TextView tvPickOrderAddrStart;
	@Bind(R.id.iv_pick_order_addr_change)
	ImageView ivPickOrderAddrChange;
	@Bind(R.id.tv_pick_order_addr_end)
	TextView tvPickOrderAddrEnd;
	private PopupWindow popupWindowStart;
	private String result;
	/**
	 * Province list parsed from the stored area JSON on each city-label tap; both popups and their
	 * item handlers index into it by position.
	 */
	private ArrayList<Areas> listarea;
	/**
	 * The province last tapped in either popup; its city list backs the second list, and city taps
	 * read from it.
	 */
	private Areas areas;
	private String origin_province_str, origin_city_start_str,
			origin_city_end_str;

	private String id;
	private DeliverAddrAdapter adapter_sheng;
	private DeliverAddrCityAdapter adapter_shi;
	private PickOrderAdapter adapter;

	private MProgressDialog pd;
	/**
	 * Replaced wholesale by each successful load; the accept listener and item click handler both
	 * index into it, so positions refer to the latest result.
	 */
	private List<Orders> list;

	NetworkService<ArrayList<Orders>> service;

	private PopupWindow popupWindowEnd;

	/**
	 * Sent as origin_city_id with every load; null until a choice, then a tapped city's id, "0"
	 * from the nationwide option, or exchanged with destination_city_id by the swap button.
	 */
	private String origin_city_id;

	private int origin_province_id = 0;

	private String destination_city_id;

	private int destination_province_id = 0;

	private PopupWindow pop_filter;

	private PopupWindow popupWindowcartype;

	private PopupWindow popupWindowcarlengths;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_pick_order, container,
				false);

		ButterKnife.bind(this, view);
		context = getActivity();

		return view;
	}

	/**
	 * Passed to each PickOrderAdapter and called with a row position to accept that order: it
	 * shows the progress dialog, posts the token and order id, then parses the JSON reply.
	 */
	private OnClickListener mylistener = new OnClickListener() {

		@Override
		public void OnClickListener(final int position) {
			showDialog("请稍后...");

			// The position is final, so the reply handler updates the same row that was tapped.
			id = list.get(position).getId();

			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("access_token", SharedPreferenceUtil
					.getSharedPreferences(context, "user", "token"));
			params.put("goods_order_id", id);
			String url = "https://dev.freight.example/index.php/driverApi/driver/receiveOrder";
			client.post(context, url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String result = new String(responseBody);
					LogUtil.d(result);
					try {

						JSONObject object = new JSONObject(result);
						int code = object.getInt("code");
						// Only code 100 sets is_receive to "1" on the cached order and pushes the
						// list back to the adapter; either way the dialog is dismissed and the
						// reply's message is shown as a toast.
						if (code == 100) {
							list.get(position).setIs_receive("1");
							adapter.notifyList(list);
							dismissDialog();
						} else {
							dismissDialog();
						}
						String msg = object.getString("message");
						ToastUtil.show(context, msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					// A network failure only dismisses the dialog; the row and list stay as they
					// were.
					error.printStackTrace();
					dismissDialog();
				}
			});
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initview needs the address views that ButterKnife.bind filled in onCreateView; initdate
		// then loads with whatever city ids are set, null on first entry.
		initview();
		initdate();
	}

	private void initview() {
		tvPickOrderAddrStart.setOnClickListener(this);
		ivPickOrderAddrChange.setOnClickListener(this);
		tvPickOrderAddrEnd.setOnClickListener(this);
	}

	private void initdate() {

		showDialog("请稍后。。。");
		String url = "https://dev.freight.example/index.php/driverApi/driver/getGoodsOrder";

		RequestParams params = new RequestParams();
		params.put("access_token", SharedPreferenceUtil.getSharedPreferences(
				context, "user", "token"));
		// Both ids go out as they stand: null before any choice, "0" after the nationwide option,
		// or a city id from the popups.
		params.put("origin_city_id", origin_city_id);
		params.put("destination_city_id", destination_city_id);

		// Replies may arrive after the view is destroyed; ButterKnife.unbind nulls lvPickOrder,
		// which is why each callback checks it first.
		service = new NetworkService<ArrayList<Orders>>("",
				new NetworkService.NetworkListener<ArrayList<Orders>>() {

					@SuppressWarnings("unchecked")
					@Override
					public void onReceiveResult(ArrayList<Orders> result,
							String msg) {
						if (lvPickOrder == null) {
							return; // 视图已销毁
						}
						// Ends the refresh animation whether or not a result came back.
						lvPickOrder.onRefreshComplete();
						if (result != null) {
							// A non-null result replaces list and installs a fresh adapter plus
							// fresh refresh and item listeners each time; a null result leaves the
							// previous rows shown.
							list = result;

							adapter = new PickOrderAdapter(
									list, mylistener, context);
							lvPickOrder.setAdapter(adapter);

							lvPickOrder
									.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

										// Pull-down reruns the whole load with the current city
										// ids.
										@Override
										public void onPullDownToRefresh(
												PullToRefreshBase<ListView> refreshView) {
											// 刷新...

											initdate();

										}

										// Pull-up loads nothing more; it only stops the refresh
										// indicator.
										@Override
										public void onPullUpToRefresh(
												PullToRefreshBase<ListView> refreshView) {

											lvPickOrder.onRefreshComplete();
										}
									});

							lvPickOrder
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long rowId) {
											// Opens the order detail screen with the order id
											// under the extra key "id".
											Intent intent = new Intent(context,
													OrderPickInfoActivity.class);
											// the pull-to-refresh header occupies position 0
											String goods_order_id = list.get(
													position - 1).getId();
											intent.putExtra("id",
													goods_order_id);
											startActivity(intent);

										}
									});

						}

						dismissDialog();

					}

					@Override
					public void onFailure(int code, String msg) {
						// Logs the message; the dialog is dismissed only while the view is still
						// bound.
						Log.e("1", msg);
						if (lvPickOrder != null) {
							lvPickOrder.onRefreshComplete();
							dismissDialog();
						}
					}
				});
		service.configContext(context);
		service.configAnalyze(new OrderPickPaser());
		service.postSubmit(url, params);
		service.configJsonKey("orders");

	}

	@Override
	public void onClick(View v) {
		// A new Gson per click parses the stored area JSON.
		Gson gson = new Gson();
		switch (v.getId()) {
		case R.id.tv_pick_order_addr_start:
			// The start and end branches differ only in addr_type and in which label and popup
			// they use; each re-reads and re-parses the stored JSON, then builds a new popup
			// before showing it centered.
			addr_type = 1;
			result = SharedPreferenceUtil.getSharedPreferences(context, "user",
					"area");
			try {
				// Reads the 'areas' array of the stored object into listarea; if parsing throws,
				// the previous listarea stays in place.
				JSONObject jsonobject = new JSONObject(result);
				String citys = jsonobject.getString("areas");
				listarea = gson.fromJson(citys,
						new TypeToken<ArrayList<Areas>>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			} // 得到省名字的list
			getCatsPopupWindow();
			popupWindowStart.showAtLocation(tvPickOrderAddrStart,
					Gravity.CENTER, 0, 0);
			break;
		case R.id.iv_pick_order_addr_change:

			// Labels and city ids are swapped together so the next load matches what is displayed:
			// start A with id 5 and end B with id 7 become start B/7 and end A/5, then initdate
			// reloads.
			String addr_start_str = tvPickOrderAddrStart.getText().toString()
					.trim();
			String addr_end_str = tvPickOrderAddrEnd.getText().toString()
					.trim();
			tvPickOrderAddrEnd.setText(addr_start_str);
			tvPickOrderAddrStart.setText(addr_end_str);
			String end = destination_city_id;
			destination_city_id = origin_city_id;
			origin_city_id = end;
			initdate();
			break;
		case R.id.tv_pick_order_addr_end:
			addr_type = 2;
			result = SharedPreferenceUtil.getSharedPreferences(context, "user",
					"area");
			try {
				JSONObject jsonobject = new JSONObject(result);
				String citys = jsonobject.getString("areas");
				listarea = gson.fromJson(citys,
						new TypeToken<ArrayList<Areas>>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			} // 得到省名字的list
			getCatsPopupWindow();
			popupWindowEnd.showAtLocation(tvPickOrderAddrEnd, Gravity.CENTER,
					0, 0);
			break;
		}
	}

	/**
	 * Dispatches on the addr_type that onClick sets just before calling, so the popup field shown
	 * afterwards has just been created.
	 */
	private void getCatsPopupWindow() {
		if (addr_type == 1) {
			initStartPopuptWindow();
		} else if (addr_type == 2) {
			initEndPopuptWindow();
		}
	}

	private void initStartPopuptWindow() {

		LayoutInflater layoutInflater = getActivity().getLayoutInflater();

		View popupWindow_view = layoutInflater.inflate(
				R.layout.pop_deliver_pick_addr, null, false);

		// Width is AppManager.getwith(context) divided by 3 and then multiplied by 2 in integer
		// arithmetic, so 1000 gives 333 * 2 = 666; the final true makes the popup focusable.
		popupWindowStart = new PopupWindow(popupWindow_view,
				AppManager.getwith(context) / 3 * 2,
				LayoutParams.WRAP_CONTENT, true);
		popupWindowStart.setAnimationStyle(R.style.AnimationFade);

		popupWindowStart.setOutsideTouchable(true);
		// The background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		popupWindowStart.setBackgroundDrawable(new BitmapDrawable());

		TextView country = (TextView) popupWindow_view
				.findViewById(R.id.tv_pop_find_car_country);
		// Shows the nationwide option; tapping it labels the start with the fixed text, sets
		// origin_city_id to "0" and reloads.
		country.setVisibility(View.VISIBLE);
		country.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowStart.dismiss();
				tvPickOrderAddrStart.setText("全国");
				if (popFindCarFilterStart != null) {
					popFindCarFilterStart.setText("全国");
				}
				origin_city_id = "0";
				initdate();
			}
		});

		// Provinces fill the first list; tapping one fills the second with that province's cities,
		// replacing the city adapter and its listener each time.
		ListView lv_sheng = (ListView) popupWindow_view
				.findViewById(R.id.lv_deliver_sheng);

		final ListView lv_shi = (ListView) popupWindow_view
				.findViewById(R.id.lv_deliver_shi);
		adapter_sheng = new DeliverAddrAdapter(listarea, context);
		lv_sheng.setAdapter(adapter_sheng);
		lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				areas = listarea.get(position);
				origin_province_str = listarea.get(position).getProvince_name(); // 得到该省的名字
				// Integer.parseInt throws NumberFormatException if the stored province id is not
				// numeric.
				origin_province_id = Integer.parseInt(listarea.get(position)
						.getProvince_id()); // 得到该省的id
				adapter_shi = new DeliverAddrCityAdapter(areas, context);
				lv_shi.setAdapter(adapter_shi);
				lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long rowId) {

						// The city position indexes the cities of areas, the province tapped most
						// recently, so the two lists stay in step.
						origin_city_start_str = areas.getCitys()
								.get(position).getCity_name();
						origin_city_id = areas.getCitys().get(position)
								.getCity_id();
						tvPickOrderAddrStart.setText(origin_city_start_str);
						popupWindowStart.dismiss();
						// Picking a city updates the label, closes the popup and reloads with the
						// new origin.
						initdate();
					}
				});

			}
		});

	}

	/**
	 * Mirrors initStartPopuptWindow but writes destination_province_id, destination_city_id and
	 * the end label, and its nationwide option sets destination_city_id to "0".
	 */
	private void initEndPopuptWindow() {

		LayoutInflater layoutInflater = getActivity().getLayoutInflater();

		View popupWindow_view = layoutInflater.inflate(
				R.layout.pop_deliver_pick_addr, null, false);

		popupWindowEnd = new PopupWindow(popupWindow_view,
				AppManager.getwith(context) / 3 * 2,
				LayoutParams.WRAP_CONTENT, true);
		popupWindowEnd.setAnimationStyle(R.style.AnimationFade);

		popupWindowEnd.setBackgroundDrawable(new BitmapDrawable());
		popupWindowEnd.setOutsideTouchable(true);
		TextView country = (TextView) popupWindow_view
				.findViewById(R.id.tv_pop_find_car_country);
		country.setVisibility(View.VISIBLE);
		country.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowEnd.dismiss();
				tvPickOrderAddrEnd.setText("全国");
				if (popFindCarFilterEnd != null) {
					popFindCarFilterEnd.setText("全国");
				}
				destination_city_id = "0";
				initdate();
			}
		});

		ListView lv_sheng = (ListView) popupWindow_view
				.findViewById(R.id.lv_deliver_sheng);
		final ListView lv_shi = (ListView) popupWindow_view
				.findViewById(R.id.lv_deliver_shi);
		adapter_sheng = new DeliverAddrAdapter(listarea, context);
		lv_sheng.setAdapter(adapter_sheng);
		lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				areas = listarea.get(position);
				origin_province_str = listarea.get(position).getProvince_name(); // 得到该省的名字
				destination_province_id = Integer.parseInt(listarea
						.get(position).getProvince_id()); // 得到该省的id
				adapter_shi = new DeliverAddrCityAdapter(areas, context);
				lv_shi.setAdapter(adapter_shi);
				lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long rowId) {
						origin_city_end_str = areas.getCitys()
								.get(position).getCity_name();
						// The chosen city's id becomes the destination filter for the reload
						// below.
						destination_city_id = areas.getCitys()
								.get(position).getCity_id();
						tvPickOrderAddrEnd.setText(origin_city_end_str);
						popupWindowEnd.dismiss();
						initdate();
					}
				});
			}
		});
	}

	/**
	 * Builds a new MProgressDialog on each call and keeps it in pd, so dismissDialog reaches only
	 * the most recent one.
	 */
	private void showDialog(String message) {
		pd = new MProgressDialog(context);
		pd.setMessage(message);
	}

	private void dismissDialog() {
		// pd is null until the first showDialog, hence the check.
		if (pd != null) {
			pd.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbind sets the bound view fields to null, which the load callbacks rely on to ignore
		// replies that land after the view is gone.
		ButterKnife.unbind(this);
	}
}
