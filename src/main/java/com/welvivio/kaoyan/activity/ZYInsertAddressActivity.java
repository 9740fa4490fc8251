/*
 * Form for adding or editing a mailing address: name, mobile, detailed address, a default flag and
 * a province/city picker. init asks CityPresenter for cities. showCities stores the result and
 * posts MSG_PARSE_CITIES, whose handler starts a background thread running buildCityNames. That
 * method builds per-province city-name lists and posts MSG_CITIES_PARSED, which sets
 * cityDataReady. Only then does the city row open the picker, whose selection fills tvProvince,
 * provinceId and cityId. Submitting validates the form, checks the network and passes everything
 * to ResetPasswordPresenter; showPasswordVerify then sets result code 2 and finishes.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYGetCity;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CitySelectContract;
import com.welvivio.kaoyan.contract.PasswordVerifyContract;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.presenter.CityPresenter;
import com.welvivio.kaoyan.presenter.ResetPasswordPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述 定义用户的通讯信息
 */

public class ZYInsertAddressActivity extends BaseActivity implements View.OnClickListener,
        PasswordVerifyContract.View, CitySelectContract.View {
    @BindView(R.id.insert_username_text)
    EditText insertUserNameText;
    @BindView(R.id.insert_usermobile_text)
    EditText insertUserMobileText;
    @BindView(R.id.insert_user_address_text)
    EditText insertUserAddressText;
    @BindView(R.id.insert_address_but)
    Button commitBut;
    @BindView(R.id.add_address_back)
    ImageView backImage;
    @BindView(R.id.address_checkBox)
    ZYSmoothCheckBox mCheckBox;
    @BindView(R.id.tvSelectCity)
    TextView tvSelectCity;
    OptionsPickerView pickerView;
    /**
     * Raw province list from the presenter, read once by buildCityNames.
     */
    private List<ZYGetCity.DataBean> cityList;
    /**
     * Created at most once: the handler checks for null, so a repeated MSG_PARSE_CITIES starts no
     * second parse.
     */
    private Thread parseThread;
    /**
     * 0 means a new address; any other value means editing, with the form prefilled from the
     * intent.
     */
    private int tableId;
    /**
     * A value of 1 checks the default box in init.
     */
    private int isDefault;
    CityPresenter presenter;
    /**
     * provinceId and cityId are "0" until the intent or the picker supplies an id.
     */
    private String provinceId = "0";
    private String cityId = "0";
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    private static final int MSG_PARSE_CITIES = 1;
    private static final int MSG_CITIES_PARSED = 2;
    private static final int MSG_RESERVED = 3;
    //是否初始化省市数据完成标志
    private boolean cityDataReady = false;
    /**
     * The no-argument Handler uses the creating thread's looper, so messages posted from the parse
     * thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PARSE_CITIES:
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                buildCityNames();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case MSG_CITIES_PARSED:
                    cityDataReady = true;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * buildCityNames replaces provinces with the presenter's list, and index i of cityNames holds
     * the city names of province i, matching the picker's two levels.
     */
    private List<ZYGetCity.DataBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    /**
     * A new picker is built on every open, from the lists built by buildCityNames.
     */
    private void showCityPicker() {

        pickerView = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int option3, View v) {
                        // Empty lists yield empty text. options1 indexes the province and options2
                        // a city within it, so (2, 0) gives the third province's name joined with
                        // no separator to its first city's name.
                        String province = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                        String city = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "";
                        if (provinces.size() > 0)
                            provinceId = provinces.get(options1).getTableId();
                        // cityId changes only when the chosen province has cities; otherwise it
                        // keeps its previous value.
                        if (provinces.size() > 0 && provinces.get(options1).getProveList().size() > 0)
                            cityId = provinces.get(options1).getProveList().get(options2).getTableId();
                        String tx = province + city;
                        tvProvince.setText(tx);

                    }
                }).setLayoutRes(R.layout.picker_item, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheels' current selection to the select listener
                        // before the picker closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .setTitleBgColor(-1)
                .setDividerColor(Color.parseColor("#f6f6f6"))
                .setTextColorCenter(Color.parseColor("#242323"))
                .setContentTextSize(15)
                .setItemVisibleCount(7).build();
        // Provinces form the first wheel and cityNames the second.
        pickerView.setPicker(provinces, cityNames);
        pickerView.show();
    }

    /**
     * Runs on the parse thread and appends to cityNames without clearing it; the single-thread
     * guard means it fills the list once per activity.
     */
    private void buildCityNames() {
        provinces = cityList;
        for (int i = 0; i < provinces.size(); i++) {// 遍历省份
            // This local list shadows the cityList field for the rest of the loop body.
            ArrayList<String> cityList = new ArrayList<>();// 该省的城市列表（第二级）
            for (int j = 0; j < provinces.get(i).getProveList().size(); j++) {
                String cityName = provinces.get(i).getProveList().get(j).getCityName();
                cityList.add(cityName);
            }
            cityNames.add(cityList);
        }

        handler.sendEmptyMessage(MSG_CITIES_PARSED);
    }

    /**
     * @desc 判断数据非空及手机号格式
     */
    private boolean validateForm() {
        String userName = insertUserNameText.getText().toString();
        String userMobile = insertUserMobileText.getText().toString();
        String userAddress = insertUserAddressText.getText().toString();
        Pattern pattern;
        Matcher matcher;
        //电话正则
        String TEL_REGEX = "^0?1\\d{10}$";//简单的电话号码验证正则
        // Checks run in order (name, mobile, mobile format, address) and stop at the first failure
        // with a toast; whitespace-only text is not empty and passes.
        if (userName.equals("")) {
            Toast.makeText(ZYInsertAddressActivity.this, "收货人姓名未填写", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (userMobile.equals("")) {
            Toast.makeText(ZYInsertAddressActivity.this, "电话信息未填写", Toast.LENGTH_SHORT).show();
            return false;
        }
        pattern = Pattern.compile(TEL_REGEX);
        matcher = pattern.matcher(userMobile);
        if (!matcher.matches()) {
            Toast.makeText(ZYInsertAddressActivity.this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (userAddress.equals("")) {
            Toast.makeText(ZYInsertAddressActivity.this, "收货人地址未填写", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void showToast(String message) {
        // Empty messages are ignored.
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPasswordVerify(ZYZhaoHuiPassword data) {
        // The message is shown only when present; the activity then always returns result code 2
        // with an empty intent and closes.
        if (data.getMessage() != null) {
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent();
        setResult(2, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insert_address_layout;
    }


    @Override
    public void init() {
        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.parseColor("#222222"));
        }
        //初始化presenter方法
        presenter = new CityPresenter(this);
        // City loading starts first; results arrive later through showCities or showError.
        presenter.loadCities();
        PushAgent.getInstance(this).onAppStart();
        //给提交按钮添加点击事件
        commitBut.setOnClickListener(this);
        Intent intent = getIntent();
        tableId = intent.getIntExtra("tableId", 0);
        if (tableId != 0) {
            String mobile = intent.getStringExtra("mobile");
            String xinMing = intent.getStringExtra("xinMing");
            String addressform = intent.getStringExtra("address");

            tvProvince.setText(intent.getStringExtra("province"));
            // An empty province or city id from the intent falls back to "0".
            if (!getIntent().getStringExtra("ProvinceId").equals("")) {
                provinceId = intent.getStringExtra("ProvinceId");
            } else {
                provinceId = "0";
            }

            if (!intent.getStringExtra("CityId").equals("")) {
                cityId = intent.getStringExtra("CityId");
            } else {
                cityId = "0";
            }

            isDefault = intent.getIntExtra("isDefault", 0);
            insertUserNameText.setText(xinMing);
            insertUserMobileText.setText(mobile);
            insertUserAddressText.setText(addressform);
            commitBut.setText(R.string.update_address);
        }

        // For a new address isDefault stays 0, so the box stays unchecked.
        if (isDefault == 1) {
            mCheckBox.setChecked(true);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择市区
        tvSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored without feedback until the city lists are built; the soft
                // keyboard is closed before the picker shows.
                if (cityDataReady) {
                    KeyboardUtils.dismiss(activity);
                    showCityPicker();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insert_address_but:
                //判断合法性
                if (!validateForm()) {
                    return;
                }
                String userName = insertUserNameText.getText().toString();
                String userMobile = insertUserMobileText.getText().toString();
                String userAddress = insertUserAddressText.getText().toString();
                // 1 when the box is checked, otherwise 0.
                int IsDefault = 0; //是否为默认 0 否，1 是
                boolean checkBool = mCheckBox.isChecked();
                if (checkBool) {
                    IsDefault = 1;
                }
                // The network is checked only after the form passes validation.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each submit builds a new presenter from the current form values, tableId and
                // this activity as its view.
                ResetPasswordPresenter presenter = new ResetPasswordPresenter(tableId, userName, userMobile, userAddress, this);
                presenter.submitPasswordVerify(IsDefault, provinceId, cityId);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report to MobclickAgent in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showCities(List<ZYGetCity.DataBean> result) {
        cityList = result;
        handler.sendEmptyMessage(MSG_PARSE_CITIES);
    }

    @Override
    public void showError(String errorMsg) {
        AppPrefs.logout(this,errorMsg,3);
    }
}
