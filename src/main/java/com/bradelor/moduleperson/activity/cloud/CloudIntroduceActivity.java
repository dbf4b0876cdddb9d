/*
 * Lists the help pages whose names start with "cloud" and lets the user open one or go to cloud
 * feedback. onCreate binds the views, initView then builds the adapter and divider styling, and
 * initList fills the adapter from JAODMManager's help data. helpsBeans and the adapter rows are
 * appended in the same loop, so a row's position picks the matching bean when onItemClick routes
 * to HelpPageActivity. The feedback button routes to CloudFeedbackActivity.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudInfoRecyclerAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity")
public class CloudIntroduceActivity extends BaseActivity implements CloudInfoRecyclerAdapter.onItemClickListener{
    private static final String TAG = "CloudIntroduceActivity";
    /**
     * The divider colour, divider height, left inset and a zero inset, passed to
     * CommonItemDecoration in that order.
     */
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;
    @BindView(R.id.cloudInfo_recyclerview)
    JARecyclerView mCloudInfoRecyclerView;
    @BindView(R.id.common_title_tv)
    TextView mTitleTv;
    private CloudInfoRecyclerAdapter mAdapter;
    /**
     * Holds only the "cloud" beans, in the same order as the adapter rows, and stays null on the
     * first run if no help data exists.
     */
    private List<JAHelp.HelpsBean> helpsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_introduce);
        // Must run before initView, which uses the bound recycler view.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because it needs mAdapter.
        initList();
    }

    private void initView(){
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_details);
        mAdapter = new CloudInfoRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCloudInfoRecyclerView.setAdapter(mAdapter);
        mCloudInfoRecyclerView.setLayoutManager(layoutManager);
        mCloudInfoRecyclerView.addItemDecoration(new CommonItemDecoration(this
                ,COL_DIVIDER,DIMEN_DIVIDER_HEIGHT,DIMEN_PADDING_LEFT,DIMEN_PADDING_NULL));
    }

    private void initList(){
        // The list is cleared first, so calling this again does not append duplicate rows.
        mAdapter.clearItemList();
        if(JAODMManager.mJAODMManager.getJaHelp() != null){
            helpsBeans = new ArrayList<>();
            for (JAHelp.HelpsBean helpsBean : JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
                // 找到name为cloud开头的帮助页面
                if(helpsBean.getName().startsWith("cloud")){
                    helpsBeans.add(helpsBean);
                    // A name with no string resource of the same name gives 0, and that row then
                    // shows "-".
                    int strId = getTitleStrResId(helpsBean.getName());
                    if (0 != strId){
                        mAdapter.addHelpItem(getSourceString(strId));
                    }else{
                        mAdapter.addHelpItem("-");
                    }
                }
            }
        }
        // Called even when nothing matched, so the list is also refreshed when it is empty.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Finds a string resource whose name equals the help name. For example, "cloud_x" resolves to
     * the id of R.string.cloud_x if that resource exists. An empty or null name, or a missing
     * resource, gives 0.
     */
    private int getTitleStrResId(String name){
        int resId = 0;
        if(!TextUtils.isEmpty(name)) {
            resId = getResources().getIdentifier(name, "string", getPackageName());
        }
        return resId;
    }

    @Override
    public void onItemClick(View view, CloudInfoRecyclerAdapter.HelpItemInfo item, int position) {
        // The position indexes helpsBeans directly, which lines up with the rows only because
        // initList appends to both together.
        Router.build("com.bradelor.moduleperson.activity.help.HelpPageActivity").with(HelpPageFragment.INTENT_HELP_INFO, helpsBeans.get(position)).go(this);
    }

    @OnClick(R.id.feedback_btn)
    void onClickFeedbakcBtn(View view) {
        Router.build("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity").go(this);
    }
}
