/*
 * Screen for entering one expense against a bill: an amount, a remark and one of eight category
 * check boxes. It starts from an intent carrying the bill id and, optionally, an existing expense.
 * When that expense is present the form is pre-filled and submitting updates it; otherwise
 * submitting adds a new one. The box listeners write the chosen category into pick_type, and
 * onClick reads it when building the POST. A server code of 100 closes the screen. Each parsed
 * reply and each request failure shows a toast, but an unparseable reply does not.
 */
package com.peltaza.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.driver.R;
import com.peltaza.driver.base.BaseActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.ToastUtil;
import com.peltaza.driver.vo.BillInfo;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAddActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_account_money)
    EditText etAccountMoney;
    @Bind(R.id.cb_account_toll)
    CheckBox cbAccountToll;
    @Bind(R.id.cb_account_oil)
    CheckBox cbAccountOil;
    @Bind(R.id.cb_account_eat)
    CheckBox cbAccountEat;
    @Bind(R.id.cb_account_sleep)
    CheckBox cbAccountSleep;
    @Bind(R.id.cb_account_tip)
    CheckBox cbAccountTip;
    @Bind(R.id.cb_account_repair)
    CheckBox cbAccountRepair;
    @Bind(R.id.cb_account_spare)
    CheckBox cbAccountSpare;
    @Bind(R.id.cb_account_other)
    CheckBox cbAccountOther;
    @Bind(R.id.et_account_remark)
    EditText etAccountRemark;
    @Bind(R.id.btn_account_commit)
    Button btnAccountCommit;
    /**
     * Kept so the anonymous listeners and HTTP callbacks can reach the activity for preferences,
     * requests and toasts. It is set in onCreate.
     */
    private Context context;
    /**
     * Bill id taken from the intent's "id" extra. It is sent as driver_bill_id on both add and
     * update.
     */
    private String account_id;
    /**
     * Expense being edited, taken from the "item" extra. Null means the screen adds a new expense,
     * and this choice steers both initview and onClick.
     */
    private BillInfo.ExpensesEntity expend;
    /**
     * Category code read from the edited expense, used only to pre-check the matching box.
     */
    private String expend_type;
    /**
     * Category code sent as expenses_type: 1 toll, 2 oil, 3 eat, 4 sleep, 5 repair, 6 spare, 7
     * tip, 8 other. It stays -1 until a box is checked or an edited expense supplies a known code.
     */
    private int pick_type=-1;
    private BillInfo billInfo;

    /**
     * The layout must be set before ButterKnife.bind, which finds the views by id in it. Both
     * intent extras are read before initview, because initview relies on them and on the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountadd);
        ButterKnife.bind(this);
        context=this;
        account_id=getIntent().getStringExtra("id");
        expend=getIntent().getParcelableExtra("item");
        initview();
    }

    /**
     * Pre-fills the form from the edited expense, then wires the submit button and the eight
     * category listeners.
     */
    private void initview() {
        back(ivBack);
        settitle("记一笔",tvTitle);
        // Runs only in edit mode: amount and remark are copied in, and the stored code picks the
        // box. For example, "5" sets pick_type to 5 and checks the repair box; a code outside "1"
        // to "8" leaves pick_type at -1 with nothing checked.
        if(expend!=null){
            etAccountMoney.setText(expend.getExpenses_money());
            etAccountRemark.setText(expend.getExpenses_remark());
            expend_type=expend.getExpenses_type();
            if(expend_type.equals("1")){
                pick_type=1;
                cbAccountToll.setChecked(true);
            }else if(expend_type.equals("2")){
                pick_type=2;
                cbAccountOil.setChecked(true);
            }else if(expend_type.equals("3")){
                pick_type=3;
                cbAccountEat.setChecked(true);
            }else if(expend_type.equals("4")){
                pick_type=4;
                cbAccountSleep.setChecked(true);
            }else if(expend_type.equals("5")){
                pick_type=5;
                cbAccountRepair.setChecked(true);
            }else if(expend_type.equals("6")){
                pick_type=6;
                cbAccountSpare.setChecked(true);
            }else if(expend_type.equals("7")){
                pick_type=7;
                cbAccountTip.setChecked(true);
            }else if(expend_type.equals("8")){
                pick_type=8;
                cbAccountOther.setChecked(true);
            }
        }
        // Listeners are attached only after the pre-check above, so that setChecked call does not
        // run them. This is why pick_type is assigned directly there.
        btnAccountCommit.setOnClickListener(this);
        // Each listener makes the eight boxes act as a single choice: checking one records its
        // code and unchecks the other seven. Those boxes then call their own listeners with false,
        // which only set themselves false again. CompoundButton skips listeners when the state
        // does not change, so this does not loop. Unchecking a box leaves pick_type unchanged.
        cbAccountToll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=1;
                    cbAccountToll.setChecked(true);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountToll.setChecked(false);
                }
            }
        });
        cbAccountOil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=2;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(true);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountOil.setChecked(false);
                }
            }
        });
        cbAccountEat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=3;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(true);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountEat.setChecked(false);
                }
            }
        });
        cbAccountSleep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=4;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(true);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountSleep.setChecked(false);
                }
            }
        });
        // Tip maps to code 7 and repair to 5. This matches the pre-fill mapping, not the order in
        // which the boxes are declared.
        cbAccountTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=7;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(true);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountTip.setChecked(false);
                }
            }
        });
        cbAccountRepair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=5;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(true);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountRepair.setChecked(false);
                }
            }
        });
        cbAccountSpare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=6;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(true);
                    cbAccountOther.setChecked(false);
                }else{
                    cbAccountSpare.setChecked(false);
                }
            }
        });
        cbAccountOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    pick_type=8;
                    cbAccountToll.setChecked(false);
                    cbAccountOil.setChecked(false);
                    cbAccountEat.setChecked(false);
                    cbAccountSleep.setChecked(false);
                    cbAccountTip.setChecked(false);
                    cbAccountRepair.setChecked(false);
                    cbAccountSpare.setChecked(false);
                    cbAccountOther.setChecked(true);
                }else{
                    cbAccountOther.setChecked(false);
                }
            }
        });
    }

    /**
     * Only the commit button is wired to this listener. Add and update send the same form fields;
     * update also carries the expense's own id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_account_commit:
                // With no edited expense, a new expense is posted to the add endpoint for bill
                // account_id. Amount and remark are trimmed but not checked here, and pick_type
                // goes out as -1 if no category was chosen.
                if(expend==null){
                    AsyncHttpClient client=new AsyncHttpClient();
                    RequestParams params=new RequestParams();
                    // The access token is read from the "user" preferences under "token" on every
                    // submit.
                    params.put("access_token",SharedPreferenceUtil.getSharedPreferences(context,"user","token"));
                    params.put("driver_bill_id",account_id);
                    params.put("expenses_type",pick_type);
                    params.put("expenses_money",etAccountMoney.getText().toString().trim());
                    params.put("expenses_remark",etAccountRemark.getText().toString().trim());
                    String url= "https://dev.driverapp.example/index.php/driverApi/bill/addExpenses";
                    client.post(context,url,params,new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            // The body is decoded with the platform default charset, then read as
                            // JSON with "code" and "message" fields. Code 100 closes the screen,
                            // and every code still shows the server's message. A reply that is not
                            // JSON, or lacks either field, is only printed and shows no toast.
                            String result=new String(bytes);
                            try {
                                JSONObject object=new JSONObject(result);
                                int code=object.getInt("code");
                                String msg=object.getString("message");
                                if(code==100){
                                    finish();
                                }
                                ToastUtil.show(context,msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtil.show(context,"请求失败，请稍后重试");
                        }
                    });
                }else{
                    // In edit mode the same fields plus the expense's id go to the update
                    // endpoint. The reply is handled exactly as for an add.
                    AsyncHttpClient client=new AsyncHttpClient();
                    RequestParams params=new RequestParams();
                    params.put("access_token",SharedPreferenceUtil.getSharedPreferences(context,"user","token"));
                    params.put("id",expend.getId());
                    params.put("driver_bill_id",account_id);
                    params.put("expenses_type",pick_type);
                    params.put("expenses_money",etAccountMoney.getText().toString().trim());
                    params.put("expenses_remark",etAccountRemark.getText().toString().trim());
                    String url= "https://dev.driverapp.example/index.php/driverApi/bill/updateExpenses";
                    client.post(context,url,params,new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            String result=new String(bytes);
                            try {
                                JSONObject object=new JSONObject(result);
                                int code=object.getInt("code");
                                String msg=object.getString("message");
                                if(code==100){
                                    finish();
                                }
                                ToastUtil.show(context,msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtil.show(context,"请求失败，请稍后重试");
                        }
                    });
                }
                break;
        }
    }
}
