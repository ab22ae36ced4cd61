package com.syrodex.innovation.connect.base;

public class BaseException extends RuntimeException {
    /**
     * ERROR_SERVER is the only code without a paired message constant.
     */
    public static final int ERROR_SERVER = -1;
    public static final int ERROR_PHONE_NOT_EXISTS = 1000;
    public static final String ERROR_PHONE_NOT_EXISTS_MSG = "不存在";
    public static final int ERROR_USER_EXISTS = 1001;
    public static final String ERROR_USER_EXISTS_MSG = "用户已存在";
    public static final int ERROR_VERIFICATION = 1002;
    public static final String ERROR_VERIFICATION_MSG = "验证码错误";
    public static final int ERROR_WRONG_PARAM = 1003;
    public static final String ERROR_WRONG_PARAM_MSG = "参数错误";
    public static final int ERROR_PASSWORD = 1004;
    public static final String ERROR_PASSWORD_MSG = "密码错误";
    public static final int ERROR_FREQUENT_SEND = 1005;
    public static final String ERROR_FREQUENT_SEND_MSG = "停止接收验证码";
    public static final int SIGN_NO_TIMESTAMP = 1006;
    public static final String SIGN_NO_TIMESTAMP_MSG = "timestamp不能为空";
    public static final int SIGN_NO_SIGN = 1007;
    public static final String SIGN_NO_SIGN_MSG = "sign不能为空";
    public static final int SIGN_NO_NONCE = 1008;
    public static final String SIGN_NO_NONCE_MSG = "nonce不能为空";
    public static final int SIGN_TIMESTAMP_INVALID = 1009;
    public static final String SIGN_TIMESTAMP_INVALID_MSG = "timestamp无效";
    public static final int SIGN_DUPLICATION = 1010;
    public static final String SIGN_DUPLICATION_MSG = "重复的请求";
    public static final int SIGN_VERIFY_FAIL = 1011;
    public static final String SIGN_VERIFY_FAIL_MSG = "sign签名校验失败";
    public static final int ERROR_WRONG_TOKEN = 1012;
    public static final String ERROR_WRONG_TOKEN_MSG = "token参数错误";
    public static final int CAPTCHA_INVALID = 1013;
    public static final String CAPTCHA_INVALID_MSG = "验证码失效,请重新发送验证码";
    public static final int OVER_TIMES = 1014;
    public static final String OVER_TIMES_MSG = "秘钥超过修改次数";
    public static final int TODO_CHILD_UNDO = 1015;
    /**
     * This message is phrased as a question, asking whether to complete the to-do anyway while
     * child to-dos are still unfinished.
     */
    public static final String TODO_CHILD_UNDO_MSG = "您还有未完成的子待办,直接完成待办吗";
    public static final int TODO_FATHER_EXIST = 1016;
    public static final String TODO_FATHER_EXIST_MSG = "父任务已经完成,子任务不可再进行操作";
    public static final int CHECK_LOGGED = 1018;
    public static final String CHECK_LOGGED_MSG = "该账户在另一移动终端正在登录,不支持同时登录";

    private int code;
    private String message;

}
