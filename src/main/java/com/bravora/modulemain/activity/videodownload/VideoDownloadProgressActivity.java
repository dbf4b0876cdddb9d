/*
 * Shows the videos still queued for download, taken from the shared
 * BaseVideoDownloadActivity.selectedList, and lets the user tick rows and remove them. onCreate
 * binds the views, registers with the event bus, fills the adapter and starts a one-second timer.
 * The timer repaints the first row's progress and closes the screen once the list is empty.
 * Download results pop the first row. The delete bar drops the ticked rows and posts them as a
 * DownloadProcessRemoveEvent. deleteList is the selection state behind both the cancel button and
 * the delete bar.
 */
package com.bravora.modulemain.activity.videodownload;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.VideoDownloadProgressAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity")
public class VideoDownloadProgressActivity extends BaseActivity implements VideoDownloadProgressAdapter.OnItemClickListener {

    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_back_iv)
    ImageView mCommonTitleBackIv;
    @BindView(R2.id.recycler_view)
    JARecyclerView recyclerView;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout rightFl;
    @BindView(R2.id.common_title_right_tv)
    TextView cancelTv;
    @BindView(R2.id.delete_ll)
    LinearLayout deleteLayout;
    /**
     * Items the user has ticked for removal. It follows the adapter's checked flags and is emptied
     * whenever rows are deleted or the selection is cancelled.
     */
    public List<RecordItemInfoV3> deleteList;
    @BindView(R2.id.delete_tv)
    TextView mDeleteTv;


    private Context context;
    private VideoDownloadProgressAdapter adapter;

    /**
     * Drives updateProgressTask; onDestroy cancels it so the task stops once the screen is gone.
     */
    private final Timer timer =new Timer();

    /**
     * Treats the first row as the one that just finished. With rows [A, B, C] and A ticked, A
     * leaves deleteList, the bars are refreshed, the adapter drops A and the title count becomes
     * 2. When the result reports that the network was closed, the screen closes without touching
     * the list.
     */
    @Subscribe
    public void onDownloadResult(DownloadResultEvent event) {
        if(event.isNetworkActiveClosed){
            finish();
            return;
        }
        if(adapter.getResourceList().size()>0) {

            RecordItemInfoV3 finishedItem = adapter.getResourceList().get(0);

            // A finished row that was ticked must also leave the selection, or deleteList would
            // keep an item that is no longer shown.
            if(finishedItem.isChecked()){
                deleteList.remove(finishedItem);
                updateNumSelected();

            }
            adapter.remove(0);
            updateTitleNum();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_video_download_progress);
        context = this;
        // Views must be bound before initView styles them.
        ButterKnife.bind(this);
        JAEventBus.getInstance().register(this);
        initBase();
        initView();
        initData();
        // Started last because the timer task reads the adapter that initView creates.
        updateProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity.
        JAEventBus.getInstance().unregister(this);

        if(timer !=null){
            timer.cancel();
        }
    }

    private void initBase(){

    }

    private void initStatusBar(){
        // Leaves the status bar untouched when StatusBarUtils reports that it cannot be styled.
        if (!StatusBarUtils.isStatusBarEnable(this)){
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void initView(){
        // The first count comes from the shared list; later counts come from adapter.getItemCount
        // through updateTitleNum.
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number),BaseVideoDownloadActivity.selectedList.size()+""));
        initStatusBar();
        mTitleBgFl.setBackgroundColor(Color.WHITE);
        mTitleTv.setTextColor(0xFF010101);
        mCommonTitleBackIv.setImageResource(R.mipmap.arrow_left);
        rightFl.setVisibility(View.VISIBLE);
        cancelTv.setText(SrcStringManager.SRC_cancel);
        cancelTv.setTextColor(getResources().getColor(R.color.src_text_c19));
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 16));
        // Cancel starts hidden; updateNumSelected shows it once a row is ticked.
        cancelTv.setVisibility(View.GONE);

        mDeleteTv.setText(getSourceString(SrcStringManager.SRC_delete));

        deleteLayout.setBackgroundColor(getResources().getColor(R.color.common_utils_white));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDownloadProgressAdapter(context);
        recyclerView.setAdapter(adapter);
        // Adds a bottom gap of common_utils_default_padding_8 under every row.
        recyclerView.addItemDecoration(new  RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding_8);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void initData(){
        // Clears ticks left on the shared items so every row starts unselected, matching the new
        // empty deleteList.
        for(RecordItemInfoV3 item:BaseVideoDownloadActivity.selectedList){
            item.setChecked(false);
        }
        adapter.setData(BaseVideoDownloadActivity.selectedList);
        deleteList=new ArrayList<>();

    }

    /**
     * Runs once a second on the timer thread. Only row 0 is redrawn, with the update_progress
     * payload, and the screen closes once no rows remain.
     */
    private TimerTask updateProgressTask = new TimerTask() {
        @Override
        public void run() {
            if(adapter.getResourceList().size()==0)
                finish();
            // Adapter notifications belong on the UI thread, so the redraw is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(0,"update_progress");
                }
            });

        }
    };
    private void updateProgress(){

        // First run after one second, then once every second.
        timer.schedule(updateProgressTask,1000,1000);

    }


    @OnClick(R2.id.common_title_right_tv)
    void onClickCancel(){
        // Ticked rows can sit anywhere in the list, so all rows are redrawn after unticking. The
        // selection is then emptied and the bars are hidden.
        if(deleteList.size()>0) {
            for (RecordItemInfoV3 item : deleteList) {
                item.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            deleteList.clear();
            updateNumSelected();
        }
    }

    /**
     * Cancel and the delete bar are shown only while at least one row is ticked.
     */
    private void updateNumSelected(){
        cancelTv.setVisibility(deleteList.size()==0? View.GONE:View.VISIBLE);
        deleteLayout.setVisibility(deleteList.size()==0? View.GONE:View.VISIBLE);
    }

    private void updateTitleNum(){
        setBaseTitle(String.format(getString(SrcStringManager.SRC_preview_download_progress_number),adapter.getItemCount()+""));
    }

    @OnClick(R2.id.delete_ll)
    void onClickDelete(){
        // Removes the ticked rows from the adapter and posts them on the bus so other subscribers
        // can drop them too, then empties the selection. The title and bars are refreshed even
        // when nothing was ticked.
        if(deleteList.size()>0) {
            adapter.remove(deleteList);
            DownloadProcessRemoveEvent event = new DownloadProcessRemoveEvent();
            event.removeList =new ArrayList<>();
            event.removeList = deleteList;
            JAEventBus.getInstance().post(event);
            deleteList.clear();
        }
        updateTitleNum();
        updateNumSelected();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack(){

        finish();
    }

    @Override
    public void onItemClick(View view, int position) {

        // The item's checked flag, as the adapter holds it at click time, decides whether the item
        // joins or leaves the selection.
        RecordItemInfoV3 clickedItem = adapter.getResourceList().get(position);
        if(clickedItem.isChecked())
            deleteList.add(clickedItem);
        else
            deleteList.remove(clickedItem);
        updateNumSelected();
    }



}
