package com.bravora.commonutils.odm;

import java.io.Serializable;
import java.util.List;

/**
 * The help section of the ODM configuration (jaHelp): the help topics that the help screens list.
 * A topic has a type (1 a teaching video, 2 the cloud-storage introduction, others a help page),
 * may be hidden, has its title in several languages and its rows, each a text (or for a video the
 * video's address) in several languages.
 */
public class JAHelp implements Serializable {

    private List<HelpsBean> helps;

    public List<HelpsBean> getHelps() {
        return helps;
    }

    /**
     * The text of the language that the current one starts with, else the English one, else null.
     */
    public static String text(List<RowsBean> values, String currentLanguage) {
        String english = null;
        if (values != null) {
            for (RowsBean value : values) {
                if (currentLanguage != null && value.getLanguage() != null
                        && currentLanguage.startsWith(value.getLanguage())) {
                    return value.getValue();
                }
                if ("en".equals(value.getLanguage())) {
                    english = value.getValue();
                }
            }
        }
        return english;
    }

    public static class HelpsBean implements Serializable {
        private int helpType;
        private boolean hidden;
        private List<RowsBean> title;
        private List<List<RowsBean>> rows;
        /** The key that screens look a help page up by, e.g. "devicelist_Offline_help_view". */
        private String name;

        /**
         * The entry's name; the cloud storage introduction lists the entries named "cloud...".
         */
        public String getName() {
            return name;
        }

        public int getHelpType() {
            return helpType;
        }

        public boolean Hidden() {
            return hidden;
        }

        public List<RowsBean> getTitle() {
            return title;
        }

        public List<List<RowsBean>> getRows() {
            return rows;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRows(List<List<RowsBean>> rows) {
            this.rows = rows;
        }
    }

    public static class RowsBean implements Serializable {
        private String language;
        private String value;
        private String textSize;
        private String textColor;
        private int type;

        public String getLanguage() {
            return language;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTextSize() {
            return textSize;
        }

        public void setTextSize(String textSize) {
            this.textSize = textSize;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /** 0 a text row, 1 a picture row. */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
