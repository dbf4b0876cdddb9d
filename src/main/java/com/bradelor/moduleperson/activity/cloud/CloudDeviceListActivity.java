/*
 * Shows the user's cloud storage services grouped by the device each is bound to, in a
 * pull-to-refresh expandable list with one group per device id and one child per channel. onCreate
 * and each refresh empty the lists, show the spinner and request the service list. The reply is
 * posted to a handler, and on success with a positive count handleList filters, groups and sorts
 * it into three parallel lists for the adapter. Tapping a channel opens CloudServiceListActivity
 * with the device id, the channel and the filtered services. mHttpTag holds the pending request so
 * refresh and destroy can cancel it, and back routes to the cloud store screen.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudDeviceAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 设备列表界面
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity")
public class CloudDeviceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnChildClickListener{

    public static final String INTENT_TAG = "INTENT_TAG";

    public static final int TAG_DEVICE_LIST = 0;

    public static final int TAG_CLOUD_STORE = 1;

    //可扩展listView
    @BindView(R.id.login_activity_user_login)
    ExpandableListView mCloudList;
    //加载
    @BindView(R.id.common_base_lists_item_title_tv)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.third_login_activity_logo_iv)
    LinearLayout mListLl;

    @BindView(R.id.bridge_page_tv)
    TextView mEmptyTv;

    @BindView(R.id.common_base_empty_header)
    LinearLayout mPromLl;

    /**
     * Holds the services whose bind status has a non-empty device id. handleList fills it, and
     * onChildClick sends it whole to the next screen.
     */
    private List<CloudServiceInfo> mBoundServices;

    //保存显示设备的列表
    private List<String> deviceArray;

    //保存显示设备name的列表
    private List<String> nameArray;

    //保存显示设备对应的通道
    private List<List<Integer>> channelArray;

    //适配器
    private CloudDeviceAdapter adapter;

    private final String TAG = "CloudDeviceListActivity";

    private boolean isFirst = true;

    //网络请求的tag
    private long mHttpTag = 0L;

    //本地handler
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_cloud_device_list);

        // Fills the @BindView fields; initView and initData below use them, so this call must come
        // before both.
        ButterKnife.bind(this);

        bindBack();

        setThemeTitle(getSourceString(SrcStringManager.SRC_cloud_Cloud_storage_device));

        initView();

        initData();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // A nonzero tag marks a request still in flight, because the callbacks reset it to 0, so
        // only then is it removed from JAHttpManager.
        if(mHttpTag != 0){
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initView(){

        swipeRefreshLayout.setOnRefreshListener(this);

        mEmptyTv.setText(getSourceString(SrcStringManager.SRC_me_nothing));

    }

    private void initData(){

        mBoundServices = new ArrayList<>();

        deviceArray = new ArrayList<>();

        channelArray = new ArrayList<>();

        nameArray = new ArrayList<>();

        // The same adapter is reused; getServiceList and handleList hand it new data and set it on
        // the list again.
        adapter = new CloudDeviceAdapter(this);

        mCloudList.setOnChildClickListener(this);

        getServiceList();

    }

    /**
     * 获取服务列表
     */
    private void getServiceList(){

        // The lists are cleared in place because the adapter is handed these same list objects
        // again, so the screen shows an empty list while loading.
        mBoundServices.clear();

        deviceArray.clear();

        channelArray.clear();

        nameArray.clear();

        adapter.setData(deviceArray,nameArray,channelArray);

        mCloudList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(true);

        // mHttpTag is overwritten with this request's tag so that onRefresh and onDestroy can
        // cancel it.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList body, IOException e) {

                        // The reply is posted through mHandler, which was created with the
                        // activity, so the view updates in run happen on that handler's looper
                        // thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // The tag is reset first to mark that no request is pending, so a
                                // later cancel is skipped.
                                mHttpTag = 0L;

                                // The Integer code is unboxed and compared with 1, -1 and -2. Code
                                // 1 with a positive count goes to handleList, which also stops the
                                // spinner.
                                if (code == 1){

                                    if (body.getCount() > 0){

                                        handleList(body.getList());

                                    }else {

                                        // A successful reply with no services only stops the
                                        // spinner and shows the empty prompt.
                                        swipeRefreshLayout.setRefreshing(false);

                                        mPromLl.setVisibility(View.VISIBLE);

                                    }
                                }else if(code == -1){

                                    // The toast is skipped while the activity is finishing, but
                                    // the spinner and the prompt are still updated.
                                    if(!isFinishing()){

                                        Toast.makeText(CloudDeviceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();

                                    }

                                    swipeRefreshLayout.setRefreshing(false);

                                    mPromLl.setVisibility(View.VISIBLE);

                                }else if (code == -2){

                                    // Code -2 shows no message, only the stopped spinner and the
                                    // prompt.
                                    swipeRefreshLayout.setRefreshing(false);

                                    mPromLl.setVisibility(View.VISIBLE);

                                }

                            }
                        });



                    }
                });

    }

    //刷新时清空list
    private void updateDate(){

        mBoundServices.clear();

        swipeRefreshLayout.setRefreshing(true);

        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudServiceInfoList body, IOException e) {

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                mHttpTag = 0L;

                                if (code == 1){

                                    if(body.getCount() > 0){

                                        //只保存已绑定设备的服务
                                        for (CloudServiceInfo info : body.getList()) {

                                            if (info.getBind_status() != null && !TextUtils.isEmpty(info.getBind_status().getEseeid())) {

                                                mBoundServices.add(info);
                                            }
                                        }

                                        swipeRefreshLayout.setRefreshing(false);

                                    }else {

                                        swipeRefreshLayout.setRefreshing(false);

                                        mPromLl.setVisibility(View.VISIBLE);

                                    }
                                }else if(code == -1){

                                    if(!isFinishing()){

                                        Toast.makeText(CloudDeviceListActivity.this, getSourceString(SrcStringManager.SRC_get_serviceList_failed), Toast.LENGTH_SHORT).show();
                                    }

                                    swipeRefreshLayout.setRefreshing(false);

                                    mPromLl.setVisibility(View.VISIBLE);

                                }else if(code == -2){

                                    swipeRefreshLayout.setRefreshing(false);

                                    mPromLl.setVisibility(View.VISIBLE);

                                }

                            }
                        });



                    }
                });
    }

    //处理服务list，保存成一个新的服务list
    private void handleList(List<CloudServiceInfo> list){

        // Assumes getServiceList has emptied the lists. A service counts only if its bind status
        // exists and has a non-empty device id. The three lists built below are parallel, so index
        // i of deviceArray, nameArray and channelArray describes the same device, as the adapter
        // and onChildClick expect.
        for (CloudServiceInfo info : list){

            if (info.getBind_status() != null && !TextUtils.isEmpty(info.getBind_status().getEseeid())){

                mBoundServices.add(info);

            }
        }

        // Shows the prompt early when nothing passed the filter; the loops below then leave every
        // list empty.
        if (mBoundServices.size()==0){
            mPromLl.setVisibility(View.VISIBLE);
        }

        //获取到的device去掉重复后的list
        for (int i = 0;i < mBoundServices.size();i++){

            // The contains check keeps first-seen order, so groups appear in the order their ids
            // first occur; for example, ids A, B, A give deviceArray [A, B].
            if (!deviceArray.contains(mBoundServices.get(i).getBind_status().getEseeid())){

                deviceArray.add(mBoundServices.get(i).getBind_status().getEseeid());
            }
        }

        //所有device的名称对应的list
        for (int j = 0;j < deviceArray.size();j++){

            // The name comes from the first service carrying this id, found by the break, and
            // later services with the same id are ignored. Every id came from mBoundServices, so a
            // match always exists and nameArray ends up the same length as deviceArray.
            for (int k = 0;k < mBoundServices.size();k++){

                if (deviceArray.get(j).equals(mBoundServices.get(k).getBind_status().getEseeid())){

                    nameArray.add(mBoundServices.get(k).getBind_status().getDev_name());

                    break;
                }
            }
        }

        //遍历每个device下的channel，加入到对应的array中
        for (int i = 0;i < deviceArray.size();i++){

            // Collects each distinct channel bound under device i; for example, services on
            // channels 2, 0, 2 give [2, 0].
            List<Integer> channel = new ArrayList<>();

            for (int j = 0;j < mBoundServices.size();j++){

                if (deviceArray.get(i).equals(mBoundServices.get(j).getBind_status().getEseeid()) &&!channel.contains(mBoundServices.get(j).getBind_status().getChannel())){

                    channel.add(mBoundServices.get(j).getBind_status().getChannel());

                }

            }

            //list排序
            for (int m = 0;m < channel.size() - 1;m++){

                // A bubble sort into ascending order, made of size-1 passes of adjacent swaps. For
                // [2, 0, 1], the first pass gives [0, 2, 1] and then [0, 1, 2], and the second
                // pass changes nothing.
                for (int n = 0;n < channel.size() - 1;n++){

                    int current = channel.get(n);

                    int next = channel.get(n + 1);

                    //当current > next时，交换两数
                    if (current > next){

                        Collections.swap(channel,n,n + 1);

                    }
                }
            }

            // Added at index i, in step with deviceArray and nameArray.
            channelArray.add(channel);

        }

        // Debug logging only; it indexes nameArray by the device index, relying on both lists
        // having equal length.
        for (int i = 0;i < deviceArray.size();i++){

           Log.d(TAG,"device id--->" + deviceArray.get(i) + "device name--->" + nameArray.get(i));

        }

        for (int i = 0;i < channelArray.size();i++){

            for (int j = 0;j < channelArray.get(i).size();j++){

                Log.d(TAG,"channel--->" + i + "---" + channelArray.get(i).get(j));

            }

        }

        // Setting the adapter again with the filled lists replaces the empty list shown during
        // loading.
        adapter.setData(deviceArray,nameArray,channelArray);

        mCloudList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);

        // This tests the filtered list, so the prompt stays shown when no service has a device id.
        if (mBoundServices.size()==0){

            mPromLl.setVisibility(View.VISIBLE);

        }else {

            mPromLl.setVisibility(View.GONE);

        }


    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

        // While a load runs, getServiceList has emptied the lists, so the tap is ignored rather
        // than indexing into them.
        if (swipeRefreshLayout.isRefreshing()){

            return false;

        }else {

            // i is the group position and indexes deviceArray; i1 is the child position within
            // that device's sorted channels. For example, group 0 and child 1 with channels [0, 1,
            // 2] give channel 1.
            Log.d(TAG,"click-->" + deviceArray.get(i) + "--" + channelArray.get(i).get(i1));

            Intent intent = new Intent(CloudDeviceListActivity.this,CloudServiceListActivity.class);

            intent.putExtra("esee_id",deviceArray.get(i));

            intent.putExtra("channel",channelArray.get(i).get(i1));

            // The whole filtered list is passed, not only this device's services; the cast holds
            // because initData made it an ArrayList, which is Serializable.
            intent.putExtra("service_info", (Serializable)mBoundServices);

            startActivity(intent);

            isFirst = false;

            // Both branches return false, reporting the click as not handled by this listener.
            return false;

        }

    }

    @Override
    public void onRefresh() {
        //下拉时清空list，重新获取服务数据而不是，在之前的数据上累加

        if(mHttpTag != 0L){
            // Removes the pending request before getServiceList issues a new one and overwrites
            // mHttpTag, which would otherwise lose the old tag.
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
        getServiceList();
    }

    @Override
    public void bindBack() {
        // Replaces the base back handling by looking up the title back button through the common
        // utils ids.
        View view = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CloudStoreActivity02 through the router with from set to 12, then finishes
                // this screen.
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", Integer.valueOf(12)).go(CloudDeviceListActivity.this);
                CloudDeviceListActivity.this.finish();
            }
        });

        // In right-to-left locales the back arrow is turned 180 degrees so it points the way that
        // layout reads.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            view.setRotation(180);
        }
    }

    @Override
    public void onBackPressed() {

        // The system back key does the same as the title back button, instead of only finishing.
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02").with("from", Integer.valueOf(12)).go(CloudDeviceListActivity.this);
        CloudDeviceListActivity.this.finish();
    }
}
