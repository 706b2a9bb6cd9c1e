/*
 * Keyword matching for notification text, phone numbers and email-like strings, all returning a
 * boolean. isContentMatch lowercases both strings and picks a rule from the keyword's shape. The
 * "head" variants first cut the content at a colon and match only the part before it. isPhoneMatch
 * validates brackets and characters, reduces both numbers to digits with an optional leading plus,
 * then compares them with or without a country code. Each is...Match method catches any exception,
 * logs it and returns false.
 */
package com.taltato.systemui.statusbar.notification.rule;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringMatcherUtility {

    private static final String TAG = "StringMatcherUtility";

    /**
     * Both the full-width and the ASCII colon mark the end of the head part used by the
     * head-matching methods.
     */
    private static final char FULL_COLON_CHAR = '：';
    private static final char HALF_COLON_CHAR = ':';

    private StringMatcherUtility() {
        // no instance
    }

    /**
     * 判断content是否符合匹配规则
     *
     * 示例：
     * keyword："短信" content："你好，这是一条临时短信"，符合中文连续匹配规则，返回true；
     * keyword："sms"  content："You have a new sms"，符合单词精确匹配规则，返回true；
     * keyword："123" content："Tom, Gift 123"，符合单词开头匹配规则，返回true；
     * keyword："util"  content："string util"，符合单词开头匹配规则，返回true；
     * keyword："123" content："凭证码1234"，中文必须精确匹配，返回false；
     * keyword："sms" content："You have a new smsTest"，单词精确匹配，返回false；
     * keyword："123" content："今天是2023年12月31日"，单词开头匹配，返回false；
     * keyword："util" content："string Util"，不区分大小写，返回true；
     */
    public static boolean isContentMatch(String keyword, String content) {
        // A null keyword or content throws NullPointerException here, which is caught, so the
        // result is false.
        try {
            keyword = keyword.toLowerCase();
            content = content.toLowerCase();
            return isKeywordMatch(keyword, content);
        } catch (Exception e) {
            Log.e(TAG, "isContentMatch fail, e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Order matters: the Han check runs first, so a mixed keyword such as "短信abc" uses plain
     * containment.
     */
    private static boolean isKeywordMatch(String keyword, String content) {
        // 中文必须包含
        if (isChinese(keyword)) {
            return content.contains(keyword);
        }

        // 纯字母，必须精确匹配
        if (keyword.matches("\\p{L}+")) {
            // Guard against other characters ruining the match
            String[] contentWords = content.split("\\s+");
            for (String word : contentWords) {
                // Content word does not have keyword prefix
                int index = word.indexOf(keyword);
                if (index != 0) {
                    continue;
                }

                // Content word is identical
                if (keyword.length() + index == word.length()) {
                    return true;
                }

                // Content word continues but with a symbol
                if (keyword.length() + index < word.length()
                        && !Character.isLetter(word.charAt(keyword.length() + index))) {
                    return true;
                }
            }

        } else if (keyword.contains(" ")) {
            // 存在空格符，所有子串必须精确匹配
            List<String> keySubStrs = splitBySpaces(keyword);
            List<String> contentSubStrs = splitBySpaces(content);
            return hasSublist(contentSubStrs, keySubStrs);

        } else {
            // 其余语句按照空格符匹配，必须整词匹配
            String reg = "(?<=^|\\s)" + Pattern.quote(keyword) + "(?=$|\\s)";
            return Pattern.compile(reg).matcher(content).find();
        }
        return false;
    }

    /**
     * 空格符分割，并排除空格
     */
    private static List<String> splitBySpaces(String input) {
        String reg = "\\s+";
        String[] splitStrs = input.split(reg);
        // Trailing empty tokens are dropped by split. The ArrayList wrapper makes the result
        // mutable.
        return new ArrayList<>(List.of(splitStrs));
    }

    /**
     * 判断是否连续包含
     */
    private static boolean hasSublist(List<String> sourceList, List<String> targetList) {
        // A sliding window over the source list. When the target is longer than the source, the
        // loop bound is negative, nothing runs and the result is false.
        int subListSize = targetList.size();
        for (int i = 0; i <= (sourceList.size() - subListSize); i++) {
            boolean isSublist = true;
            for (int j = 0; j < subListSize; j++) {
                if (!sourceList.get(i + j).equals(targetList.get(j))) {
                    isSublist = false;
                    break;
                }
            }
            if (isSublist) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any single char is Han, not all of them. The check is per char, so Han characters
     * stored as surrogate pairs are not detected.
     */
    private static boolean isChinese(String str) {
        for (char c : str.toCharArray()) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /**
     * The score is keyword length divided by the length of a matching word, and the best word
     * wins. Because each word starts with the keyword, the score is at most 1 and reaches 1 only
     * when a word equals the keyword ignoring case. For example, "tom" against "Tom, hi" scores
     * 3/4 and gives false.
     */
    public static boolean isEmailMatch(String keyword, String content) {
        try {
            double score = calculateEnglishContentMatchScore(keyword, content);
            return score >= 1;
        } catch (Exception e) {
            Log.e(TAG, "isEmailMatch fail, e = " + e.getMessage());
        }
        return false;
    }

    /**
     * The head is the first keyword.length() chars, and only when a colon sits exactly there. For
     * example, keyword "tom" and content "Tom: hello" give the head "Tom", which isEmailMatch then
     * compares.
     */
    public static boolean isEmailHeadMatch(String keyword, String content) {
        try {
            if (isAllowFetchHeadContent(keyword, content)) {
                String headContent = fetchHeadContent(keyword, content);
                return isEmailMatch(keyword, headContent);
            }
        } catch (Exception e) {
            Log.e(TAG, "isEmailHeadMatch fail, e = " + e.getMessage());
        }
        return false;
    }

    /**
     * The cut uses the first colon in the content, not the keyword length. A colon at index 0 or
     * 1, or no colon at all, means no match. For example, "123-4567: hi" gives the head
     * "123-4567".
     */
    public static boolean isPhoneHeadMatch(String keyword, String content) {
        try {
            int identifyIndex = getColonIndexForContent(keyword, content);
            if (identifyIndex > 1) {
                String headContent = fetchHeadContent(identifyIndex, content);
                return isPhoneMatch(keyword, headContent);
            }
        } catch (Exception e) {
            Log.e(TAG, "isPhoneHeadMatch fail, e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Same colon gate as isEmailHeadMatch, but the head is then judged by the content rules,
     * including lowercasing.
     */
    public static boolean isContentHeadMatch(String keyword, String content) {
        try {
            if (isAllowFetchHeadContent(keyword, content)) {
                String headContent = fetchHeadContent(keyword, content);
                return isContentMatch(keyword, headContent);
            }
        } catch (Exception e) {
            Log.e(TAG, "isContentHeadMatch fail, e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Needs the content to be at least one char longer than the keyword. It only checks the char
     * at that position and does not compare the text before it.
     */
    public static boolean isAllowFetchHeadContent(String keyword, String content) {
        if (content != null && keyword != null && keyword.length() + 1 <= content.length()) {
            char identifier = content.charAt(keyword.length());
            return identifier == FULL_COLON_CHAR || identifier == HALF_COLON_CHAR;
        }
        return false;
    }

    /**
     * Returns the earlier of the two colon kinds. A full-width colon at index 0 is not chosen, so
     * the ASCII index is used instead, and that may be -1.
     */
    public static int getColonIndexForContent(String keyword, String content) {
        if (content != null && keyword != null) {
            int halfIndex = content.indexOf(HALF_COLON_CHAR);
            int fullIndex = content.indexOf(FULL_COLON_CHAR);
            if (fullIndex > 0 && (halfIndex > fullIndex || halfIndex < 0)) {
                return fullIndex;
            }
            return halfIndex;
        } else {
            return -1;
        }
    }

    public static String fetchHeadContent(String keyword, String content) {
        return fetchHeadContent(keyword.length(), content);
    }


    /**
     * Throws for an index outside 0..length. The callers keep it in range: isAllowFetchHeadContent
     * ensures index < length, and isPhoneHeadMatch only passes a found colon index.
     */
    public static String fetchHeadContent(int index, String content) {
        return content.substring(0, index);
    }

    private static double calculateEnglishContentMatchScore(String keyword, String content) {
        // Splitting on single spaces means repeated spaces produce empty words, which never start
        // with a non-empty keyword.
        String[] words = content.split(" ");
        String lowerKeyword = keyword.toLowerCase();
        List<String> wordMatchedList = new ArrayList<>();
        for (String word : words) {
            if (word.toLowerCase().startsWith(lowerKeyword)) {
                wordMatchedList.add(word);
            }
        }
        if (wordMatchedList.isEmpty()) {
            return 0;
        }
        double maxScore = 0;
        for (String word : wordMatchedList) {
            double wordScore = (double) keyword.length() / word.length();
            if (wordScore > maxScore) {
                maxScore = wordScore;
            }
        }
        return maxScore;
    }

    /**
     * 判定手机号码是否匹配
     *
     * @param keyword 关键词
     * @param content 待匹配数据
     * @return 如果关键词和待匹配数据是手机号码且一致则返回true
     */
    public static boolean isPhoneMatch(String keyword, String content) {
        // 检查输入是否有效
        if (keyword == null || content == null) {
            return false;
        }

        try {
            // Limits 6 and 0 reject content with any bracket group holding six or more digits or
            // none at all. For example, "(123456)" and "()" are rejected, while "(010) 1234"
            // passes.
            if (checkBracketWithDigitsValid(content, 6, 0)) {
                return false;
            }

            if (!hasBalancedParentheses(content) || !hasBalancedParentheses(keyword)) {
                return false;
            }
            // 检查是否存在非法字符
            if (hasInvalidCharacters(content)) {
                return false;
            }
            // 规范化号码（移除非数字字符）
            String normalizedKeyword = normalize(keyword);
            // 规范化号码（移除非数字字符）
            String normalizedContent = normalize(content);
            // 检查规范化后是否有效
            if (normalizedKeyword.isEmpty() || normalizedContent.isEmpty()) {
                return false;
            }
            // 情况1：两个号码都有区号（以+开头）
            if (normalizedKeyword.startsWith("+") && normalizedContent.startsWith("+")) {
                // 直接比较完整号码
                return normalizedKeyword.equals(normalizedContent);
            }

            // 情况2：两个号码都没有区号
            if (!normalizedKeyword.startsWith("+") && !normalizedContent.startsWith("+")) {
                boolean exactEquals = normalizedKeyword.equals(normalizedContent);
                if (exactEquals) {
                    return true;
                }

                String[] strs = keyword.split(" ");
                String[] strt = content.split(" ");
                if (strs.length <= 1 && strt.length <= 1) {
                    return false;
                }

                String firstNumS = normalize(strs[0]);
                String firstNumT = normalize(strt[0]);
                String partStore = normalizedContent.substring(firstNumT.length(), normalizedContent.length());
                if (normalizedKeyword.equals(partStore)) {
                    return true;
                }

                String partPrt = normalizedKeyword.substring(firstNumS.length(), normalizedKeyword.length());
                if (normalizedContent.equals(partPrt)) {
                    return true;
                }
                return false;
            }

            // 情况3：一个带区号，一个不带区号
            // 标准化处理：去除区号后比较
            String[] parts = keyword.split(" ");
            String[] parts2 = content.split(" ");
            String localNumber1 = normalizedKeyword.startsWith("+") ? normalizedKeyword : normalizedContent;
            String localNumber2 = normalizedKeyword.startsWith("+") ? normalizedContent : normalizedKeyword;
            // 去掉+号
            String normalizedWithoutCountryCode = localNumber1.substring(1);
            // 直接比较
            if (normalizedWithoutCountryCode.equals(localNumber2)) {
                return true;
            }

            String maybeRegionCode = normalizedWithoutCountryCode;
            if (normalizedKeyword.startsWith("+") && parts.length > 1) {
                // 处理国家代码和本地号码用空格分隔的情况
                int codeLength = parts[0].length();
                // codeLength counts the raw first token, including the plus and any separators in
                // it. It is applied to localNumber1, which still starts with '+'.
                maybeRegionCode = localNumber1.substring(codeLength);
            } else if (normalizedContent.startsWith("+") && parts2.length > 1) {
                // 处理国家代码和本地号码用空格分隔的情况
                int codeLength = parts2[0].length();
                maybeRegionCode = localNumber1.substring(codeLength);
            }

            // 本地号码以0开头时去掉0再比较
            if (maybeRegionCode.endsWith(localNumber2.startsWith("0") ? localNumber2.substring(1) : localNumber2)) {
                return true;
            }

            return false;
        } catch (Exception e) {
            Log.e(TAG, "isPhoneMatch fail, e = " + e.getMessage());
            return false;
        }
    }

    /**
     * Only the content is screened. Character.isDigit also accepts non-ASCII Unicode digits.
     */
    private static boolean hasInvalidCharacters(String phone) {
        // 检查参数是否合法
        if (phone == null) {
            return true;
        }

        // 允许字符集：数字0-9、加号+、空格、括号()、连字符-
        // 遍历字符串中的每个字符
        for (char c : phone.toCharArray()) {
            // 如果发现任何不在允许范围内的字符，返回true（非法）
            if (!Character.isDigit(c) &&
                    c != '+' && c != ' ' && c != '(' && c != ')' && c != '-') {
                return true;
            }
        }
        // 所有字符都合法，返回false
        return false;
    }

    /**
     * 规范化电话号码，移除非数字字符但保留+前缀
     */
    private static String normalize(String phone) {
        // For example, "+1 (23) 4-5" becomes "+12345". A plus after the first kept char is
        // dropped, and a string with no digits, such as "+", becomes "".
        if (phone == null) return "";

        // 对于带+的号码，保留+号（如果是开头）
        StringBuilder normalized = new StringBuilder();
        boolean hasDigit = false;

        // 遍历字符串中的每个字符
        for (char c : phone.toCharArray()) {
            //保留开头的+
            if (c == '+' && normalized.length() == 0) {
                normalized.append(c);
                //保留数字
            } else if (Character.isDigit(c)) {
                normalized.append(c);
                hasDigit = true;
                //忽略其他字符（空格、连字符、括号等）
            }
        }
        // 如果没有数字字符，返回空字符串
        return hasDigit ? normalized.toString() : "";
    }

    /**
     * The regex takes each "(...)" group without a ')' inside. The first group that reaches limit
     * digits, or has at most limit2 digits, returns true immediately.
     */
    public static boolean checkBracketWithDigitsValid(String input, int limit, int limit2) {
        if (input == null || input.isEmpty()) {
            return false;
        }
        String regex = "\\(([^)]*)\\)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            String bracketContent = matcher.group(1);
            int digitCount = 0;
            for (char c : bracketContent.toCharArray()) {
                if (Character.isDigit(c)) {
                    digitCount++;
                    //达到limit位数即可返回
                    if (digitCount >= limit) {
                        return true;
                    }
                }
            }
            //括号内数字不超过limit2位，同样返回true
            if (digitCount <= limit2) {
                return true;
            }
        }
        //其余情况放行
        return false;
    }

    /**
     * Order is checked, not just counts: ")(" fails at the first char even though the totals are
     * equal.
     */
    public static boolean hasBalancedParentheses(String content) {
        char[] chars = content.toCharArray();
        int count = 0; // 匹配计数器

        for (char aChar : chars) {
            if (aChar == '(') {
                count++; // 遇到左括号，计数器加1
            } else if (aChar == ')') {
                count--; // 遇到右括号，计数器减1
                if (count < 0) {
                    // 如果计数器变为负数，说明右括号不匹配
                    return false;
                }
            }
        }

        // 遍历结束后，计数器为0说明所有括号都匹配
        return count == 0;
    }
}
