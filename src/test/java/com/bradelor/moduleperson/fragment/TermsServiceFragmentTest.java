/*
 * Adds the terms of service fragment to a bare host and checks its title text, that its back arrow
 * is hidden, and that its WebView loaded the ODM_terms_service_de address.
 */
package com.bradelor.moduleperson.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.api.VRCamOpenApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TermsServiceFragmentTest {

    @Test
    public void theTabletTermsPanelShowsTheOdmTermsWithoutABackArrow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TermsServiceFragment terms = new TermsServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, terms).commitNow();

        View panel = terms.getView();
        assertEquals(host.getString(SrcStringManager.SRC_person_Service_terms), ((TextView) panel.findViewById(R.id.top_title_tv)).getText().toString());
        assertEquals(View.GONE, panel.findViewById(R.id.common_back_iv).getVisibility());
        // Without this check, a null constant would match a WebView that loaded nothing, since
        // both sides would be null.
        assertNotNull(VRCamOpenApi.ODM_terms_service_de);
        // The WebView shadow records the last URL passed to loadUrl, so no page is fetched.
        assertEquals(VRCamOpenApi.ODM_terms_service_de, shadowOf((WebView) panel.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
