package com.melretec.kernelmanager.objects;

/**
 * Costant Class, it contains all costants defined for this application
 */
public class Costants {
    //blank string
    public static final String VOID = "";

    public static final String NEW_LINE = "\n";
    public static final String TWO_POINTS = ":";
    public static final String PATH = "path";

    //brackets
    public static final String BRACKET_OPEN = "[";
    public static final String BRACKET_CLOSE = "]";
    /**
     * Kept in open, close order.
     */
    public static final String[] BRACKETS = { BRACKET_OPEN, BRACKET_CLOSE};

    //available switch values
    public static final String[] SWITCH = {"Y","N","0","1"};

    //header image
    public static final String HEADER_IMAGE= "header_image";

    //toolbar title
    public static final String TOOLBAR_TITLE = "toolbar_title";

    //theme
    public static final String THEME = "theme";
    /**
     * Hex form accepted by Color.parseColor; also used to reset the header background.
     */
    public static final String COLOR_PRIMARY ="#607d8b";
}
