/*
 * Shows a driver's personal and truck profile and lets the user change single fields, sending each
 * change to the server. On create it posts the stored token and fills the texts and images from
 * the returned driver object, mapping city, truck type and truck length ids to names through the
 * local database. A tap on a row sets the shared change_type code, and that code later decides
 * which parameter updateinfo sends. The code is used in one of three ways: it picks a popup list
 * (city, type, length); it is passed to EditPersonalInfoActivity, whose result comes back through
 * onActivityResult; or, for the two pictures, it starts a gallery or camera pick. For pictures,
 * front_back chooses the target, and each pick is cropped, saved as a JPEG and uploaded. Because
 * change_type and front_back are fields, each one must be set by onClick before any popup handler
 * or upload reads it.
 */
package com.peltaza.driver.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.adapter.DeliverAddrAdapter;
import com.peltaza.driver.adapter.DeliverAddrCityAdapter;
import com.peltaza.driver.adapter.DeliverCatsAdapter;
import com.peltaza.driver.adapter.DeliverLengthsAdapter;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.AppManager;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Areas;
import com.peltaza.driver.vo.Car_Length;
import com.peltaza.driver.vo.Car_Type;
import com.peltaza.driver.vo.Cats;
import com.peltaza.driver.vo.Driver;
import com.peltaza.driver.vo.Lengths;
import com.peltaza.driver.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import driver.shengzhebj.com.library.widget.MProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * The activity handles every row click itself through the OnClickListener it implements,
 * dispatching on the view id.
 */
public class PersonalInfoActivity extends Activity implements OnClickListener {

	/**
	 * These fields are filled by the generated view binder when ButterKnife.bind runs in onCreate.
	 */
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.rl_personal_info_driver_pic)
	RelativeLayout rlPersonalInfoDriverPic;
	@Bind(R.id.rl_personal_info_driver_name)
	RelativeLayout rlPersonalInfoDriverName;
	@Bind(R.id.rl_personal_info_driver_phone)
	RelativeLayout rlPersonalInfoDriverPhone;
	@Bind(R.id.rl_personal_info_driver_QQ)
	RelativeLayout rlPersonalInfoDriverQQ;
	@Bind(R.id.rl_personal_info_car_pic)
	RelativeLayout rlPersonalInfoCarPic;
	@Bind(R.id.rl_personal_info_car_license)
	RelativeLayout rlPersonalInfoCarLicense;
	@Bind(R.id.rl_personal_info_car_type)
	RelativeLayout rlPersonalInfoCarType;
	@Bind(R.id.rl_personal_info_car_length)
	RelativeLayout rlPersonalInfoCarLength;
	@Bind(R.id.rl_personal_info_car_weight)
	RelativeLayout rlPersonalInfoCarWeight;
	@Bind(R.id.rl_personal_info_car_phone)
	RelativeLayout rlPersonalInfoCarPhone;
	@Bind(R.id.rl_personal_info_car_company_name)
	RelativeLayout rlPersonalInfoCarCompanyName;

	@Bind(R.id.iv_personal_info_driver_pic)
	ImageView ivPersonalInfoDriverPic;
	@Bind(R.id.tv_personal_info_driver_name)
	TextView tvPersonalInfoDriverName;
	@Bind(R.id.tv_personal_info_driver_phone)
	TextView tvPersonalInfoDriverPhone;
	@Bind(R.id.tv_personal_info_driver_QQ)
	TextView tvPersonalInfoDriverQQ;
	@Bind(R.id.iv_personal_info_car_pic)
	ImageView ivPersonalInfoCarPic;
	@Bind(R.id.tv_personal_info_car_license)
	TextView tvPersonalInfoCarLicense;
	@Bind(R.id.tv_personal_info_car_type)
	TextView tvPersonalInfoCarType;
	@Bind(R.id.tv_personal_info_car_length)
	TextView tvPersonalInfoCarLength;
	@Bind(R.id.tv_personal_info_car_weight)
	TextView tvPersonalInfoCarWeight;
	@Bind(R.id.tv_personal_info_car_phone)
	TextView tvPersonalInfoCarPhone;
	@Bind(R.id.tv_personal_info_car_company_name)
	TextView tvPersonalInfoCarCompanyName;

	/**
	 * Each popup is rebuilt on every tap, so the field always refers to the window created last.
	 */
	private PopupWindow popupWindowStart;
	/**
	 * The province list parsed from cached JSON; it feeds the province column of the city popup.
	 */
	private ArrayList<Areas> listarea;
	private String result;
	private DeliverAddrAdapter adapter_sheng;
	private DeliverAddrCityAdapter adapter_shi;
	private DeliverCatsAdapter adapter;
	private PopupWindow popupWindowcartype;
	private ArrayList<Cats> listcats;
	/**
	 * Local database used to turn the numeric ids in the server reply into display names.
	 */
	private DatabaseUtil mdb;
	private ArrayList<Lengths> listlengths;
	private PopupWindow popupWindowcarlengths;
	private DeliverLengthsAdapter adapter_length;
	private PopupWindow popupWindowWeight;
	/**
	 * The province tapped last; the city-column listener reads it to find the chosen city.
	 */
	private Areas areas;
	private Context context;
	/**
	 * Codes used below: 0 driver picture, 1 truck head picture, 2 city, 3 license plate, 4 truck
	 * type, 5 truck length, 6 load weight, 7 truck phone, 8 company name.
	 */
	private String change_type;
	private String name;
	private String img_front;
	private String img_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, or findRequiredView would not find the ids.
		setContentView(R.layout.activity_personal_info);
		ButterKnife.bind(this);
		context = PersonalInfoActivity.this;
		// The database helper is created before inidate, because the reply handler queries it.
		mdb = new DatabaseUtil(context);
		initview();
		inidate();
	}

	/**
	 * Every row, plus the back arrow, routes its click to onClick; the tv and iv widgets are
	 * display only.
	 */
	private void initview() {
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		rlPersonalInfoCarPic.setOnClickListener(this);
		rlPersonalInfoDriverPic.setOnClickListener(this);
		rlPersonalInfoDriverName.setOnClickListener(this);
		rlPersonalInfoDriverPhone.setOnClickListener(this);
		rlPersonalInfoDriverQQ.setOnClickListener(this);
		rlPersonalInfoCarLicense.setOnClickListener(this);
		rlPersonalInfoCarType.setOnClickListener(this);
		rlPersonalInfoCarLength.setOnClickListener(this);
		rlPersonalInfoCarWeight.setOnClickListener(this);
		rlPersonalInfoCarPhone.setOnClickListener(this);
		rlPersonalInfoCarCompanyName.setOnClickListener(this);
	}

	/**
	 * Loads the current profile; the request runs asynchronously and the handler fills the views
	 * when it returns.
	 */
	private void inidate() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String token = SharedPreferenceUtil.getSharedPreferences(context,
				"user", "token");
		params.put("access_token", token);
		// updateinfo posts to this same endpoint; here only the token is sent, and the reply
		// carries the driver object that fills the screen.
		String url = "https://api.driverapp.example/index.php/driverApi/driver/updateInfo";
		client.post(context, url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is decoded with the platform default charset.
				String result = new String(responseBody);

				try {
					JSONObject object = new JSONObject(result);
					String message = object.getString("message");
					// optString yields an empty string when there is no driver key, whereas
					// message and code use getString and getInt, which throw JSONException when
					// missing.
					String driver = object.optString("driver");
					int result_code = object.getInt("code");
					// Only code 100 fills the views; any other code shows the server message as a
					// toast.
					if (result_code == 100) {
						Gson gson = new Gson();
						Driver d = gson.fromJson(driver, Driver.class);
						tvPersonalInfoDriverName.setText(d.getDriver_name());
						tvPersonalInfoDriverPhone.setText(d.getMobile());
						// The city, type and length ids arrive as strings and must parse as ints;
						// only JSONException is caught around this block.
						Addr addr = mdb.querycityById(Integer.parseInt(d
								.getDriver_city_id()));
						String city_name = addr.getAddr();
						tvPersonalInfoDriverQQ.setText(city_name);
						// The picture is loaded only when a path is present; otherwise the view
						// keeps its layout image.
						if (!StringUtil.isEmpty(d
								.getDriver_pic_thumbnail_path())) {
							Picasso.with(context)
									.load(d.getDriver_pic_thumbnail_path())
									.error(R.drawable.ic_no_pic)
									.transform(new CircleTransform())
									.into(ivPersonalInfoDriverPic);
						}
						tvPersonalInfoCarLicense.setText(d.getLicense_plate());

						Car_Type car_type = mdb.querycar_typebyid(Integer
								.parseInt(d.getTruck_cat_id()));
						String cartype = car_type.getCategory_name();
						tvPersonalInfoCarType.setText(cartype);

						Car_Length car_length = mdb.querycar_lengthbyid(Integer
								.parseInt(d.getTruck_length_id()));
						String carlength = car_length.getLength();
						// Length and weight get unit suffixes appended here, and onActivityResult
						// appends the same weight suffix after an edit.
						tvPersonalInfoCarLength.setText(carlength + "米");
						tvPersonalInfoCarWeight.setText(d.getLoad_weight()
								+ "吨");
						tvPersonalInfoCarPhone.setText(d.getTruck_mobile());
						tvPersonalInfoCarCompanyName
								.setText(d.getCompany_name());
						if (!StringUtil.isEmpty(d
								.getTruck_head_thumbnail_pic_path())) {
							Picasso.with(context)
									.load(d.getTruck_head_thumbnail_pic_path())
									.error(R.drawable.ic_no_pic)
									.transform(new CircleTransform())
									.into(ivPersonalInfoCarPic);
						}
					} else {
						ToastUtil.show(context, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request only prints the stack trace, so the views keep their layout
				// defaults.
				error.printStackTrace();
			}
		});
	}

	private int front_back = 0;// 区分当前是司机照片上传还是车头照片上传
	// 0,为不上传，1司机上传，2车头照片上传
	private int RESULT_CODE = 55;

	/**
	 * A new Gson is created for each click and used only by the popup cases.
	 */
	@Override
	public void onClick(View v) {
		Gson gson = new Gson();
		switch (v.getId()) {
		case R.id.rl_personal_info_driver_pic:
			// front_back is set before the picker opens, because the crop result uses it later to
			// pick the image view and file.
			front_back = 1;
			change_type = "0";
			showCustomAlertDialog();
			break;
		case R.id.rl_personal_info_driver_QQ:
			change_type = "2";
			// The city list is read from JSON cached in shared preferences under the key area, and
			// the array is stored under areas.
			result = SharedPreferenceUtil.getSharedPreferences(context, "user",
					"area");
			try {
				JSONObject object = new JSONObject(result);
				String citys = object.getString("areas");
				listarea = gson.fromJson(citys,
						new TypeToken<ArrayList<Areas>>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// getCatsPopupWindow builds the popup that matches change_type, so change_type must be
			// assigned first, as it is just above.
			getCatsPopupWindow();
			// The text view only supplies the window token; with Gravity.CENTER and zero offsets
			// the popup is centered on the screen.
			popupWindowStart.showAtLocation(tvPersonalInfoDriverQQ,
					Gravity.CENTER, 0, 0);
			break;
		case R.id.rl_personal_info_car_pic:
			front_back = 2;
			change_type = "1";
			showCustomAlertDialog();
			break;
		case R.id.rl_personal_info_car_license:
			change_type = "3";
			// Plate, weight, phone and company are edited on another screen; change_type tells it
			// which field to edit, and the value returns through onActivityResult under
			// RESULT_CODE.
			Intent intent1 = new Intent(context, EditPersonalInfoActivity.class);
			intent1.putExtra("change_type", change_type);
			startActivityForResult(intent1, RESULT_CODE);
			break;
		case R.id.rl_personal_info_car_type:

			change_type = "4";
			result = SharedPreferenceUtil.getSharedPreferences(context, "user",
					"car_type");
			try {
				JSONObject object = new JSONObject(result);
				String cats = object.getString("cats");
				listcats = gson.fromJson(cats,
						new TypeToken<ArrayList<Cats>>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getCatsPopupWindow();
			popupWindowcartype.showAtLocation(tvPersonalInfoDriverQQ,
					Gravity.CENTER, 0, 0);
			break;
		case R.id.rl_personal_info_car_length:
			change_type = "5";
			result = SharedPreferenceUtil.getSharedPreferences(context, "user",
					"car_length");
			try {
				JSONObject object = new JSONObject(result);
				String lengths = object.getString("lengths");
				listlengths = gson.fromJson(lengths,
						new TypeToken<ArrayList<Lengths>>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getCatsPopupWindow();
			popupWindowcarlengths.showAtLocation(tvPersonalInfoDriverQQ,
					Gravity.CENTER, 0, 0);
			break;
		case R.id.rl_personal_info_car_weight:
			change_type = "6";
			Intent intent1_6 = new Intent(context,
					EditPersonalInfoActivity.class);
			intent1_6.putExtra("change_type", change_type);
			startActivityForResult(intent1_6, RESULT_CODE);
			break;
		case R.id.rl_personal_info_car_phone:
			change_type = "7";
			Intent intent1_5 = new Intent(context,
					EditPersonalInfoActivity.class);
			intent1_5.putExtra("change_type", change_type);
			startActivityForResult(intent1_5, RESULT_CODE);
			break;
		case R.id.rl_personal_info_car_company_name:
			change_type = "8";
			Intent intent1_5s = new Intent(context,
					EditPersonalInfoActivity.class);
			intent1_5s.putExtra("change_type", change_type);
			startActivityForResult(intent1_5s, RESULT_CODE);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Only codes 2, 4 and 5 build a popup; 6 and any other value do nothing here.
	 */
	private void getCatsPopupWindow() {
		if (change_type.equals("2")) {
			// 所在城市
			initStartPopuptWindow();
		} else if (change_type.equals("4")) {
			// 车型
			initTypePopuptWindow();
		} else if (change_type.equals("5")) {
			// 车长
			initLengthsPopuptWindow();
		} else if (change_type.equals("6")) {
		}
	}

	/**
	 * 所在city
	 */
	@SuppressWarnings("deprecation")
	private void initStartPopuptWindow() {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.pop_deliver_pick_addr, null, false);
		// With a screen width of 1000, width / 3 * 2 gives 333 * 2 = 666, because the integer
		// division happens first.
		int width = AppManager.getwith(context);
		popupWindowStart = new PopupWindow(popupWindow_view, (width / 3 * 2),
				LayoutParams.WRAP_CONTENT, true);
		popupWindowStart.setAnimationStyle(R.style.AnimationFade);
		// Together with the background drawable set next, this lets a touch outside the window
		// dismiss it.
		popupWindowStart.setOutsideTouchable(true);
		popupWindowStart.setBackgroundDrawable(new BitmapDrawable());
		TextView tv_pop_find_car_country = (TextView) popupWindow_view
				.findViewById(R.id.tv_pop_find_car_country);
		// The extra country entry in the shared layout is hidden for this screen.
		tv_pop_find_car_country.setVisibility(View.GONE);
		ListView lv_sheng = (ListView) popupWindow_view
				.findViewById(R.id.lv_deliver_sheng);
		final ListView lv_shi = (ListView) popupWindow_view
				.findViewById(R.id.lv_deliver_shi);
		adapter_sheng = new DeliverAddrAdapter(listarea, context);
		lv_sheng.setAdapter(adapter_sheng);
		lv_sheng.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each province tap replaces the city column's adapter and listener, so the city
				// listener always reads the province chosen last.
				areas = listarea.get(position);
				adapter_shi = new DeliverAddrCityAdapter(areas, context);
				lv_shi.setAdapter(adapter_shi);
				lv_shi.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position here indexes the chosen province's city list, not listarea.
						String origin_city_start_str = areas.getCitys()
								.get(position).getCity_name();
						String origin_city_id = areas.getCitys().get(position)
								.getCity_id();
						LogUtil.e(origin_city_id);
						tvPersonalInfoDriverQQ.setText(origin_city_start_str);
						popupWindowStart.dismiss();
						update_type = 1;
						// change_type is still 2 from onClick, so updateinfo sends driver_city_id;
						// the "1" path argument is not read for this code.
						updateinfo(Integer.parseInt(origin_city_id), "1");
					}
				});

			}
		});

	}

	/**
	 * 车型
	 */
	@SuppressWarnings("deprecation")
	protected void initTypePopuptWindow() {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.pop_deliver_cats, null, false);
		int width = AppManager.getwith(context);
		// 创建一个PopuWidow对象
		popupWindowcartype = new PopupWindow(popupWindow_view,
				(width / 3 * 2), LayoutParams.WRAP_CONTENT, true);
		popupWindowcartype.setAnimationStyle(R.style.AnimationFade);
		popupWindowcartype.setBackgroundDrawable(new BitmapDrawable());
		GridView gridview = (GridView) popupWindow_view
				.findViewById(R.id.gv_deliver_cats);
		// The grid shows listcats as parsed in onClick; a tap sends that entry's id as
		// truck_cat_id, because change_type is 4.
		adapter = new DeliverCatsAdapter(listcats, context);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int car_cat_id = Integer.parseInt(listcats.get(position)
						.getId());
				tvPersonalInfoCarType.setText(listcats.get(position)
						.getCategory_name().toString().trim());
				popupWindowcartype.dismiss();
				updateinfo(car_cat_id, "1");
			}
		});
	}

	/**
	 * 车长
	 */
	@SuppressWarnings("deprecation")
	protected void initLengthsPopuptWindow() {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.pop_deliver_cats, null, false);
		int width = AppManager.getwith(context);
		// 创建一个PopuWidow对象
		popupWindowcarlengths = new PopupWindow(popupWindow_view,
				(width / 3 * 2), LayoutParams.WRAP_CONTENT, true);
		popupWindowcarlengths.setAnimationStyle(R.style.AnimationFade);
		popupWindowcarlengths.setBackgroundDrawable(new BitmapDrawable());
		GridView gridview = (GridView) popupWindow_view
				.findViewById(R.id.gv_deliver_cats);
		// The same grid layout is reused for lengths; a tap sends the entry's id as
		// truck_length_id, because change_type is 5.
		adapter_length = new DeliverLengthsAdapter(listlengths, context);
		gridview.setAdapter(adapter_length);
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int car_length_id = Integer.parseInt(listlengths.get(position)
						.getId());
				tvPersonalInfoCarLength.setText(listlengths.get(position)
						.getLength().toString().trim());
				popupWindowcarlengths.dismiss();
				updateinfo(car_length_id, "1");
			}
		});

	}

	private int update_type = -1;
	private MProgressDialog pd;

	/**
	 * date carries the numeric value for codes 2, 4, 5 and 6, and path the image file for codes 0
	 * and 1; callers pass 1 or "1" for whichever argument is not used.
	 */
	@SuppressWarnings("deprecation")
	private void updateinfo(int date, String path) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		showDialog();
		String token = SharedPreferenceUtil.getSharedPreferences(context,
				"user", "token");
		params.put("access_token", token);
		// Codes 3, 7 and 8 add no field here, so for them only the token would be posted.
		if (change_type.equals("0")) {
			try {
				// If the file is missing, the exception is printed and the request is still
				// posted, with the token alone.
				params.put("driver_pic", new File(path));
				LogUtil.e(path);
				LogUtil.e("driver_pic");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (change_type.equals("1")) {
			try {
				params.put("truck_head_pic", new File(path));
				LogUtil.e(path);
				LogUtil.e("truck_head_pic");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else if (change_type.equals("2")) {
			params.put("driver_city_id", date);
			// driver_city_id 司机所在城市ID，
		} else if (change_type.equals("4")) {
			params.put("truck_cat_id", date);
			// truck_cat_id 车型ID
		} else if (change_type.equals("5")) {
			params.put("truck_length_id", date);
			// truck_length_id 车长ID
		} else if (change_type.equals("6")) {
			params.put("load_weight", date);
			// load_weight 载重，
		}
		String url = "https://api.driverapp.example/index.php/driverApi/driver/updateInfo";
		// The request is asynchronous; the view text has already been changed by the caller before
		// the reply arrives.
		client.post(context, url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result_http = new String(responseBody);
				try {
					JSONObject object = new JSONObject(result_http);
					String msg = object.getString("message");
					int code = object.getInt("code");
					// The server message is shown and the dialog dismissed whatever the code is.
					if (code == 100) {
					}
					dismissDialog();
					ToastUtil.show(context, msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				// On failure the local view keeps the new value, and only a failure toast is
				// shown.
				dismissDialog();
				ToastUtil.show(context, "修改失败");
			}
		});
	}

	private String fileNamefront;
	private String fileNameback;
	/**
	 * The gallery and camera request codes differ by one, and both differ from PHOTO_RESOULT and
	 * RESULT_CODE, so each result branch matches only its own request.
	 */
	private final int SYS_INTENT_REQUEST = 0x00FF01;
	private final int CAMERA_INTENT_REQUEST = SYS_INTENT_REQUEST + 1;

	/**
	 * Offers a choice between cancel, gallery and camera at the bottom of the screen; front_back
	 * must already be set by onClick.
	 */
	private void showCustomAlertDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(
				PersonalInfoActivity.this).create();
		alertDialog.show();
		Window win = alertDialog.getWindow();
		LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.alpha = 1.0f;
		win.setAttributes(lp);
		// The custom layout is set after show(), because showing the dialog installs its default
		// content, which would otherwise replace this layout.
		win.setContentView(R.layout.dialog);

		Button cancelBtn = (Button) win.findViewById(R.id.camera_cancel);
		cancelBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});

		Button local_photo = (Button) win.findViewById(R.id.camera_phone);
		local_photo.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The dialog is cancelled after the pick starts; the chosen image comes back
				// through onActivityResult under SYS_INTENT_REQUEST.
				systemPhoto();
				alertDialog.cancel();
			}
		});
		Button camera_camera = (Button) win.findViewById(R.id.camera_camera);
		camera_camera.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				cameraPhoto();
				alertDialog.cancel();
			}
		});
	}

	private void systemPhoto() {
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.setType("image/*");
		// A chooser with a null title lets the user pick among apps that can return an image.
		Intent wrapperIntent = Intent.createChooser(pickIntent, null);
		startActivityForResult(wrapperIntent, SYS_INTENT_REQUEST);
	}

	/**
	 * The camera writes a full image to a fixed file in the root of external storage; the result
	 * branch for CAMERA_INTENT_REQUEST reads that same file.
	 */
	private void cameraPhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "image.jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, CAMERA_INTENT_REQUEST);
		} else {
			// Without mounted external storage, no camera intent is started and a toast is shown
			// instead.
			Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
		}
	}

	private static final int PHOTO_RESOULT = 4;

	/**
	 * Requests a square crop scaled to 300 by 300. With return-data true, the cropped bitmap comes
	 * back in the result extras under "data", which onActivityResult reads.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "JPEG");// 返回格式
		intent.putExtra("noFaceDetection", true); // 人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_RESOULT);
	}

	@SuppressLint("SdCardPath")
	private void SavePicInLocal(Bitmap bitmap) {
		File file = new File(Environment.getExternalStorageDirectory() + "/myImage/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// Names have second resolution, so two saves within the same second reuse one name and the
		// second overwrites the first.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		// front_back is not reset here, so a later crop result still goes to the same slot.
		if (front_back == 1) {
			fileNamefront = Environment.getExternalStorageDirectory() + "/myImage/" + str + ".jpg";
			Log.d("path------------------", fileNamefront);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(fileNamefront);
				// Quality 100 keeps the most detail in the JPEG that is uploaded.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// change_type is 0 here, set in onClick for the driver row, so updateinfo sends the
			// file as driver_pic.
			updateinfo(1, fileNamefront);
			Picasso.with(context).load(new File(fileNamefront))
					.transform(new CircleTransform()).into(ivPersonalInfoDriverPic);

		} else if (front_back == 2) {
			fileNameback = Environment.getExternalStorageDirectory() + "/myImage/" + str + ".jpg";
			Log.d("path------------------", fileNameback);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(fileNameback);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// change_type is 1 here, so the file is sent as truck_head_pic.
			updateinfo(1, fileNameback);
			Picasso.with(context).load(new File(fileNameback)).transform(new CircleTransform())
					.into(ivPersonalInfoCarPic);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 获取相册中的相片

		if (requestCode == SYS_INTENT_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					startPhotoZoom(data.getData());
				}
			}
		}

		if (requestCode == CAMERA_INTENT_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				// File collapses the doubled slash, so this is the same image.jpg that cameraPhoto
				// asked the camera to write.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "//image.jpg");
				startPhotoZoom(Uri.fromFile(temp));
			}
		}
		if (requestCode == PHOTO_RESOULT) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The cropped bitmap is present because startPhotoZoom asked for
						// return-data.
						Bitmap photo = extras.getParcelable("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
						SavePicInLocal(photo);
					}
				}
			}
		}
		// 显示值
		if (requestCode == RESULT_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bundle mBundle = data.getExtras();
					// The edit screen returns the field code under "type" and the new value under
					// "date". Codes other than 3, 6, 7 and 8 leave the views unchanged.
					String type_id = mBundle.getString("type");
					String content = mBundle.getString("date");
					LogUtil.e(type_id + content);
					if (type_id.equals("3")) {
						tvPersonalInfoCarLicense.setText(content);
					} else if (type_id.equals("6")) {
						tvPersonalInfoCarWeight.setText(content + "吨");
					} else if (type_id.equals("7")) {
						tvPersonalInfoCarPhone.setText(content);
					} else if (type_id.equals("8")) {
						tvPersonalInfoCarCompanyName.setText(content);
					}
				}
			}
		}
	}

	/**
	 * Shows an image file, uploads it and records its path for the slot in front_back, then resets
	 * front_back to 0, so a repeated call does nothing.
	 */
	private void showImgs(Bitmap bitmap, boolean isSysUp, String path) {
		if (front_back == 1) {
			Picasso.with(context).load(new File(path))
					.transform(new CircleTransform()).into(ivPersonalInfoDriverPic);
			updateinfo(1, path);
			fileNamefront = path;
			front_back = 0;
		} else if (front_back == 2) {
			Picasso.with(context).load(new File(path))
					.transform(new CircleTransform()).into(ivPersonalInfoCarPic);
			updateinfo(1, path);
			fileNameback = path;
			front_back = 0;
		}
	}

	private void showDialog() {
		// Each call replaces pd with a new dialog, so dismissDialog acts on the one created last.
		pd = new MProgressDialog(context);
		pd.setMessage("加载中...");
	}

	private void dismissDialog() {
		// The null check covers a dismiss that comes before any showDialog call.
		if (pd != null) {
			pd.dismiss();
		}
	}

	/**
	 * Makes the status bar translucent on KitKat and later, then turns on the status-bar tint
	 * through SystemStatusManager.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// The flag is OR-ed into the existing flags, so the window flags that are already set
			// are kept.
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so the status-bar settings are applied again each time the
		// screen returns.
		setTranslucentStatus();
	}
}
