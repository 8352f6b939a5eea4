package com.ixbevel.gallerywall;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f060008;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060000;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060001;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060002;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060003;
        public static final int common_google_signin_btn_text_light = 0x7f060009;
        public static final int common_google_signin_btn_text_light_default = 0x7f060004;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060005;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060006;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060007;
    }
    public static final class dimen {
        public static final int padding_large = 0x7f070000;
        public static final int padding_medium = 0x7f070001;
        public static final int padding_small = 0x7f070002;
    }
    public static final class drawable {
        public static final int border = 0x7f020000;
        public static final int border2x = 0x7f020001;
        public static final int common_full_open_on_phone = 0x7f020002;
        public static final int common_google_signin_btn_icon_dark = 0x7f020003;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020004;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020005;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020006;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020007;
        public static final int common_google_signin_btn_icon_light = 0x7f020008;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020009;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02000a;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f02000b;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000c;
        public static final int common_google_signin_btn_text_dark = 0x7f02000d;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f02000e;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02000f;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020010;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020011;
        public static final int common_google_signin_btn_text_light = 0x7f020012;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020013;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020014;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020015;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020016;
        public static final int glossy_overlay = 0x7f020017;
        public static final int ic_delete = 0x7f020018;
        public static final int ic_launcher = 0x7f020019;
        public static final int ic_launcher2 = 0x7f02001a;
    }
    public static final class id {
        public static final int action_delete = 0x7f0b0013;
        public static final int adjust_height = 0x7f0b0000;
        public static final int adjust_width = 0x7f0b0001;
        public static final int auto = 0x7f0b0006;
        public static final int carousel = 0x7f0b000f;
        public static final int carouselLayout = 0x7f0b000e;
        public static final int dark = 0x7f0b0007;
        public static final int enlargedPhoto = 0x7f0b0010;
        public static final int grid_item_image = 0x7f0b0009;
        public static final int grid_item_label = 0x7f0b000a;
        public static final int icon_only = 0x7f0b0003;
        public static final int label = 0x7f0b000b;
        public static final int light = 0x7f0b0008;
        public static final int mainlayout = 0x7f0b000c;
        public static final int menu_item_settings = 0x7f0b0015;
        public static final int menu_item_share = 0x7f0b0014;
        public static final int menu_widgets_grid = 0x7f0b000d;
        public static final int none = 0x7f0b0002;
        public static final int pager = 0x7f0b0012;
        public static final int photo = 0x7f0b0011;
        public static final int standard = 0x7f0b0004;
        public static final int wide = 0x7f0b0005;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }
    public static final class layout {
        public static final int albumitem = 0x7f030000;
        public static final int galleryalbums = 0x7f030001;
        public static final int galleryalbumslarge = 0x7f030002;
        public static final int main = 0x7f030003;
        public static final int photodisplay = 0x7f030004;
        public static final int settings = 0x7f030005;
        public static final int viewpager = 0x7f030006;
    }
    public static final class menu {
        public static final int menu = 0x7f0a0000;
        public static final int settings = 0x7f0a0001;
    }
    public static final class raw {
        public static final int carousel = 0x7f040000;
    }
    public static final class string {
        public static final int accept = 0x7f050000;
        public static final int app_name = 0x7f05001b;
        public static final int common_google_play_services_enable_button = 0x7f050001;
        public static final int common_google_play_services_enable_text = 0x7f050002;
        public static final int common_google_play_services_enable_title = 0x7f050003;
        public static final int common_google_play_services_install_button = 0x7f050004;
        public static final int common_google_play_services_install_text = 0x7f050005;
        public static final int common_google_play_services_install_title = 0x7f050006;
        public static final int common_google_play_services_notification_ticker = 0x7f050007;
        public static final int common_google_play_services_unknown_issue = 0x7f050008;
        public static final int common_google_play_services_unsupported_text = 0x7f050009;
        public static final int common_google_play_services_update_button = 0x7f05000a;
        public static final int common_google_play_services_update_text = 0x7f05000b;
        public static final int common_google_play_services_update_title = 0x7f05000c;
        public static final int common_google_play_services_updating_text = 0x7f05000d;
        public static final int common_google_play_services_wear_update_text = 0x7f05000e;
        public static final int common_open_on_phone = 0x7f05000f;
        public static final int common_signin_button_text = 0x7f050010;
        public static final int common_signin_button_text_long = 0x7f050011;
        public static final int create_calendar_message = 0x7f050012;
        public static final int create_calendar_title = 0x7f050013;
        public static final int debug_menu_ad_information = 0x7f050014;
        public static final int debug_menu_creative_preview = 0x7f050015;
        public static final int debug_menu_title = 0x7f050016;
        public static final int debug_menu_troubleshooting = 0x7f050017;
        public static final int decline = 0x7f050018;
        public static final int hello = 0x7f05001c;
        public static final int store_picture_message = 0x7f050019;
        public static final int store_picture_title = 0x7f05001a;
    }
    public static final class style {
        public static final int CustomActionBaTheme = 0x7f090000;
        public static final int Theme_IAPTheme = 0x7f090001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { com.ixbevel.gallerywall.R.attr.adSize, com.ixbevel.gallerywall.R.attr.adSizes, com.ixbevel.gallerywall.R.attr.adUnitId };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { com.ixbevel.gallerywall.R.attr.imageAspectRatioAdjust, com.ixbevel.gallerywall.R.attr.imageAspectRatio, com.ixbevel.gallerywall.R.attr.circleCrop };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = { com.ixbevel.gallerywall.R.attr.buttonSize, com.ixbevel.gallerywall.R.attr.colorScheme, com.ixbevel.gallerywall.R.attr.scopeUris };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
