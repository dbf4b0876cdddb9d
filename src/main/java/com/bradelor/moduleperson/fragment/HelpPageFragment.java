/*
 * Shows one help topic passed in as a Serializable argument. Its localized title goes into the
 * title bar, and each group of rows goes into its own TextView stacked in the row container. With
 * no arguments or no topic, only the back button is set up and the title and list stay as the
 * layout defines them.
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
import com.dalvafen.http.utils.LanguageUtil;

import java.util.List;

/**
 * A help page: the topic (argument INTENT_HELP_INFO, a JAHelp.HelpsBean) with its title in the
 * title bar and each of its rows as a paragraph, in the current language. Its back button closes
 * the hosting screen unless the host hides it.
 */
public class HelpPageFragment extends Fragment {

    /**
     * The argument key. Its value must be a JAHelp.HelpsBean, or the cast in onCreateView throws
     * ClassCastException.
     */
    public static final String INTENT_HELP_INFO = "INTENT_HELP_INFO";

    private int mBackVisibility = View.VISIBLE;

    /**
     * Takes effect only if called before onCreateView, for example View.GONE to hide the button.
     */
    public void setBackVisibility(int visibility) {
        mBackVisibility = visibility;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_help_page, container, false);
        // getArguments is null when the fragment was created without setArguments, and then help
        // stays null.
        JAHelp.HelpsBean help = getArguments() == null ? null : (JAHelp.HelpsBean) getArguments().getSerializable(INTENT_HELP_INFO);
        String language = LanguageUtil.getCurrentLanguage();
        View back = view.findViewById(R.id.common_title_back_fl);
        back.setVisibility(mBackVisibility);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        if (help != null) {
            ((TextView) view.findViewById(R.id.common_title_tv)).setText(JAHelp.text(help.getTitle(), language));
            LinearLayout rows = view.findViewById(R.id.help_page_rows_ll);
            List<List<JAHelp.RowsBean>> helpRows = help.getRows();
            // A topic with no rows shows only its title.
            if (helpRows != null) {
                for (List<JAHelp.RowsBean> row : helpRows) {
                    TextView text = (TextView) inflater.inflate(R.layout.person_item_help_row, rows, false);
                    text.setText(JAHelp.text(row, language));
                    rows.addView(text);
                }
            }
        }
        return view;
    }
}
