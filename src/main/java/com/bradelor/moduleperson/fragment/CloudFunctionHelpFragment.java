/*
 * Builds the cloud storage help page from the shared ODM help data. For each help topic whose name
 * starts with "cloud", it adds a bold title row followed by one row per paragraph, each localized
 * through JAHelp.text with the current language. setBackVisibility must be called before the view
 * is created, because onCreateView reads mBackVisibility only once.
 */
package com.bradelor.moduleperson.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.utils.LanguageUtil;

import java.util.List;

/**
 * The help of the cloud storage functions on one page: each of the ODM file's help topics named
 * "cloud..." (those the cloud storage introduction lists) with its title and its rows, in the
 * current language. Its back button closes the hosting screen unless the host hides it.
 */
public class CloudFunctionHelpFragment extends Fragment {

    /**
     * A visibility constant for the back button, such as View.GONE, applied only when the view is
     * created.
     */
    private int mBackVisibility = View.VISIBLE;

    public void setBackVisibility(int visibility) {
        mBackVisibility = visibility;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_help_page, container, false);
        View back = view.findViewById(R.id.common_title_back_fl);
        back.setVisibility(mBackVisibility);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        ((TextView) view.findViewById(R.id.common_title_tv)).setText(SrcStringManager.SRC_cloud_details);
        String language = LanguageUtil.getCurrentLanguage();
        LinearLayout rows = view.findViewById(R.id.help_page_rows_ll);
        // The manager singleton may not exist yet. With no manager or no help list, the page shows
        // only its title.
        JAHelp jaHelp = JAODMManager.mJAODMManager == null ? null : JAODMManager.mJAODMManager.getJaHelp();
        if (jaHelp != null && jaHelp.getHelps() != null) {
            for (JAHelp.HelpsBean help : jaHelp.getHelps()) {
                // Topics without a name are skipped too. The match is case-sensitive, so a name
                // starting with "Cloud" is left out.
                if (help.getName() == null || !help.getName().startsWith("cloud")) {
                    continue;
                }
                // Inflated against rows for its layout params but not attached (false). addView
                // then appends it below the previous row.
                TextView title = (TextView) inflater.inflate(R.layout.person_item_help_row, rows, false);
                title.setText(JAHelp.text(help.getTitle(), language));
                title.setTypeface(null, android.graphics.Typeface.BOLD);
                rows.addView(title);
                // Each inner list becomes one TextView, and JAHelp.text turns that list into text
                // for the language. A topic with null rows shows only its title.
                List<List<JAHelp.RowsBean>> helpRows = help.getRows();
                if (helpRows != null) {
                    for (List<JAHelp.RowsBean> row : helpRows) {
                        TextView text = (TextView) inflater.inflate(R.layout.person_item_help_row, rows, false);
                        text.setText(JAHelp.text(row, language));
                        rows.addView(text);
                    }
                }
            }
        }
        return view;
    }
}
