/*
 * Holds the backend base address and the relative paths of its HTTP endpoints as static string
 * constants, plus one INSTANCE created in the static initializer. The paths carry no host, so a
 * full request address needs baseUrl in front of them. Every field is a static final String set
 * from a literal, so the Java compiler copies these values into the code that reads them. A
 * changed path therefore reaches only the classes that are recompiled.
 */
package com.syrodex.innovation.connect.base;

public final class Url {
    /**
     * Scheme and host with no trailing slash, so a path starting with a slash joins it with a
     * single separator.
     */
    public static final String baseUrl = "https://api.backend.example";
    public static final String GET_LAST_VERSION = "/api/version/getLatestVersion";
    public static final String GET_PRICE_LIST = "/api/priceList/list";
    /**
     * The entries from here to CLOSE_WARN_PASSWORD all sit under /api/user and cover sign-in,
     * sign-out, captcha, registration and password changes. Each is a separate literal, so a
     * change of that prefix on the server means editing every one of them.
     */
    public static final String LOGIN_OUT = "/api/user/loginOut";
    public static final String LOGIN_PC_SCAN = "/api/user/scan";
    public static final String LOGIN_PC_CONFIRM = "/api/user/confirm";
    public static final String LOGIN_PC_CANCEL = "/api/user/cancel";
    public static final String LOGIN_BY_ONE = "/api/user/oneLogin";
    public static final String LOGIN_BY_MOBILE = "/api/user/login/password";
    public static final String LOGIN_BY_CODE = "/api/user/login/code";
    /**
     * Captcha check and send each come as a plain path and a Forgot variant (CHECK_CAPTCHA_FORGOT,
     * SEND_SMS_FORGOT); each pair differs only in its last segment.
     */
    public static final String CHECK_CAPTCHA = "/api/user/checkCaptcha";
    public static final String CHECK_CAPTCHA_FORGOT = "/api/user/checkCaptchaForgot";
    public static final String REDEMPTION_VIP = "/api/user/vip/redemption";
    public static final String WRITE_OFF = "/api/user/destroy";
    public static final String REGISTER = "/api/user/register";
    public static final String CHANGE_PASSWORD = "/api/user/modifyPassword";
    public static final String FORGET_PASSWORD = "/api/user/forgot";
    public static final String UPDATE_MOBILE = "/api/user/updateMobile";
    public static final String SEND_SMS = "/api/user/sendCaptcha";
    public static final String SEND_SMS_FORGOT = "/api/user/sendCaptchaForgot";
    public static final String SET_PASSWORD = "/api/user/setPassword";
    public static final String UPDATE_TIP_STATUS = "/api/user/updateTipStatus";
    public static final String CLOSE_WARN_PASSWORD = "/api/user/closeWarnPassword";
    /**
     * The only /api/user path whose name contains not/login.
     */
    public static final String GET_SAMPLE_DATA = "/api/user/not/login/initData";
    public static final String CALENDER_OFF_DAYS = "/api/event/holidays";
    /**
     * Offline list paths. Five of them end in /offline/page/list, while the others here end in a
     * different /list form, such as /offline/list, /limitDataOffline/list or a plain /list.
     */
    public static final String ALL_NEW_DATA = "/api/trunk/offline/page/list";
    public static final String OFFLINE_COMMEMORATION_LIST = "/api/commemoration/list";
    public static final String OFFLINE_TO_DO_LIST = "/api/todo/offline/page/list";
    public static final String OFFLINE_SUMMARY_ALL = "/api/summary/offline/page/list";
    public static final String OFFLINE_EVENT_LIST = "/api/event/offline/page/list";
    public static final String OFFLINE_CONNECTION_LIST = "/api/connection/offline/page/list";
    public static final String TRUNK_LIMIT_OFFLINE_DATA = "/api/trunk/limitDataOffline/list";
    /**
     * Report and sync share the /api/operationLog prefix with the lost-data and backup-upload
     * paths further down, from OPERATION_BACKUP_LOST_CLOSE to OPERATION_LOST_CONDITION.
     */
    public static final String OFFLINE_OPERATION = "/api/operationLog/report";
    public static final String OFFLINE_OPERATION_SYNC = "/api/operationLog/sync";
    public static final String OFFLINE_CONNECTION_TEMPLATE_LIST = "/api/connectionTemplate/offline/list";
    public static final String OFFLINE_CONNECTION_TEMPLATE_CATEGORY_LIST = "/api/category/list";
    public static final String OFFLINE_CONNECTION_INTERACTION_RECORD_LIST = "/api/connectionInteractionRecord/list";
    public static final String OFFLINE_CONNECTION_GIFT_LIST = "/api/connectionGift/list";
    public static final String OFFLINE_CONNECTION_RELATIONSHIP_LIST = "/api/relationship/list";
    public static final String OFFLINE_OPERATION_ADD_CONTACT = "/api/connection/batch/add";
    public static final String GET_EVENT_LABEL_LIST = "/api/eventLabel/list";
    /**
     * Secret log paths are split up: GET_KEY is here, while SET_SECRET, UPDATE_KEY_COUNT and
     * CHANGE_KEY come further down, all under /api/secretLog.
     */
    public static final String GET_KEY = "/api/secretLog/view";
    public static final String GET_COMPANY_LIST = "/api/connectionCompany/list";
    public static final String GET_POST_LIST = "/api/connectionPost/list";
    public static final String GET_FIELD = "/api/connectionTemplateField/fieldList";
    public static final String GET_CONTACT_LIST = "/api/connectionLabel/list";
    public static final String GET_OCCASION_LIST = "/api/connectionGiftOccasion/list";
    public static final String GET_GROUP_LIST = "/api/connectionGroup/list";
    public static final String GET_INVITE_LIST = "/api/invite/list";
    public static final String GET_SUMMARY_DETAIL = "/api/summary/detail";
    public static final String GET_EVENT_DETAIL = "/api/event/detail";
    public static final String ADD_MODEL_LIST = "/api/connectionTemplate/list";
    /**
     * Image upload paths. Most end in uploadImg, while the contact head image uses uploadHeadImg
     * and the business card uses scanBusinessCard.
     */
    public static final String UPLOAD_IMG = "/api/feedback/uploadImg";
    public static final String UPLOAD_CONNECT_HEAD_IMG = "api/connection/uploadHeadImg";
    public static final String UPLOAD_EVENT_IMG = "/api/event/uploadImg";
    public static final String UPLOAD_BUSINESS_CARD_IMG = "/api/connection/scanBusinessCard";
    public static final String UPLOAD_SUMMARY_IMG = "/api/summary/uploadImg";
    public static final String UPLOAD_CONNECTION_GIFT_IMG = "/api/connectionGift/uploadImg";
    public static final String UPLOAD_CONNECTION_INTERACTION_IMG = "/api/connectionInteractionRecord/uploadImg";
    public static final String TO_DO_COMPLETE_LIST = "/api/todo/page/completeList";
    public static final String TO_DO_DETAIL = "/api/todo/detail";
    public static final String GET_VIP_DETAIL = "/api/user/vip/detail";
    public static final String GET_RECORD_LIST = "/api/user/vip/records";
    /**
     * AWAKEN, APP_START, APP_LAUNCH and EXCEPTION_CRASH are four separate /api/user paths, one per
     * kind of event.
     */
    public static final String AWAKEN = "/api/user/awaken";
    public static final String APP_START = "/api/user/startTimes";
    public static final String APP_LAUNCH = "/api/user/launch";
    public static final String EXCEPTION_CRASH = "/api/user/crash";
    public static final String SET_SECRET = "/api/secretLog/add";
    public static final String UPDATE_KEY_COUNT = "/api/secretLog/remainTimes";
    public static final String CHANGE_KEY = "/api/secretLog/modify";
    public static final String GESTURE_FORGET = "/api/gesture/forget";
    public static final String GESTURE_OFFLINE_DETAIL = "/api/gesture/offline/detail";
    public static final String STATISTIC_FUN_COLLECT = "/api/statistic/functionCollect/add";
    /**
     * The three WeChat official-account paths share one prefix and differ only in their last
     * segment: unbind, getBindState and getQrUrl.
     */
    public static final String UNBIND_WE_CHAT = "/api/weChat/officialAccount/unbind";
    public static final String GET_BIND_WE_CHAT_STATE = "/api/weChat/officialAccount/getBindState";
    public static final String GET_BIND_QR_CODE_URL = "/api/weChat/officialAccount/getQrUrl";
    public static final String SOMEONE_LAST_EVENT = "/api/event/connection/lastOne";
    public static final String SOMEONE_EVENT_LIST = "/api/event/connection/list";
    public static final String OPERATION_BACKUP_LOST_CLOSE = "/api/operationLog/lost/close";
    public static final String OPERATION_BACKUP_UPLOAD = "/api/operationLog/backup/upload";
    public static final String OPERATION_LOST_RESTORE = "api/operationLog/lost/restore";
    public static final String OPERATION_LOST_CONDITION = "/api/operationLog/lost/getCondition";
    /**
     * Paths from here to DATA_BACKUP_ROLLBACK sit under /api/backup, apart from the
     * /api/operationLog paths just above.
     */
    public static final String SET_DATA_BACKUP_STATE = "/api/backup/setState";
    public static final String DATA_BACKUP_CHECK_ROLLBACK = "/api/backup/checkRollback";
    public static final String GET_DATA_BACKUP_STATE = "/api/backup/getState";
    public static final String DATA_BACKUP_LIST = "/api/backup/list";
    public static final String GET_DATA_BACKUP_HISTORY_DETAIL = "/api/backup/getData";
    public static final String DATA_BACKUP_ROLLBACK = "/api/backup/rollback";
    public static final String CONTACT_DETAIL = "/api/connection/detail";
    public static final String CONTACT_TICKET = "/api/connection/getTicket";
    public static final String CLOSE_PROTOCOL_UPDATE = "/api/privacyPolicy/closeProtocolUpdate";
    public static final String SUBMIT_FEEDBACK = "/api/feedback/add";
    public static final String FEEDBACK_LIST = "/api/feedback/list";
    public static final String FEEDBACK_READ = "/api/feedback/setReplyRead";
    public static final String MODIFY_RECORD_LIST = "/api/modifyRecord/list";
    /**
     * Payment paths pair a create call with a result query: createPayOrder with getPayResult, and
     * createAgreementSign with getAgreementResult. unSign has no paired query.
     */
    public static final String CREATE_PAY_ORDER = "/api/pay/createPayOrder";
    public static final String GET_PAY_RESULT = "/api/pay/getPayResult";
    public static final String CREATE_AGREEMENT_SIGN = "/api/pay/createAgreementSign";
    public static final String GET_AGREEMENT_RESULT = "/api/pay/getAgreementResult";
    public static final String UN_PAY_SIGN = "/api/pay/unSign";
    public static final String GET_EXPORT_DATA_URL = "/api/exportLog/export";
    /**
     * Event paths here and at SOMEONE_LAST_EVENT, SOMEONE_EVENT_LIST, GET_EVENT_DETAIL and
     * CALENDER_OFF_DAYS all share the /api/event prefix.
     */
    public static final String SEARCH_EVENT_DETAIL = "/api/event/es/list";
    public static final String PROVINCE_CITY_NAME_LIST = "/api/region/list";
    public static final String DATE_EVENT_LIST = "/api/event/listByDates";
    public static final String EDIT_EVENT = "/api/event/modify";
    public static final String LOGIN_REMINDER_CONTENT = "/api/privacyPolicy/reminderContent";
    public static final String SUMMARY_SHARE_ADD = "/api/summaryShare/add";
    public static final String SET_STATISTIC_ADD = "/api/statistic/add";
    /**
     * Assigned in the static block below. Every field is static, so the instance carries no state
     * of its own.
     */
    public static final Url INSTANCE;

    static {
        INSTANCE = new Url();
    }
}
