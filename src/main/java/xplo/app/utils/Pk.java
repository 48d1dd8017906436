/*
 * Names settings keys as constants whose values equal their names, so code refers to them without
 * string literals. Each value must match a key in the settings XML for findPreference to find it.
 */
package xplo.app.utils;

/**
 * Preference keys of the settings screen (R.xml.settings).
 */
public class Pk {
    public static final String pfRate = "pfRate";
    public static final String pfShare = "pfShare";
    public static final String pfFeedback = "pfFeedback";
    public static final String pfAbout = "pfAbout";
    public static final String pfDeveloper = "pfDeveloper";
    public static final String pfDevOption = "pfDevOption";
    public static final String pfResetAll = "pfResetAll";
    public static final String pfTheme = "pfTheme";
    public static final String pfTextColor = "pfTextColor";
    public static final String pfIsStartupSound = "pfIsStartupSound";
    public static final String pfIsNightMode = "pfIsNightMode";
}
