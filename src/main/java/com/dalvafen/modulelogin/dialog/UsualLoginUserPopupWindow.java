/*
 * Shows a dropdown-style popup that lists usual login users in a recycler view, placed just under
 * a given anchor's container and stretched down to the bottom of parentView. The constructor's
 * order matters: initWindow inflates rootView, initData builds the adapter, and initView needs
 * both of them to find the list and attach the adapter. The list contents and item callbacks are
 * handled by the adapter, and the public setters forward to it.
 */
package com.dalvafen.modulelogin.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.adapter.UsualLoginUserAdapter;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;

import java.util.List;

public class UsualLoginUserPopupWindow extends PopupWindow {

    private Context context;
    private UsualLoginUserAdapter adapter;

    private JARecyclerView recyclerView;
    private View parentView,rootView;

    public UsualLoginUserPopupWindow(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;

        initWindow();
        initData();
        initView();
    }

    private void initWindow() {
        // A background drawable is needed for outside taps and the back key to dismiss a
        // PopupWindow on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.login_popup_usual_user_layout,null);
        setContentView(rootView);
        // Resizes the popup, rather than letting the soft keyboard cover it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initData() {
        adapter = new UsualLoginUserAdapter(context);
    }

    private void initView() {

        recyclerView = rootView.findViewById(R.id.ja_recycler_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DefaultItemDecoration(context, R.dimen.common_utils_default_divider_height, R.color.src_line_c9));
        recyclerView.setAdapter(adapter);

    }

    public void setItemData(List<UsualLoginUserInfo> list){
        adapter.setData(list);
    }


    public UsualLoginUserInfo removeItemData(UsualLoginUserInfo info){
       return adapter.removeData(info);
    }

    public void setItemListener(UsualLoginUserAdapter.OnItemOperationListener listener){
        adapter.setOnItemOperationListener(listener);
    }

    public void show(View view){
        ViewGroup container = (ViewGroup) view.getParent();
        // The popup may reach as far down as parentView's height plus the status bar height. For
        // example, a parentView 1800 high with a 60 status bar gives 1860.
        int maxHeight = parentView.getHeight() + StatusBarUtils.getStatusBarHeight(view.getContext());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Rect rect = new Rect();
            container.getGlobalVisibleRect(rect);
            // Starts one dp-converted unit below the container's visible bottom. With a bottom of
            // 400 and dip2px returning 3, top is 403 and the height is 1860 - 403 = 1457.
            int top = rect.bottom + DisplayUtil.dip2px(context,1);
            setHeight(maxHeight-top);
            showAtLocation(view, Gravity.NO_GRAVITY,0,top);
        }else{
            int[] xy = new int[2];
            container.getLocationOnScreen(xy);
            // Here the top is the container's on-screen y plus the anchor view's height, plus the
            // same one-unit gap.
            xy[1] = xy[1] + view.getHeight() + DisplayUtil.dip2px(context,1);
            setHeight(maxHeight-xy[1]);
            showAtLocation(view, Gravity.NO_GRAVITY,0,xy[1]);
        }
    }
}
