/*
 * Shared string constants used as preference keys, sort and filter values, and category names. Two
 * of them are read in the adapters shown here. NewWatchAdapter saves the tapped face under
 * WATCH_FACE, and WatchAdapter reads favourite ids under FAVORITE_ID_LIST. Most groups start with
 * an ALL_ entry followed by the specific choices.
 */
package dev.galrolor.miband_watchface;

public class Constants {

    public static final String SORT_BY = "sortBy";
    /**
     * SORT_DATE holds the same string as CREATE_DATE, so the two are indistinguishable wherever
     * only the value is compared; changing one does not change the other.
     */
    public static final String SORT_DATE = "createDate";
    public static final String SORT_DOWNLOAD = "count";

    public static final String AUTHOR_SORT_BY = "authorSortBy";

    public static final String DATE = "date";

    public static final String AUTHOR = "author";
    public static final String AUTHOR_NAME = "AUTHOR_NAME";
    public static final String CREATE_DATE = "createDate";

    public static final String ALL_OPTIONS = "all_options";

    public static final String ALL_TYPE = "all_type";
    public static final String ANALOG = "analog";
    public static final String DIGITAL = "digital";

    /**
     * ALL_BG's value ends with BG_OTHER's value "bg_other", so a suffix or substring match on
     * "bg_other" would also match ALL_BG; compare whole strings.
     */
    public static final String ALL_BG = "all_bg_other";
    public static final String BG_BLACK = "bg_black";
    public static final String BG_WHITE = "bg_white";
    public static final String BG_OTHER = "bg_other";

    public static final String ALL_HOUR = "all_hour";
    public static final String HOUR_12 = "hour_12";
    public static final String HOUR_24 = "hour_24";

    /**
     * The strings cross the names: ALL_LANGUAGE is "none_language" while MULTILINGUAL is
     * "all_language". Code must use these constants rather than spelling the values from the
     * names.
     */
    public static final String ALL_LANGUAGE = "none_language";
    public static final String MULTILINGUAL = "all_language";
    public static final String RUSSIAN = "russian";
    public static final String ENGLISH = "english";
    public static final String SPANISH = "spanish";
    public static final String PORTUGUESE = "portuguese";
    public static final String DEUTSCH = "deutsch";
    public static final String FRENCH = "french";
    public static final String ITALIAN = "italian";
    public static final String POLISH = "polish";

    public static final String WEATHER = "weather";

    public static final String DAY_OF_WEEK = "dayOfWeek";

    public static final String BATTERY = "battery";

    public static final String CALORIES = "calories";

    public static final String STEPS = "steps";
    public static final String DISTANCE = "distance";

    public static final String PULSE = "pulse";

    public static final String ONLY_TIME = "onlyTime";

    public static final String ACTIVE = "active";

    /**
     * SELECTED_LANGUAGE_LIST differs from this key only by the "_LIST" suffix, so they are two
     * separate keys and hold separate values.
     */
    public static final String SELECTED_LANGUAGE = "selected_language";

    public static final String DB_NAME = "MiBand_WatchFaces";

    public static final String NEED_CLEAR_FILTER = "need_clear_filter";

    public static final String SECONDS = "seconds";



    public static final String ONLINE_METHOD = "online_method";
    public static final String FIRST_START = "first_start";
    public static final String SECOND_START = "second_start";

    public static final String FIRST_FAIL_MASSAGE = "first_fail_massage";

    public static final String UPDATE_LIST = "update_list";

    public static final String FIRST_START_WATCHFACEACTIVITY_NEW = "FIRST_START_WATCHFACEACTIVITY_NEW";
    public static final String FIRST_START_WATCHFACEACTIVITY = "FIRST_START_WATCHFACEACTIVITY";

    /**
     * NewWatchAdapter stores the tapped WatchFace in PreferenceStore under this key just before it
     * starts WatchFaceActivity. Renaming the value changes where that object is saved.
     */
    public static final String WATCH_FACE = "WATCH_FACE";
    /**
     * WatchAdapter reads this key as a LinkedList of face ids on every bind. A row shows its
     * favourite marker only when its id is in that list.
     */
    public static final String FAVORITE_ID_LIST = "FAVORITE_ID_LIST";
    public static final String SELECTED_LANGUAGE_LIST = "selected_language_LIST";

    public static final String AMAZFIT = "AMAZFIT";
    public static final String MI_FIT = "MI_FIT";

    public final static String USER_SELECTED_METHOD = "USER_SELECTED_METHOD";

    public final static String CATEGORY_NAME = "CATEGORY_NAME";
    /**
     * Every category value below equals its own constant name, for example GAMES is "GAMES".
     */
    public final static String ALL_CATEGORY = "ALL_CATEGORY";
    public final static String TECHNOLOGIES = "TECHNOLOGIES";
    public final static String LOVELY = "LOVELY";
    public final static String CHILDISH = "CHILDISH";
    public final static String NATURE = "NATURE";
    public final static String MOVIES = "MOVIES";
    public final static String ABSTRACTION = "ABSTRACTION";
    public final static String FAMOUS = "FAMOUS";
    public final static String SPACE = "SPACE";
    public final static String GAMES = "GAMES";
    public final static String SPORTS = "SPORTS";
    public final static String AUTO_MOTO = "AUTO_MOTO";
    public final static String ANIMALS = "ANIMALS";
    public final static String ANIME = "ANIME";
    public final static String HUMOR = "HUMOR";
    public final static String OTHER = "OTHER";
    public final static String ANIMATION = "ANIMATION";
    public final static String SIMPLE = "SIMPLE";
    public final static String HOLIDAYS = "HOLIDAYS";
    public final static String NEW_YEAR = "NEW_YEAR";
    public final static String MILITARY = "MILITARY";
    public final static String BRANDS = "BRANDS";
    public final static String TAG = "TAG";
    public final static String USER_SCORE = "USER_SCORE";
    public final static String SELECT_APPLICATION = "SELECT_APPLICATION";

    public final static String AD_INDEX = "AD_INDEX";
    public final static String AD_INDEX_REMOTE = "AD_INDEX_REMOTE";

    public final static String DONATE_ADD = "donate_add";

}
