/*
 * Builds a city list from all service providers: it fetches them with an empty city filter and
 * collects the distinct non-empty city names in the order they first appear. It then adds an
 * all-cities row followed by one clickable row per city. Picking a row answers RESULT_OK with that
 * city, or with an empty string for all cities, and closes.
 */
package com.bravora.modulemain.activity.networkmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderListInfo;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The cities that have service providers, and all cities; answers RESULT_OK with
 * "select_city" (empty for all cities).
 */
@Route("com.bravora.modulemain.activity.networkmap.SelectCityActivity")
public class SelectCityActivity extends CommonV2Activity {

    private LinearLayout mListLl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_select_city_layout);
        setBaseTitle(getString(R.string.main_map_select_city));
        bindFinish();
        mListLl = findViewById(R.id.city_list_ll);
        // The empty city filter makes the answer cover every provider rather than one city.
        OpenAPIManager.getInstance().getNetworkMapController().getServiceProviderList(UserCache.getInstance().getAccessToken(),
                "", ServiceProviderListInfo.class, new JAResultListener<Integer, ServiceProviderListInfo>() {
            @Override
            public void onResultBack(Integer code, final ServiceProviderListInfo info, IOException e) {
                // LinkedHashSet drops duplicates but keeps first-seen order; for example,
                // providers in A, B and A give rows A and B. The set is filled on the callback's
                // thread, and only the finished set reaches the UI runnable.
                final Set<String> cities = new LinkedHashSet<>();
                if (code == 1 && info != null && info.getList() != null) {
                    for (ServiceProviderInfo provider : info.getList()) {
                        if (!TextUtils.isEmpty(provider.getCity())) {
                            cities.add(provider.getCity());
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            // The all-cities row is added even when the request failed, so the
                            // user can always clear the filter.
                            addCity(getString(R.string.main_map_all_cities), "");
                            for (String city : cities) {
                                addCity(city, city);
                            }
                        }
                    }
                });
            }
        });
    }

    private void addCity(String text, final String city) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(getResources().getColor(R.color.src_text_c1));
        // This is 16 dp of padding turned into pixels by screen density; for example, a density of
        // 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own row's city, so every row returns its own value.
                setResult(RESULT_OK, new Intent().putExtra("select_city", city));
                finish();
            }
        });
        mListLl.addView(row);
    }
}
