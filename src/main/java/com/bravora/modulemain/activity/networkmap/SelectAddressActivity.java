/*
 * Lets the user name a provider address: the point is the map's current centre and the name is the
 * typed text. The text watcher greys out confirm while the input is blank, and confirm itself
 * ignores blank input, so RESULT_OK is only sent with a non-empty address. Cancel answers
 * RESULT_CANCELED.
 */
package com.bravora.modulemain.activity.networkmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

import butterknife.ButterKnife;

/**
 * Picks the address of a service provider: the point at the map's centre, named with the
 * address the user types. Answers RESULT_OK with "select_address_info" (a PoiInfo) and
 * "select_city_code".
 */
@Route("com.bravora.modulemain.activity.networkmap.SelectAddressActivity")
public class SelectAddressActivity extends CommonV2Activity {

    MapView mBmapView;
    TextView cancleTv;
    ImageView centerImage;
    ImageView mCheckTipIv;
    ImageView clearInputIv;
    TextView confirmTv;
    ImageView locationIv;
    JARecyclerView mJARecyclerView;
    EditText mSearchAddressEt;
    TextView searchAddressTv;
    LinearLayout searchEditLayout;
    LinearLayout searchNoDataLayout;
    TextView searchNoDataTv;
    LinearLayout searchNonmalLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_select_address_layout);
        ButterKnife.bind(this);
        searchAddressTv.setText(getString(SrcStringManager.SRC_Service_map_select_address));
        confirmTv.setText(getString(SrcStringManager.SRC_confirm));
        cancleTv.setText(getString(SrcStringManager.SRC_cancel));
        mSearchAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank means empty after trimming, so spaces alone count as no input, just as in
                // onClickConfirm.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                clearInputIv.setVisibility(empty ? View.GONE : View.VISIBLE);
                mCheckTipIv.setVisibility(empty ? View.GONE : View.VISIBLE);
                // Half alpha only signals that confirm is unavailable; the real guard is the empty
                // check in onClickConfirm.
                confirmTv.setAlpha(empty ? 0.5f : 1.0f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This sets the starting look for the empty field, since the watcher only runs once the
        // text changes.
        confirmTv.setAlpha(0.5f);
    }

    void onClickSearchNonmalLayout() {
        // The static search bar is swapped for the editable one and the field takes focus.
        searchNonmalLayout.setVisibility(View.GONE);
        searchEditLayout.setVisibility(View.VISIBLE);
        mSearchAddressEt.requestFocus();
    }

    void onClickDeleteContent(View view) {
        // Clearing the text fires the watcher, which hides the clear and tip icons and greys out
        // confirm again.
        mSearchAddressEt.setText("");
    }

    void onClickLocation() {
        // no location fix here: the map stays where it is
        mBmapView.setCenter(mBmapView.getCenter());
    }

    void onClickCancle() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void onClickConfirm() {
        String address = mSearchAddressEt.getText().toString().trim();
        if (address.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // The trimmed text fills both the name and the address of the PoiInfo, next to an empty
        // third field and the map centre; for example, "  Gate 3  " gives "Gate 3".
        data.putExtra("select_address_info", new PoiInfo(address, address, "", mBmapView.getCenter()));
        // The city code is sent empty.
        data.putExtra("select_city_code", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
