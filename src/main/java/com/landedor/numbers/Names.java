/*
 * Holds the string keys used to look up textures, fonts and backgrounds, each constant's value
 * equal to its own name. LevelsScreen looks up its button and lock textures through lvl and
 * lvl_lock, and the Puzzles.Game constants use the same strings as these constants for their
 * background ids.
 */
package com.landedor.numbers;

public interface Names {
    String gplus64 = "gplus64";
    String icon_facebook = "icon_facebook";
    String icon_vk = "icon_vk";
    String icon_gplus = "icon_gplus";
    String corner = "corner";
    String share_button = "share_button";
    String match_place = "match_place";
    String dominosaTile = "dominosaTile";

    String backtomenu_arrow = "backtomenu_arrow";
    String bg_menu = "bg_menu";
    /**
     * MenuLevelsDominosa, MenuLevelsNumbers and bg are the same strings that Puzzles.Game uses as
     * background ids.
     */
    String MenuLevelsDominosa = "MenuLevelsDominosa";
    String MenuLevelsNumbers = "MenuLevelsNumbers";
    String MenuSelect = "MenuSelect";
    String JandaManateeSolid = "JandaManateeSolid";
    String tutorial = "tutorial";
    String georgia = "georgia";
    String georgiab = "georgiab";
    String bg = "bg";
    String fg = "fg";
    String font  = "font";
    String buttonCheck  = "buttonCheck";
    String brif_bg = "brif_bg";
    String button = "button";
    String button_advices = "button_advices";
    String button_i = "button_i";
    String button_ii = "button_ii";
    String button_r = "button_r";
    String congrats = "congrats";
    String congrats_text = "congrats_text";
    String levels_text = "levels_text";
    String new_game_text = "new_game_text";

    /**
     * Twenty numbered colour keys, color_1 through color_20.
     */
    String color_1 = "color_1";
    String color_2 = "color_2";
    String color_3 = "color_3";
    String color_4 = "color_4";
    String color_5 = "color_5";
    String color_6 = "color_6";
    String color_7 = "color_7";
    String color_8 = "color_8";
    String color_9 = "color_9";
    String color_10 = "color_10";
    String color_11 = "color_11";
    String color_12 = "color_12";
    String color_13 = "color_13";
    String color_14 = "color_14";
    String color_15 = "color_15";
    String color_16 = "color_16";
    String color_17 = "color_17";
    String color_18 = "color_18";
    String color_19 = "color_19";
    String color_20 = "color_20";

    /**
     * circle and circle_filled match the sprite pool names LevelsScreen creates and hands to its
     * PageController.
     */
    String circle = "circle";
    String circle_filled = "circle_filled";
    String lvl = "lvl";
    String lvl_lock = "lvl_lock";

}
