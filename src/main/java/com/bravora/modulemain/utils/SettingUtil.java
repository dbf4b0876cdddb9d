package com.bravora.modulemain.utils;

import android.content.Context;

import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the option values that a device reports into the texts the settings screens show.
 */
public class SettingUtil {

    /**
     * @param status the TF card state the device reports: "ok", "no_tfcard", "abnormal" or
     *               another state such as "formatting"
     * @return the text of a known state, otherwise the state itself ("" for none)
     */
    public static String getTFStateValue(Context context, String status) {
        if ("ok".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_normal);
        } else if ("no_tfcard".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_nothing);
        } else if ("abnormal".equals(status)) {
            return context.getString(SrcStringManager.SRC_tfCard_exception);
        }
        return status == null ? "" : status;
    }

    /**
     * @return "On" for true, "Off" for false or null
     */
    public static String getSwitchState(Context context, Boolean enabled) {
        return context.getString(Boolean.TRUE.equals(enabled) ? SrcStringManager.SRC_setting_state_on
                : SrcStringManager.SRC_setting_state_off);
    }

    /**
     * @return the signal strength as the device tells it, or "" when it tells none
     */
    public static String getDeviceSignal(Context context, Integer signal) {
        return signal == null ? "" : String.valueOf(signal);
    }

    /**
     * @param language the language of the prompt sounds as the device names it ("EN" or
     *                 "english", "CN" or "chinese")
     * @return its name, otherwise the language itself
     */
    public static String getLanguageValue(Context context, String language) {
        if ("EN".equalsIgnoreCase(language) || "english".equalsIgnoreCase(language)) {
            return context.getString(SrcStringManager.SRC_setting_language_english);
        } else if ("CN".equalsIgnoreCase(language) || "chinese".equalsIgnoreCase(language)) {
            return context.getString(SrcStringManager.SRC_setting_language_chinese);
        }
        return language == null ? "" : language;
    }

    /**
     * @param level "highest", "high", "normal", "low" or "lowest"
     * @return its text, "" for another level
     */
    public static String getMotionSensitivity(Context context, String level) {
        return text(context, level, new String[]{"highest", "high", "normal", "low", "lowest"},
                new int[]{SrcStringManager.SRC_setting_sensitivity_highest, SrcStringManager.SRC_setting_sensitivity_high,
                        SrcStringManager.SRC_setting_sensitivity_normal, SrcStringManager.SRC_setting_sensitivity_low,
                        SrcStringManager.SRC_setting_sensitivity_lowest});
    }

    /**
     * @param type "custom" (the user's recording) or "default"
     */
    public static String getAlertVoiceType(Context context, String type) {
        return text(context, type, new String[]{"custom", "default"},
                new int[]{SrcStringManager.SRC_deviceSetting_tone_Settings_Custom, SrcStringManager.SRC_deviceSetting_tone_Settings_default});
    }

    /**
     * @param definition "auto", "fluency", "HD" or "BD"
     */
    public static String getDefinitionLongValue(Context context, String definition) {
        return text(context, definition, new String[]{"auto", "fluency", "HD", "BD"},
                new int[]{SrcStringManager.SRC_setting_definition_auto, SrcStringManager.SRC_setting_definition_fluency,
                        SrcStringManager.SRC_setting_definition_HD, SrcStringManager.SRC_setting_definition_BD});
    }

    /**
     * @param mode a night mode: "ir", "light", "smart" (two lights) or "auto", "daylight", "night"
     */
    public static String getIRCutFilterValue(Context context, String mode) {
        return text(context, mode, new String[]{"ir", "light", "smart", "auto", "daylight", "night"},
                new int[]{SrcStringManager.SRC_setting_night_ir, SrcStringManager.SRC_setting_night_light,
                        SrcStringManager.SRC_setting_night_smart, SrcStringManager.SRC_setting_night_auto,
                        SrcStringManager.SRC_setting_night_daylight, SrcStringManager.SRC_setting_night_night});
    }

    /**
     * @param style "standard", "bright" or "gorgeous"
     */
    public static String getImageStyleValue(Context context, String style) {
        return text(context, style, new String[]{"standard", "bright", "gorgeous"},
                new int[]{SrcStringManager.SRC_setting_style_standard, SrcStringManager.SRC_setting_style_bright,
                        SrcStringManager.SRC_setting_style_gorgeous});
    }

    /**
     * @param mode the home mode: "inside" (at home) or "outside" (away)
     */
    public static String getHomeMode(Context context, String mode) {
        return text(context, mode, new String[]{"inside", "outside"},
                new int[]{SrcStringManager.SRC_setting_home_inside, SrcStringManager.SRC_setting_home_outside});
    }

    /**
     * @param format the date format of the picture's time text, e.g. "YYYYMMDD" or "YYYY-MM-DD"
     * @return the format with its parts apart, e.g. "YYYY-MM-DD"
     */
    public static String getOSDDateFormat(Context context, String format) {
        if (format == null) {
            return "";
        }
        String plain = format.replaceAll("[^YMD]", "");
        if (plain.length() != 8) {
            return format;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && plain.charAt(i) != plain.charAt(i - 1)) {
                text.append('-');
            }
            text.append(plain.charAt(i));
        }
        return text.toString();
    }

    /**
     * @param country a country whose daylight saving time rule the device knows, e.g. "Germany"
     * @return its name
     */
    public static String getDaylightSavingTimeCountry(Context context, String country) {
        return country == null ? "" : country;
    }

    /**
     * @param country a country whose daylight saving time rule the device knows
     * @return the rule as the device takes it: {"Country": country}
     */
    public static String getDSTJson(String country) {
        try {
            return new JSONObject().put("Country", country == null ? "" : country).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static String text(Context context, String value, String[] values, int[] texts) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return context.getString(texts[i]);
            }
        }
        return "";
    }
}
