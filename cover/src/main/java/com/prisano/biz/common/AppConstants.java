/*
 * Holds static settings for the app: launch action strings, web page addresses, storage and intent
 * keys, response codes, paging sizes and on-device directories. Every member is static, so all are
 * read as AppConstants.NAME. Most values are plain literals. pictureStyle is taken from the
 * picture library's resources, and the directory paths are built from the external storage root.
 */
package com.prisano.biz.common;

import android.os.Environment;

import com.luck.picture.lib.R;

/**
 * description ：App Constants
 */

public final class AppConstants {

    /**
     * Ends with '=' so an id can be appended straight after it, giving for example musicID=42.
     */
    public static final String MUSIC_ID_PARAM = "musicID=";

    public static final String ROOT_ACTION = "com.prisano.xt.__ROOT__";
    public static final String LAUNCH_TYPE_SCHEME_MUSIC = "com.prisano.xt.LAUNCH_TYPE_SCHEME_MUSIC";
    public static final String LAUNCH_TYPE_AD_WEB = "com.prisano.xt.LAUNCH_TYPE_AD_WEB";
    public static final int LAUNCH_TYPE_CODE = 3;

    /**
     * 排行榜规则H5地址
     */
    public static final String RANKING_RULES_URL = "http://m.musicapp.example/apppage/rankRules";

    /**
     * 评判规则H5地址
     */
    public static final String JUDGE_RULES_URL = "http://m.musicapp.example/apppage/judgeRules";

    /**
     * 帮助与反馈
     */
    public static final String HELP_URL = "http://m.musicapp.example/apppage/help";

    /**
     * 排位赛H5地址
     */
    public static final String QUALIFYING_URL = "http://m.musicapp.example/apppage/qualifying";
    public static final String SITE_URL = "https://www.musicapp.example";

    /**
     * 儿童家长
     */
    public static final String CHILDREN_HOME_URL =  "https://m.musicapp.example/childrenH5/homeSec";

    /**
     * 隐私协议
     */
    public static final String PROTOCOL_URL = "https://center.musicapp.example/protocol.html?type=2";

    /**
     * 音乐人认证规则
     */
    public static final String MUSICIAN_CERT_URL = "http://m.musicapp.example/apppage/musicianCer";

    public static final int YEAR_2019 = 2019;
    public static final String KEY_PUSH = "key_push";

    public static final String ADVERTISING_TYPE = "advertising";
    public static final String RANKING_TYPE = "ranking";
    public static final String MV_TYPE = "mv";
    public static final String COMMENT_REPLY_TYPE = "comment_reply";

    public static final String KEY_APP_GUIDE = "key_app_guide500";

    public static final String USER_TYPE = "user";      // 用户

    public static final String KEY_AD_JSON = "key_ad_json";
    public static final String KEY_COVER_SEARCH_JSON = "key_cover_search_json";
    public static final String KEY_WEB_URL = "key_web_url";
    public static final String KEY_WEB_MENU = "key_web_menu";

    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_PARCELABLE_BEAN = "key_parcelable_bean";
    public static final String KEY_PARCELABLE_LIST = "key_parcelable_list";

    /**
     * Default page size; PAGE_SIZE_LARGE below is the 1000-item alternative.
     */
    public static final int PAGE_SIZE = 20;

    public static final int STATUS_CODE_201 = 201;
    public static final int STATUS_CODE_203 = 203;
    public static final int STATUS_CODE_302 = 302;
    public static final int STATUS_CODE_400 = 400;
    public static final int STATUS_CODE_401 = 401;
    public static final int STATUS_CODE_500 = 500;
    public static final int STATUS_CODE_598 = 598;

    /**
     * The only non-final field, so it can be reassigned at runtime; it starts as a style resource
     * id from the picture library's R class.
     */
    public static int pictureStyle = R.style.picture_default_style;
    /**
     * These four paths are computed once, when the class is first loaded, from the external
     * storage root, and they do not follow later storage changes.
     */
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicApp/Image";
    public static final String lrcDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicApp/Music/lrc";
    public static final String musicDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicApp/Music";
    public static final String videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicApp/Video";
    /**
     * Starts with a slash because it is appended to an absolute directory path, as RecordThread
     * does with the external cache directory.
     */
    public final static String CACHE_COVER_DIR = "/cache-cover";

    public static final int PAGE_SIZE_LARGE = 1000;

    public static final int TYPE_CODE_1 = 1;
    public static final int TYPE_CODE_2 = 2;
    public static final int TYPE_CODE_4 = 4;
    public static final int TYPE_CODE_0 = 0;
    /**
     * Has the same value as TYPE_CODE_1, so the two cannot be told apart in a comparison.
     */
    public static final int TYPE_CODE_1_ALT = 1;

    /**
     * 登录状态改变
     */
    public static final String LOGIN_STATE_ACTION = "action.login.state_change";                      // 登录状态切换

    public static final int CODE_200 = 200;
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
}
