/*
 * Lets a driver view and submit two kinds of verification on one screen: personal identity (name,
 * ID number, licence photo) and vehicle (plate number, licence and truck-head photos). The
 * commit_type field selects the visible tab; tab clicks change it and refill the shared views from
 * cached status objects, fetching a status over the network when none is cached yet. Tapping an
 * image row records the slot in front_back, and the gallery or camera result is cropped, then
 * saved as a JPEG whose path goes into fileNamefront or fileNameback. The submit button posts the
 * text fields and any saved photo paths for the current tab, and a numeric review status decides
 * the button's text and whether it can be clicked.
 */
package com.peltaza.driver.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.Parser.DriverCarPaser;
import com.peltaza.driver.Parser.Driver_personalPaser;
import com.peltaza.driver.R;
import com.peltaza.driver.base.BaseActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.task.NetworkService;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.driver.util.SystemStatusManager;
import com.peltaza.driver.vo.Driver_Realname_Auth_Info;
import com.peltaza.driver.vo.Driver_Truck_Auth_Info;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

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
 * Handles clicks itself for the tabs, the name and ID rows, the submit button and back; the two
 * photo rows get their own listeners in initview.
 */
public class PersonalAuthActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.ll_main_topbar_servicce)
    LinearLayout llMainTopbarServicce;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.ll_main_topbar_notice)
    LinearLayout llMainTopbarNotice;
    @Bind(R.id.tv_personal_tab_people)
    TextView tvPersonalTabPeople;
    @Bind(R.id.tv_personal_tab_car)
    TextView tvPersonalTabCar;
    @Bind(R.id.tv_auth_status_msg)
    TextView tvAuthStatusMsg;
    @Bind(R.id.tv_personal_auth_realname)
    TextView tvPersonalAuthRealname;
    @Bind(R.id.tv_personal_auth_name)
    TextView tvPersonalAuthName;
    @Bind(R.id.rl_auth_people_name)
    RelativeLayout rlAuthPeopleName;
    @Bind(R.id.tv_personal_auth_realid)
    TextView tvPersonalAuthRealid;
    @Bind(R.id.tv_personal_auth_id)
    TextView tvPersonalAuthId;
    @Bind(R.id.rl_auth_people_id)
    RelativeLayout rlAuthPeopleId;
    @Bind(R.id.iv_auth_personal_front)
    ImageView ivAuthPersonalFront;
    @Bind(R.id.rl_auth_personal_front)
    RelativeLayout rlAuthPersonalFront;
    @Bind(R.id.iv_auth_personal_back)
    ImageView ivAuthPersonalBack;
    @Bind(R.id.rl_auth_personal_back)
    RelativeLayout rlAuthPersonalBack;
    @Bind(R.id.btn_personal_renzheng)
    Button btnPersonalRenzheng;
    @Bind(R.id.tv_auth_card_id)
    TextView tvAuthCardId;
    private ArrayList<String> filepath;
    /**
     * url and params are overwritten by each status fetch; name and id take values returned from
     * EditAuthActivity; img_front and img_back keep the non-thumbnail image paths of the latest
     * status object; msg_personal and msg_company keep each status message so a tab switch can
     * show it without a new request.
     */
    private String url, name, id, img_front, img_back,msg_personal,msg_company;
    private RequestParams params;
    /**
     * service fetches the personal status and service_com the vehicle status; each is created anew
     * on every fetch.
     */
    private NetworkService<Driver_Realname_Auth_Info> service;
    private NetworkService<Driver_Truck_Auth_Info> service_com;
    private Context context;
    /**
     * front_back is 0 for no slot, 1 for the front and 2 for the back image. commit_type is 1 for
     * the personal tab and 2 for the vehicle tab, starting on personal. type_people (1) and
     * type_car (2) are request codes for editing the name and the ID row. auth_status holds the
     * last parsed review status of whichever tab's data loaded last, and -2 before any.
     */
    private int front_back = 0, commit_type = 1, type_people = 1, type_car = 2,auth_status=-2;
    private String fileNamefront, fileNameback;
    /**
     * Cached status objects, null until the matching fetch succeeds; parserpeople and
     * parsercompany test for null to decide whether to fetch.
     */
    Driver_Truck_Auth_Info obj_company;
    Driver_Realname_Auth_Info obj_prople;


    /**
     * Integer.valueOf parses the hex text to 65281 here and 65282 below, keeping the gallery and
     * camera request codes apart from PHOTO_RESOULT (4) and the edit codes 1 and 2 that
     * onActivityResult also tests.
     */
    private final int SYS_INTENT_REQUEST = Integer.valueOf("FF01", 16);
    private final int CAMERA_INTENT_REQUEST = Integer.valueOf("FF02", 16);

    private static final int PHOTO_RESOULT = 4;// 裁剪结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_auth);
        // Must run after setContentView, so the bound ids exist in the inflated layout, and before
        // initview, which uses the bound fields.
        ButterKnife.bind(this);
        context = this;
        initview();
        // Only the personal status is fetched at start; the vehicle status is first requested when
        // its tab is opened.
        initdriver_personal();
    }

    /**
     * 车辆认证状态
     */
    private void initdriver_company() {
        // Requests the vehicle review status with the stored access token; the callback caches the
        // result and message and updates the shared views only if the vehicle tab is showing.
        url = "https://api.example/index.php/driverApi/truck_auth/checkAuthStatus";
        params = new RequestParams();
        params.add("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        service_com = new NetworkService<>("", new NetworkService.NetworkListener<Driver_Truck_Auth_Info>() {
            @Override
            public void onReceiveResult(Driver_Truck_Auth_Info result, String msg) {
                if (result != null) {
                    obj_company = result;
                    // Integer.parseInt throws NumberFormatException if the status text is not a
                    // whole number; for example "-30" parses to -30, which selects the last branch
                    // below.
                    auth_status=Integer.parseInt(result.getAuth_status());
                    msg_company=msg;
                    if (commit_type != 2) {
                        return; // cached for the car tab; the personal tab is shown now
                    }
                    tvAuthStatusMsg.setText("审核状态："+msg_company);
                    // Status 10 and -30 leave the button green and clickable for a new submission,
                    // 20 and 30 turn it gray and unclickable; any other code leaves the button as
                    // it was.
                    if (auth_status == 10) {
                        btnPersonalRenzheng.setText("重新提交");
                        btnPersonalRenzheng.setBackgroundResource(R.color.green);
                        btnPersonalRenzheng.setClickable(true);
                    } else if (auth_status == 20) {
                        btnPersonalRenzheng.setText("审核中");
                        btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                        btnPersonalRenzheng.setClickable(false);
                    } else if (auth_status == 30) {
                        btnPersonalRenzheng.setText("审核通过");
                        btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                        btnPersonalRenzheng.setClickable(false);
                    } else if (auth_status == -30) {
                        btnPersonalRenzheng.setText("审核不通过");
                        btnPersonalRenzheng.setBackgroundResource(R.color.green);
                        btnPersonalRenzheng.setClickable(true);
                    }
                    // Both photo slots are filled on this tab: the driving licence thumbnail in
                    // the front slot, the truck head thumbnail in the back slot.
                    tvPersonalAuthName.setText(result.getLicense_plate());
                    img_front = result.getDriving_license_pic_path();
                    img_back = result.getTruck_head_pic_path();
                    Picasso.with(context).load(result.getDriving_license_thumbnail_pic_path()).into(ivAuthPersonalFront);
                    Picasso.with(context).load(result.getTruck_head_thumbnail_pic_path()).into(ivAuthPersonalBack);
                }
            }

            // A failed vehicle status request shows nothing and leaves the views unchanged.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
        service_com.configContext(context);
        service_com.configAnalyze(new DriverCarPaser());
        service_com.postSubmit(url, params);
        service_com.configJsonKey("driver_truck_auth_info");
    }

    /**
     * 实名认证状态
     */
    private void initdriver_personal() {
        // Same steps as the vehicle fetch, but for the identity status, with its own parser and
        // JSON key, and it also reacts to a rejected login.
        url = "https://api.example/index.php/driverApi/realname_auth/checkAuthStatus";
        params = new RequestParams();
        params.add("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        service = new NetworkService<>("", new NetworkService.NetworkListener<Driver_Realname_Auth_Info>() {
            @Override
            public void onReceiveResult(Driver_Realname_Auth_Info result, String msg) {
                if (result != null) {
                    obj_prople = result;
                    // auth_status is shared with the vehicle fetch, so it ends up holding the
                    // status of whichever response was parsed last.
                    auth_status=Integer.parseInt(result.getAuth_status());
                    msg_personal=msg;
                    if (commit_type != 1) {
                        return; // cached for the personal tab; the car tab is shown now
                    }
                    tvAuthStatusMsg.setText("审核状态："+msg_personal);
                    if (auth_status == 10) {
                        btnPersonalRenzheng.setText("重新提交");
                        btnPersonalRenzheng.setBackgroundResource(R.color.green);
                        btnPersonalRenzheng.setClickable(true);
                    } else if (auth_status == 20) {
                        btnPersonalRenzheng.setText("审核中");
                        btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                        btnPersonalRenzheng.setClickable(false);
                    } else if (auth_status == 30) {
                        btnPersonalRenzheng.setText("审核通过");
                        btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                        btnPersonalRenzheng.setClickable(false);
                    } else if (auth_status == -30) {
                        btnPersonalRenzheng.setText("审核不通过");
                        btnPersonalRenzheng.setBackgroundResource(R.color.green);
                        btnPersonalRenzheng.setClickable(true);
                    }
                    // Identity data fills the name and ID rows and only the front slot; the back
                    // slot is hidden on this tab.
                    tvPersonalAuthName.setText(result.getReal_name());
                    tvPersonalAuthId.setText(result.getId_number());
                    img_front = result.getDriver_license_pic_path();
                    Picasso.with(context).load(result.getDriver_license_thumbnail_pic_path()).into(ivAuthPersonalFront);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 20003 opens LoginActivity with a short notice; this activity is not
                // finished here. Other failure codes are ignored.
                if (code == 20003) {
                    startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        service.configContext(context);
        service.configAnalyze(new Driver_personalPaser());
        service.postSubmit(url, params);
        service.configJsonKey("driver_realname_auth_info");
    }

    /**
     * Wires the listeners; both photo rows share showCustomAlertDialog and differ only in the
     * front_back value they set, which the later save step reads to pick the slot.
     */
    private void initview() {

        rlAuthPeopleName.setOnClickListener(this);
        rlAuthPeopleId.setOnClickListener(this);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvPersonalTabPeople.setOnClickListener(this);
        tvPersonalTabCar.setOnClickListener(this);
        btnPersonalRenzheng.setOnClickListener(this);
        rlAuthPersonalFront.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                front_back = 1;
                showCustomAlertDialog();
            }
        });
        rlAuthPersonalBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                front_back = 2;
                showCustomAlertDialog();
            }
        });
    }

    /**
     * 选择相册或相机的弹出框
     */
    private void showCustomAlertDialog() {
        // show() comes first so the dialog is created with its own content before setContentView
        // below replaces that content with R.layout.dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(PersonalAuthActivity.this).create();
        alertDialog.show();
        Window win = alertDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);    //显示在底部居中

        // Full opacity for the bottom sheet window.
        lp.alpha = 1.0f;
        win.setAttributes(lp);
        win.setContentView(R.layout.dialog);
        Button cancelBtn = (Button) win.findViewById(R.id.camera_cancel);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the sheet without choosing; front_back keeps the value set by
                // the row tap.
                alertDialog.cancel();
            }
        });
        //从手机相册选择图片
        Button camera_phone = (Button) win.findViewById(R.id.camera_phone);
        camera_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the picker and then closes the sheet; the picked image returns later
                // through onActivityResult.
                systemPhoto();
                alertDialog.cancel();
            }
        });
        //拍照获取图片
        Button camera_camera = (Button) win.findViewById(R.id.camera_camera);
        camera_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhoto();
                alertDialog.cancel();
            }
        });
    }


    /**
     * 打开系统相册
     */
    private void systemPhoto() {
        // Any app that handles ACTION_GET_CONTENT for images can answer; the chooser lets the user
        // pick which, and the picked Uri returns in data under SYS_INTENT_REQUEST.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(intent, null);
        startActivityForResult(wrapperIntent, SYS_INTENT_REQUEST);
    }

    /**
     * 打开系统相机
     */
    private void cameraPhoto() {
        // Without mounted external storage the camera cannot write the fixed file, so only a
        // notice is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera writes the full image to image.jpg in the storage root; onActivityResult
            // rebuilds this same path, so both must change together. Each capture overwrites the
            // previous file.
            Uri imageUri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), "image.jpg"));

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 指定图片输出地址
            startActivityForResult(intent, CAMERA_INTENT_REQUEST); // 启动照相
        } else {
            Toast.makeText(PersonalAuthActivity.this, "SD卡不可用！",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_tab_people:
                // Switching tabs clears only the front photo path, so a photo picked on one tab is
                // not sent under the other tab's field; fileNameback belongs to the vehicle tab
                // alone and is kept.
                fileNamefront=null;
                commit_type = 1;
                // commit_type is set first, so if obj_prople is still null, the fetch started
                // inside passes the tab check in its callback and fills the views.
                parserpeople(obj_prople);
                rlAuthPersonalBack.setVisibility(View.GONE);
                rlAuthPersonalFront.setVisibility(View.VISIBLE);
                tvPersonalTabPeople.setBackgroundResource(R.color.green);
                tvPersonalTabPeople.setTextColor(getResources().getColor(R.color.white));
                tvPersonalTabCar.setBackgroundResource(R.color.white);
                tvPersonalTabCar.setTextColor(getResources().getColor(R.color.green));
                tvPersonalAuthRealname.setText("真实姓名");
                tvPersonalAuthRealid.setText("身份证号");
                tvAuthCardId.setText("驾驶证照");
                rlAuthPeopleName.setVisibility(View.VISIBLE);
                rlAuthPeopleId.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_personal_tab_car:
                fileNamefront=null;
                commit_type = 2;
                // commit_type is set before parsercompany for the same reason: a fetch started
                // there must find the vehicle tab selected when its result arrives.
                parsercompany(obj_company);
                rlAuthPersonalFront.setVisibility(View.VISIBLE);
                rlAuthPersonalBack.setVisibility(View.VISIBLE);
                tvPersonalTabCar.setBackgroundResource(R.color.green);
                tvPersonalTabCar.setTextColor(getResources().getColor(R.color.white));
                tvPersonalTabPeople.setBackgroundResource(R.color.white);
                tvPersonalTabPeople.setTextColor(getResources().getColor(R.color.green));
                tvPersonalAuthRealname.setText("车牌号");
                tvAuthCardId.setText("行驶证照");
                rlAuthPeopleName.setVisibility(View.VISIBLE);
                // The vehicle tab has no ID row; the name row holds the plate number instead.
                rlAuthPeopleId.setVisibility(View.GONE);
                break;
            case R.id.rl_auth_people_name:
                // EditAuthActivity is told which field and which tab it edits; its answer returns
                // under request code type_people (1) and lands in the name text.
                Intent intent = new Intent(context, EditAuthActivity.class);
                intent.putExtra("type", "people_name");
                intent.putExtra("commit_type", commit_type);
                startActivityForResult(intent, type_people);
                break;
            case R.id.rl_auth_people_id:
                Intent intent1 = new Intent(context, EditAuthActivity.class);
                intent1.putExtra("type", "people_id");
                intent1.putExtra("commit_type", commit_type);
                // The answer returns under type_car (2) and lands in the ID text.
                startActivityForResult(intent1, type_car);
                break;
            case R.id.btn_personal_renzheng:
                // These locals hide the name and id fields and read what is on screen, whether it
                // came from EditAuthActivity or from the loaded status.
                String name = tvPersonalAuthName.getText().toString().trim();
                String id = tvPersonalAuthId.getText().toString().trim();
                if (commit_type == 1) {
                    // Blocks only when both are empty; with one filled, the request goes out with
                    // the other empty.
                    if (StringUtil.isEmpty(name) && StringUtil.isEmpty(id)) {
                        Toast.makeText(context, "信息请选择完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showDialog();
                    final AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    // params is a new local here, leaving the params field used by the status
                    // fetches untouched.
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("real_name", name);
                    params.put("id_number", id);
                    try {
                        // The licence photo is attached only if one was saved since the last tab
                        // switch; otherwise only the text fields are sent. A FileNotFoundException
                        // for a missing file is logged, and the request goes ahead without the
                        // photo.
                        if (!StringUtil.isEmpty(fileNamefront)) {
                            params.put("driver_license_pic", new File(fileNamefront));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    String url = "https://api.example/index.php/driverApi/realname_auth/submit";
                    // Multipart POST; the callbacks run after the response, and onFinish runs
                    // after either onSuccess or onFailure, closing the progress dialog in every
                    // case.
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String s = new String(responseBody);
                            int code;
                            String msg;
                            try {
                                JSONObject object = new JSONObject(s);
                                code = object.getInt("code");
                                msg = object.getString("message");
                                // Code 100 in the JSON body means the submission was accepted, and
                                // the button is locked; any other code shows the server's message
                                // and leaves the button as it is.
                                if (code == 100) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    btnPersonalRenzheng.setText("提交审核成功");
                                    btnPersonalRenzheng.setBackgroundResource(R.color.green);
                                    btnPersonalRenzheng.setClickable(false);
                                    dismissDialog();
                                } else {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            Log.e("1", "0");
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            dismissDialog();
                        }
                    });
                } else if (commit_type == 2) {
                    // Only the plate number is required; both photos are optional, and each is
                    // attached under its own field when its path is set.
                    if (StringUtil.isEmpty(name)) {
                        Toast.makeText(context, "信息请选择完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showDialog();
                    final AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("license_plate", name);
                    try {
                        if (!StringUtil.isEmpty(fileNamefront)) {
                            params.put("driving_license_pic", new File(fileNamefront));
                        }
                        if (!StringUtil.isEmpty(fileNameback)) {
                            params.put("truck_head_pic", new File(fileNameback));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    String url = "https://api.example/index.php/driverApi/truck_auth/submit";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String s = new String(responseBody);
                            int code;
                            try {
                                JSONObject object = new JSONObject(s);
                                code = object.getInt("code");
                                // Unlike the personal branch, the success notice is fixed text,
                                // and the server message is read only for other codes.
                                if (code == 100) {
                                    Toast.makeText(context, "提交完成请等待审核", Toast.LENGTH_SHORT).show();
                                    btnPersonalRenzheng.setText("提交审核成功");
                                    btnPersonalRenzheng.setBackgroundResource(R.color.green);
                                    btnPersonalRenzheng.setClickable(false);
                                    dismissDialog();

                                } else {
                                    Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            Log.e("1", "0");
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            dismissDialog();
                        }
                    });
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Shows the personal tab's cached state. The status label is written before the null test, so
     * while msg_personal is still null the label ends in the word null until the fetch callback
     * overwrites it.
     */
    private void parserpeople(Driver_Realname_Auth_Info obj_prople) {
        tvAuthStatusMsg.setText("审核状态："+msg_personal);
        // The front image is reset to the placeholder first, so the other tab's picture does not
        // stay visible while a thumbnail loads or when there is none.
        ivAuthPersonalFront.setImageResource(R.drawable.ic_no_pic);
        if(obj_prople==null){
            initdriver_personal();
        }else {
            // Same status-to-button mapping as the fetch callback: 10 and -30 clickable and green,
            // 20 and 30 gray and locked.
            auth_status=Integer.parseInt(obj_prople.getAuth_status());
            if (auth_status == 10) {
                btnPersonalRenzheng.setText("重新提交");
                btnPersonalRenzheng.setBackgroundResource(R.color.green);
                btnPersonalRenzheng.setClickable(true);
            } else if (auth_status == 20) {
                btnPersonalRenzheng.setText("审核中");
                btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                btnPersonalRenzheng.setClickable(false);
            } else if (auth_status == 30) {
                btnPersonalRenzheng.setText("审核通过");
                btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                btnPersonalRenzheng.setClickable(false);
            } else if (auth_status == -30) {
                btnPersonalRenzheng.setText("审核不通过");
                btnPersonalRenzheng.setBackgroundResource(R.color.green);
                btnPersonalRenzheng.setClickable(true);
            }
                tvPersonalAuthName.setText(obj_prople.getReal_name());
                tvPersonalAuthId.setText(obj_prople.getId_number());
                img_front = obj_prople.getDriver_license_pic_path();
                Picasso.with(context).load(obj_prople.getDriver_license_thumbnail_pic_path()).into(ivAuthPersonalFront);

        }
    }

    /**
     * Vehicle counterpart of parserpeople: it sets the label from msg_company, then fills the
     * views from the cache or fetches when obj_company is null.
     */
    private void parsercompany(Driver_Truck_Auth_Info obj_company) {
        tvAuthStatusMsg.setText("审核状态："+msg_company);
        ivAuthPersonalFront.setImageResource(R.drawable.ic_no_pic);
        if(obj_company==null){
            initdriver_company();
        }else {
            auth_status=Integer.parseInt(obj_company.getAuth_status());
            if (auth_status == 10) {
                btnPersonalRenzheng.setText("重新提交");
                btnPersonalRenzheng.setBackgroundResource(R.color.green);
                btnPersonalRenzheng.setClickable(true);
            } else if (auth_status == 20) {
                btnPersonalRenzheng.setText("审核中");
                btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                btnPersonalRenzheng.setClickable(false);
            } else if (auth_status == 30) {
                btnPersonalRenzheng.setText("审核通过");
                btnPersonalRenzheng.setBackgroundResource(R.color.gray1);
                btnPersonalRenzheng.setClickable(false);
            } else if (auth_status == -30) {
                btnPersonalRenzheng.setText("审核不通过");
                btnPersonalRenzheng.setBackgroundResource(R.color.green);
                btnPersonalRenzheng.setClickable(true);
            }
            img_front = obj_company.getDriving_license_pic_path();
            img_back = obj_company.getTruck_head_pic_path();
            tvPersonalAuthName.setText(obj_company.getLicense_plate());
            // error() puts the placeholder back when a thumbnail fails to load; the personal tab's
            // load has no such fallback.
            Picasso.with(context).load(obj_company.getDriving_license_thumbnail_pic_path()).error(R.drawable.ic_no_pic).into(ivAuthPersonalFront);
            Picasso.with(context).load(obj_company.getTruck_head_thumbnail_pic_path()).error(R.drawable.ic_no_pic).into(ivAuthPersonalBack);
        }
    }

    /**
     * 调用系统的图片裁剪功能
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a square 300 by 300 JPEG returned inline: with return-data
        // true, the cropped bitmap arrives in the result extras under "data", which the
        // PHOTO_RESOULT branch of onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_RESOULT);
    }

    @SuppressLint("SdCardPath")
    private void SavePicInLocal(final Bitmap bmp) {
        File file = new File(Environment.getExternalStorageDirectory() + "/myImage/");
        // If the folder cannot be made, opening the stream below throws FileNotFoundException,
        // which is only logged.
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        // File names use the time to the second. Two saves within the same second get the same
        // name, and the second overwrites the first. Both slots share the myImage folder.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date data = new Date();
        String picName = sf.format(data);

        if (front_back == 1) {
            // The path is the storage root, then /myImage/, then a 14-digit year-to-second stamp
            // and .jpg; the submit step attaches this file as the licence picture on either tab.
            fileNamefront = Environment.getExternalStorageDirectory() + "/myImage/" + picName + ".jpg";
            Log.d("path------------------", fileNamefront);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileNamefront);
                // Re-encodes the crop at quality 80 straight into the file stream.
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Flushing and closing before Picasso loads the file below means it reads a
                // complete image.
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Picasso.with(context).load(new File(fileNamefront)).into(ivAuthPersonalFront);
        } else if (front_back == 2) {
            // Back-slot path, sent as truck_head_pic on the vehicle tab.
            fileNameback = Environment.getExternalStorageDirectory() + "/myImage/" + picName + ".jpg";
            Log.d("path------------------", fileNameback);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileNameback);
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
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
            Picasso.with(context).load(new File(fileNameback)).into(ivAuthPersonalBack);
        }


    }

    /**
     * 拍照之后 保存bitmap
     */
    private void cameraCamerabitmap(Bitmap bitmap) {
        // 照相获取图片
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyyMMddHHmmssSSS");
        // A millisecond stamp gives 17 digits before .jpg, so these names differ from
        // SavePicInLocal's 14-digit ones in the same folder.
        String photoName = formatter.format(System.currentTimeMillis()) + ".jpg";// 图片名字
        String path = Environment.getExternalStorageDirectory().getPath();// 图片路径
        FileOutputStream fos = null;// 输出流
        File file = new File(path + "/myImage/");
        // The folder is created only when nothing exists at that path.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs(); // 创建文件夹
        }
        String photoPath = file.getPath() + "/" + photoName;

        try {
            fos = new FileOutputStream(photoPath);
            LogUtil.e(photoPath);
            bitmap = BitmapFactory.decodeFile(photoPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // When the stream cannot be opened the method returns and showImgs is not reached; the
            // finally block still runs.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Passes the bitmap and its path to the slot chosen by front_back.
        showImgs(bitmap, true, photoPath);
    }


    /**
     * Puts the bitmap in the selected slot, stores its path for upload and resets front_back to 0,
     * so a later result with no new row tap is ignored here and in SavePicInLocal.
     */
    private void showImgs(Bitmap bitmap, boolean isSysUp, String path) {
        if (front_back == 1) {
            ivAuthPersonalFront.setImageBitmap(bitmap);
            fileNamefront = path;
            front_back = 0;
        } else if (front_back == 2) {
            ivAuthPersonalBack.setImageBitmap(bitmap);
            fileNameback = path;
            front_back = 0;
        }
    }

    /**
     * On API 19 and up the status bar is made translucent so the content can reach behind it;
     * SystemStatusManager then has tinting enabled with resource id 0.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the window flag and tint are applied again each time the
        // activity returns to the foreground.
        setTranslucentStatus();
    }

    /**
     * Each branch tests its own request code, and the codes differ, so at most one branch acts per
     * call; gallery and camera results both go on to the cropper, whose result comes back here as
     * PHOTO_RESOULT and is saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 如果是系统相册
        if (requestCode == SYS_INTENT_REQUEST && resultCode == RESULT_OK
                && null != data) {
            // The picked image's content Uri goes straight into the crop intent.
            Uri uri = data.getData();
            startPhotoZoom(uri);
        }
        // 照相机程序返回的,再次调用图片剪辑程序去修剪图片
        if (requestCode == CAMERA_INTENT_REQUEST && resultCode == RESULT_OK) {
            File temp = new File(Environment.getExternalStorageDirectory() + "/"
                    + "image.jpg");
            startPhotoZoom(Uri.fromFile(temp));
        }

        // Only data being non-null is checked, not resultCode; "" + turns a missing item extra
        // into the text null.
        if (requestCode == type_people && data != null) {
            name = data.getStringExtra("item");
            tvPersonalAuthName.setText("" + name);
        }

        if (requestCode == type_car && data != null) {
            id = data.getStringExtra("item");
            tvPersonalAuthId.setText("" + id);
        }

        if (requestCode == PHOTO_RESOULT && resultCode == RESULT_OK
                && data != null) {
            Bundle extras = data.getExtras();
            // With return-data set on the crop intent, the cropped image is in these extras rather
            // than in a file.
            if (extras != null) {
                // 裁剪结果直接以 bitmap 返回
                Bitmap photo = extras.getParcelable("data");
                // 压缩图片
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Stores the file path for the slot picked by front_back and shows the image in
                // it.
                SavePicInLocal(photo);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
