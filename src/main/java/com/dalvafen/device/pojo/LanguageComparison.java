package com.dalvafen.device.pojo;

/**
 * One row of the assets' language_comparison_table.json: a locale ("zh_CN") and the language
 * abbreviation a device understands ("CN").
 */
public class LanguageComparison {

    private String country;
    private String abbreviation;

    public String getCountry() {
        return country;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
