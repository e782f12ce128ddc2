package com.melrofen.persimmon.utils;

/**
 * Wraps an HTML fragment from the server into a page sized for the phone's WebView.
 */
public class HtmlUtils {

    private static final String HEAD = "<head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100%;width:auto;height:auto;}*{margin:0;padding:0;}</style>"
            + "</head>";

    private static final String HEAD_ARTICLE = "<head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>img{max-width:100%;width:100%;height:auto;display:block;}"
            + "body{word-wrap:break-word;line-height:1.6;color:#333333;}p{margin:0 0 8px 0;}</style>"
            + "</head>";

    /**
     * A page whose images shrink to the screen width. A null body gives an empty page.
     */
    public static String getHtmlData(String bodyHTML) {
        return "<html>" + HEAD + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    /**
     * A page for article text: images fill the width, long words wrap, lines are spaced. A null
     * body gives an empty page.
     */
    public static String getHtmlData2(String bodyHTML) {
        return "<html>" + HEAD_ARTICLE + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
