/*
 * Pulls image addresses out of article HTML with one regular expression.
 */
package com.pelnelix.ventures.tm_news.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading rich-text (HTML) article content.
 */
public class RichUtils {

    /**
     * Matches a quoted src attribute anywhere in an img tag, in any letter case. Unquoted src
     * values are not found, and [^>]*? keeps each match inside one tag.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /** The src of every img in the HTML, in order (a local picture, file://, as its path); empty for null. */
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            String src = matcher.group(1);
            urls.add(src.startsWith("file://") ? src.substring(7) : src);
        }
        return urls;
    }
}
