/*
 * Holds shared String constants naming user, login, saved-location and flag values, so every
 * caller spells each name the same way.
 */
package com.melrofen.persimmon.global;

public class GlobalConstants {

    /**
     * Each value differs from the others, so two constants sharing one value would name the same
     * entry.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_TYPE = "user_type";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String SAVE_LOCATION_ADDRESS = "save_location_address";
    public static final String SAVE_LOCATION_LON = "save_location_lon";
    public static final String SAVE_LOCATION_LAT = "save_location_lat";
    public static final String SWITCH_BUTTON_STYLE = "switch_button_style";
    public static final String IS_CHANGE_PERFECT = "is_change_perfect";
    public static final String IS_EXAMINE = "is_examine";

}
