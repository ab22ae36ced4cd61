/*
 * Checks form input with regular expressions. validatePassword returns an error message, or an
 * empty string when the password is valid. The boolean checks go through isMatch, which rejects
 * empty input before matching.
 */
package com.syrodex.innovation.connect.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    public static final RegexUtils INSTANCE = new RegexUtils();
 // 检验密码是否有效,并返回错误信息
    public final String validatePassword(String input) {
       // 检查长度
        if (input.length() > 20 || input.length() < 6) { 
            return "密码长度为6-20";
        }
        
        // 检查空格
        if (input.contains(" ")) {  
            return "密码中不能包含空格";
        }
        
        // 检查字符类型
        int types = 0;
        // 字母检查   
        if (input.replaceAll("[A-Za-z]", "").length() < input.length()) {
            types++;
        }
        // 数字检查    
        if (input.replaceAll("[0-9]", "").length() < input.length()) {
            types++;
        }
        // 符号检查    
        if (input.replaceAll("[a-zA-Z0-9]", "").length() > 0) {
            types++;
        }
        
        // Example: abc123 has letters and digits, so types is 2 and it passes; abcdef has 1 and
        // fails. Any character outside A-Z, a-z and 0-9, non-ASCII included, counts as a symbol.
        if (types <= 1) {
            return "至少包含字母、数字和符号中2种";
        }
        
        return ""; // 验证通过
    }
    
    /**
     * 验证邮箱正则
     */
    public final boolean isEmail(CharSequence input) {
        return RegexUtils.INSTANCE.isMatch("^[a-z0-9A-Z]([-.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", input);
    }
    
    /**
     * 验证手机号正则
     */
    public final boolean isPhoneNumber(CharSequence input) {
        // Accepts exactly eleven digits starting with 1; separators or a country prefix fail.
        return RegexUtils.INSTANCE.isMatch("^[1]\\d{10}$", input);
    }

    /**
     * 验证正则 排除空值
     */
    public final boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches compiles the regex on each call and must match the whole input.
        return input.length() > 0 && Pattern.matches(regex, input);
    }
}
