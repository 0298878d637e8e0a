/*
 * Lets a user push a content item into a pool: it first asks the presenter for the item's existing
 * data, then collects a title, a popularity value, a publish time and up to three images, and
 * sends them back. startAction passes type and tid as extras, and initView reads them, issues a
 * "get" request and wires the widgets. The presenter answers through returnPoolData, which fills
 * the form on the first reply and closes the screen once setSubmit has set isPush. The quick-time
 * buttons and the date and time dialogs all write into the shared calendar, whose seconds value
 * becomes the showtime.
 */
package com.cyvimex.ui.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.manage.bean.PushBean;
import com.cyvimex.ui.manage.contract.PushContentContract;
import com.cyvimex.ui.manage.model.PushContentModel;
import com.cyvimex.ui.manage.presenter.PushContentPresenter;
import com.cyvimex.utils.BaseUtil;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.yuyh.library.imgsel.adapter.ImageListAdapter;
import com.yuyh.library.imgsel.bean.Image;
import com.yuyh.library.imgsel.common.Callback;
import com.yuyh.library.imgsel.common.OnItemClickListener;
import com.yuyh.library.imgsel.widget.SpaceItemDecoration;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, the click handler for every bound widget, the receiver of both
 * picker dialogs' results and the image callback; the loading, error and image callback hooks do
 * nothing here.
 */
public class PushContentActivity extends BaseActivity<PushContentPresenter, PushContentModel> implements PushContentContract.View, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,Callback{

    @Bind(R.id.title)
    EditText title;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.rvImageList)
    RecyclerView rvImageList;
    @Bind(R.id.sentiment)
    TextView  sentiment;
    @Bind(R.id.time)
    TextView  time;
    @Bind(R.id.now)
    TextView now;
    @Bind(R.id.ten_min)
    TextView tenMin;
    @Bind(R.id.thty_min)
    TextView thtyMin;
    @Bind(R.id.oneh)
    TextView oneh;
    @Bind(R.id.submit)
    TextView  submit;
    /**
     * The publish time being edited, sent as showtime in seconds; pickChange, the now button and
     * onTimeSet make it and oldCalendar name one shared object.
     */
    private Calendar calendar;
    private Calendar oldCalendar;
    /**
     * The quick-time button currently highlighted; null only until the first pick made by
     * initView.
     */
    private  TextView oldPick;
    private String type;
    private String tid;
    /**
     * Set by the first presenter reply; setSubmit reads its dateline, extra and lengthtime, so a
     * push relies on that reply having arrived.
     */
    private PushBean dataBean;
    /**
     * Date text built by onDateSet and completed with the hour and minute by onTimeSet.
     */
    private String date;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat addDateFormat;
    private GradientDrawable cancelDrawable;
    private GradientDrawable enableDrawable;
    /**
     * Paths the user has ticked, in tap order, joined with commas on submit.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Stays true unless the fetched item has no pictures; when false, checkInfo lets a submit
     * through with no image.
     */
    private  boolean photoChose=true;
    /**
     * Tells returnPoolData whether a reply answers the push rather than the initial fetch.
     */
    private  boolean isPush;
    private ImageListAdapter imageListAdapter;
    private ImgSelConfig config;

    /**
     * Both values are strings stored with putSerializable; initView reads them back with
     * getStringExtra.
     */
    public static void startAction(Activity activity, String type,String tid) {
        Intent intent = new Intent(activity, PushContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("tid", tid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.push_content_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The reply arrives in returnPoolData while isPush is still false, so it fills the form.
     */
    private void queryData(){

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("tid",tid);
            jsonObject.put("type",type);
            jsonObject.put("action","get");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mPresenter.poolActionDataRequest(jsonObject.toString());
    }
    /**
     * Checks run in order title, popularity, images, and only the first failure shows its toast.
     */
    private boolean checkInfo(){
        if(TextUtils.isEmpty(title.getText())){
            ToastUitl.showShort("请输入标题");
            return  false;
        }else if (TextUtils.isEmpty(sentiment.getText().toString())){
            ToastUitl.showShort("请输入人气");
            return  false;
        }else if(photoChose&&imageList.isEmpty()){
            ToastUitl.showShort("请选择图片");
            return  false;
        }
        return true;
    }
    /**
     * isPush is set before sending so the reply closes the screen. Paths a, b and c join to
     * "a,b,c"; an empty list gives "".
     */
    private void setSubmit(){
        isPush=true;
        String img="";
        for (int i = 0; i <imageList.size() ; i++) {
            if(i==0){
                img=imageList.get(i);
            }else{
                img=img+","+imageList.get(i);
            }
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("tid",tid);
            jsonObject.put("type",type);
            jsonObject.put("action","push");
            jsonObject.put("title",title.getText().toString());
            jsonObject.put("img",img);
            jsonObject.put("showtime",getTimes(calendar));
            // createtime, extra and lengthtime are copied unchanged from the fetched item.
            jsonObject.put("createtime",dataBean.getDateline());
            jsonObject.put("popularity",sentiment.getText().toString());
            jsonObject.put("extra",dataBean.getExtra());
            jsonObject.put("lengthtime",dataBean.getLengthtime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.poolActionDataRequest(jsonObject.toString());
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("推入内容池");
        type=getIntent().getStringExtra("type");
        tid=getIntent().getStringExtra("tid");
        // The fetch only reads tid and type, so it can start before the calendars and formats
        // exist.
        queryData();
        calendar=Calendar.getInstance();
        oldCalendar=Calendar.getInstance();
        dateFormat=new SimpleDateFormat("yyyy年MM月dd");
        addDateFormat=new SimpleDateFormat("yyyy年MM月dd  HH:mm");
        ivClear.setOnClickListener(this);
        time.setOnClickListener(this);
        submit.setOnClickListener(this);

        now.setOnClickListener(this);
        tenMin.setOnClickListener(this);
        thtyMin.setOnClickListener(this);
        oneh.setOnClickListener(this);

        // One outline drawable instance is shared by all four quick-time buttons to mark them
        // unselected.
        cancelDrawable = new GradientDrawable();//创建drawable
        int strokeWidth = 1; // 边框宽度
        int roundRadius = 10; // 圆角半径
        cancelDrawable.setCornerRadius(roundRadius);
        cancelDrawable.setStroke(strokeWidth, mContext.getResources().getColor(R.color.font_1));
        now.setBackgroundDrawable(cancelDrawable);
        tenMin.setBackgroundDrawable(cancelDrawable);
        thtyMin.setBackgroundDrawable(cancelDrawable);
        oneh.setBackgroundDrawable(cancelDrawable);

        // Filled with the theme color, it marks whichever quick-time button is selected.
        enableDrawable = new GradientDrawable();//创建drawable
        enableDrawable.setCornerRadius(roundRadius);
        enableDrawable.setColor(BaseUtil.getEndColor_int());

        // Selects "now" at startup: with oldPick null, pickChange points calendar at oldCalendar,
        // and the label shows the current minute.
        now.performClick();
        submit.setBackgroundColor(BaseUtil.getEndColor_int());


        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the title has text.
                if (TextUtils.isEmpty(s)){
                    ivClear.setVisibility(View.GONE);
                }else{
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        HashMap<String,Integer> decorations=new HashMap<>();
        decorations.put("top_decoration",30);
        decorations.put("right_decoration",30);
        rvImageList.setLayoutManager(new GridLayoutManager(rvImageList.getContext(), 4));
        rvImageList.addItemDecoration(new SpaceItemDecoration(decorations));

        // maxNum 3 is also the cap the image click listener enforces on imageList.
        config = new ImgSelConfig.Builder(BaseUtil.loader)
                .multiSelect(true)
                .themeColor(BaseUtil.getEndColor_int())
                // 不显示拍照入口
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(3)
                .build();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_clear:
                title.setText("");
                break;
            // The dialog opens on calendar's date; its result goes to onDateSet, which then opens
            // the time dialog.
            case R.id.time:
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "datePicker");
                break;
            case R.id.now:
                // Tapping the button that is already highlighted does nothing, so the time is not
                // recomputed.
                if(oldPick!=null&&oldPick.getId()==R.id.now){
                    break;
                }
                pickChange(now);
                // Both names now refer to one object, which then holds the current whole minute;
                // the label shows that same minute.
                calendar=oldCalendar;
                oldCalendar.setTime(transForDate(System.currentTimeMillis()));
                time.setText(addDateFormat.format(System.currentTimeMillis()));
                break;
            case R.id.ten_min:
                if(oldPick!=null&&oldPick.getId()==R.id.ten_min){
                    break;
                }
                pickChange(tenMin);
                // Offsets add to "now" (the current whole minute), not to an earlier pick; choosing
                // +10 and then +30 gives 30 minutes ahead, e.g. 12:00 becomes 12:30.
                calendar.setTime(transForDate(System.currentTimeMillis()));
                // Calendar is lenient, so minutes past 59 roll over: 12:55 plus 10 gives 13:05.
                calendar.set(Calendar.MINUTE,calendar.get(Calendar.MINUTE)+10);
                time.setText(addDateFormat.format(calendar.getTime()));
                break;
            case R.id.thty_min:
                if(oldPick!=null&&oldPick.getId()==R.id.thty_min){
                    break;
                }
                pickChange(thtyMin);
                calendar.setTime(transForDate(System.currentTimeMillis()));
                calendar.set(Calendar.MINUTE,calendar.get(Calendar.MINUTE)+30);
                time.setText(addDateFormat.format(calendar.getTime()));
                break;
            case R.id.oneh:
                if(oldPick!=null&&oldPick.getId()==R.id.oneh){
                    break;
                }
                pickChange(oneh);
                calendar.setTime(transForDate(System.currentTimeMillis()));
                // An hour past 23 rolls into the next day, e.g. 23:40 becomes 00:40.
                calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)+1);
                time.setText(addDateFormat.format(calendar.getTime()));
                break;
            case R.id.submit:
                if(checkInfo()){
                    setSubmit();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Highlights v and returns the previous button to its outline with theme-colored text; on the
     * first call it points calendar at oldCalendar.
     */
    private void pickChange(TextView v){
        v.setBackgroundDrawable(enableDrawable);
        v.setTextColor(getResources().getColor(R.color.white));
        if(oldPick!=null){
            oldPick.setBackgroundDrawable(cancelDrawable);
            oldPick.setTextColor(BaseUtil.getEndColor_int());
        }else{
            calendar=oldCalendar;
        }
        oldPick=v;
    }
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // The month arrives zero-based, as Calendar expects; the hour and minute already held are
        // kept and seed the 24-hour time dialog.
        calendar.set(year, monthOfYear, dayOfMonth);
        date = dateFormat.format(calendar.getTime());
        TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
                .show(getFragmentManager(), "timePicker");

    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // oldCalendar is pointed at this object, and the appended time is zero-padded, e.g. 9 and
        // 5 give "  09:05".
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        oldCalendar=calendar;
        date += "  " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
        time.setText(date);

    }

    /**
     * Formats ms to minute precision and parses it back, dropping seconds and milliseconds:
     * 12:34:56.789 becomes 12:34:00.000. Returns null if parsing fails.
     */
    private Date transForDate(Long ms) {
        Date wholeMinute = null;
        try {
             wholeMinute = addDateFormat.parse(addDateFormat.format(ms));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return wholeMinute;
    }
    /**
     * Seconds since the epoch, narrowed to int.
     */
    private int getTimes(Calendar cal){

        return (int)(cal.getTimeInMillis()/1000);
    }


    @Override
    public void returnPoolData(PushBean bean) {
        // A reply after a push ends the screen; any other reply fills the form.
        if(isPush){
            finish();
            ToastUitl.showShort("推送成功!");
        }else{
            if(bean.getPics().isEmpty()){
                photoChose=false;
            }
            initPhoto(bean);
            dataBean=bean;
            String titleText=bean.getSubject();
            // Titles longer than 40 characters keep only their first 40.
            if(!TextUtils.isEmpty(titleText)&&titleText.length()>40){
                titleText=titleText.substring(0,40);
            }
            title.setText(titleText);

        }

    }
    private void initPhoto(PushBean bean ){

        List<Image> images = new ArrayList<>();

        // Shows at most the first eight pictures, each wrapped with an empty second argument and
        // zero.
        for (int i=0;i<bean.getPics().size()&&i<8;i++) {
            Image image = new Image(bean.getPics().get(i),"",0);
            images.add(image);
        }
        // The adapter takes the camera and multi-select settings from config, so no camera entry
        // is shown.
        imageListAdapter = new ImageListAdapter(this,images, config);
        imageListAdapter.setShowCamera(config.needCamera);
        imageListAdapter.setMutiSelect(config.multiSelect);
        rvImageList.setAdapter(imageListAdapter);

        imageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, Image image) {
                // A tap toggles the path in imageList; a new pick beyond maxNum only shows a toast
                // and returns before select, so the item's marking stays unchanged.
                if (image != null) {
                    if (imageList.contains(image.path)) {
                        imageList.remove(image.path);
                        if (PushContentActivity.this != null) {
                            PushContentActivity.this.onImageUnselected(image.path);
                        }
                    } else {
                        // 判断选择数量问题
                        if (config.maxNum <= imageList.size()) {
                            Toast.makeText(PushContentActivity.this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        imageList.add(image.path);
                        if (PushContentActivity.this != null) {
                            PushContentActivity.this.onImageSelected(image.path);
                        }
                    }
                    // Runs only after imageList has changed, keeping the adapter's marking in step
                    // with the list.
                    imageListAdapter.select(image,position);
                }
            }
        });
    }

    /**
     * These Callback hooks are empty, so the listener's calls to onImageSelected and
     * onImageUnselected have no further effect.
     */
    @Override
    public void onSingleImageSelected(String path) {

    }

    @Override
    public void onImageSelected(String path) {

    }

    @Override
    public void onImageUnselected(String path) {

    }

    @Override
    public void onCameraShot(File imageFile) {

    }
}
