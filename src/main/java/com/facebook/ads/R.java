package com.facebook.ads;

public final class R {

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624208;
        public static final int TextAppearance_Compat_Notification_Info = 2131624209;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624210;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624211;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624212;
        public static final int TextAppearance_Compat_Notification_Media = 2131624213;
        public static final int TextAppearance_Compat_Notification_Time = 2131624214;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624215;
        public static final int TextAppearance_Compat_Notification_Title = 2131624216;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624217;
        public static final int Theme_IAPTheme = 2131624255;
        public static final int Widget_Compat_NotificationActionContainer = 2131624335;
        public static final int Widget_Compat_NotificationActionText = 2131624336;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131558441;
        public static final int status_bar_notification_info_overflow = 2131558492;
    }

    public static final class layout {
        public static final int notification_action = 2131361849;
        public static final int notification_action_tombstone = 2131361850;
        public static final int notification_media_action = 2131361851;
        public static final int notification_media_cancel_action = 2131361852;
        public static final int notification_template_big_media = 2131361853;
        public static final int notification_template_big_media_custom = 2131361854;
        public static final int notification_template_big_media_narrow = 2131361855;
        public static final int notification_template_big_media_narrow_custom = 2131361856;
        public static final int notification_template_custom_big = 2131361857;
        public static final int notification_template_icon_group = 2131361858;
        public static final int notification_template_lines_media = 2131361859;
        public static final int notification_template_media = 2131361860;
        public static final int notification_template_media_custom = 2131361861;
        public static final int notification_template_part_chronometer = 2131361862;
        public static final int notification_template_part_time = 2131361863;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class id {
        public static final int action0 = 2131230726;
        public static final int action_container = 2131230737;
        public static final int action_divider = 2131230739;
        public static final int action_image = 2131230741;
        public static final int action_text = 2131230748;
        public static final int actions = 2131230749;
        public static final int ad_container = 2131230753;
        public static final int async = 2131230759;
        public static final int auto = 2131230760;
        public static final int blocking = 2131230762;
        public static final int cancel_action = 2131230766;
        public static final int center = 2131230768;
        public static final int chronometer = 2131230772;
        public static final int end_padder = 2131230797;
        public static final int forever = 2131230830;
        public static final int icon = 2131230835;
        public static final int icon_group = 2131230836;
        public static final int info = 2131230840;
        public static final int italic = 2131230842;
        public static final int item_touch_helper_previous_elevation = 2131230843;
        public static final int line1 = 2131230851;
        public static final int line3 = 2131230852;
        public static final int media_actions = 2131230859;
        public static final int none = 2131230875;
        public static final int normal = 2131230876;
        public static final int notification_background = 2131230877;
        public static final int notification_main_column = 2131230878;
        public static final int notification_main_column_container = 2131230879;
        public static final int progressBar = 2131230887;
        public static final int radio = 2131230891;
        public static final int right_icon = 2131230895;
        public static final int right_side = 2131230896;
        public static final int status_bar_latest_event_content = 2131230933;
        public static final int text = 2131230938;
        public static final int text2 = 2131230939;
        public static final int time = 2131230946;
        public static final int title = 2131230947;
        public static final int toolbar = 2131230950;
        public static final int wrap_content = 2131230992;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165318;
        public static final int notification_bg = 2131165319;
        public static final int notification_bg_low = 2131165320;
        public static final int notification_bg_low_normal = 2131165321;
        public static final int notification_bg_low_pressed = 2131165322;
        public static final int notification_bg_normal = 2131165323;
        public static final int notification_bg_normal_pressed = 2131165324;
        public static final int notification_icon_background = 2131165325;
        public static final int notification_template_icon_bg = 2131165326;
        public static final int notification_template_icon_low_bg = 2131165327;
        public static final int notification_tile_bg = 2131165328;
        public static final int notify_panel_notification_icon_bg = 2131165329;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099729;
        public static final int compat_button_inset_vertical_material = 2131099730;
        public static final int compat_button_padding_horizontal_material = 2131099731;
        public static final int compat_button_padding_vertical_material = 2131099732;
        public static final int compat_control_corner_material = 2131099733;
        public static final int fastscroll_default_thickness = 2131099782;
        public static final int fastscroll_margin = 2131099783;
        public static final int fastscroll_minimum_range = 2131099784;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099796;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099797;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099798;
        public static final int notification_action_icon_size = 2131099800;
        public static final int notification_action_text_size = 2131099801;
        public static final int notification_big_circle_margin = 2131099802;
        public static final int notification_content_margin_start = 2131099803;
        public static final int notification_large_icon_height = 2131099804;
        public static final int notification_large_icon_width = 2131099805;
        public static final int notification_main_column_padding_top = 2131099806;
        public static final int notification_media_narrow_margin = 2131099807;
        public static final int notification_right_icon_size = 2131099808;
        public static final int notification_right_side_padding_top = 2131099809;
        public static final int notification_small_icon_background_padding = 2131099810;
        public static final int notification_small_icon_size_as_large = 2131099811;
        public static final int notification_subtext_size = 2131099812;
        public static final int notification_top_pad = 2131099813;
        public static final int notification_top_pad_large_text = 2131099814;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034197;
        public static final int notification_icon_bg_color = 2131034198;
        public static final int notification_material_background_media_default_color = 2131034199;
        public static final int primary_text_default_material_dark = 2131034204;
        public static final int ripple_material_light = 2131034210;
        public static final int secondary_text_default_material_dark = 2131034211;
        public static final int secondary_text_default_material_light = 2131034212;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int fastScrollEnabled = 2130903198;
        public static final int fastScrollHorizontalThumbDrawable = 2130903199;
        public static final int fastScrollHorizontalTrackDrawable = 2130903200;
        public static final int fastScrollVerticalThumbDrawable = 2130903201;
        public static final int fastScrollVerticalTrackDrawable = 2130903202;
        public static final int font = 2130903235;
        public static final int fontProviderAuthority = 2130903237;
        public static final int fontProviderCerts = 2130903238;
        public static final int fontProviderFetchStrategy = 2130903239;
        public static final int fontProviderFetchTimeout = 2130903240;
        public static final int fontProviderPackage = 2130903241;
        public static final int fontProviderQuery = 2130903242;
        public static final int fontStyle = 2130903243;
        public static final int fontWeight = 2130903244;
        public static final int layoutManager = 2130903273;
        public static final int reverseLayout = 2130903337;
        public static final int spanCount = 2130903358;
        public static final int stackFromEnd = 2130903364;
    }
}
