package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha = 0x7f03002f;
        public static final int font = 0x7f0300eb;
        public static final int fontProviderAuthority = 0x7f0300ed;
        public static final int fontProviderCerts = 0x7f0300ee;
        public static final int fontProviderFetchStrategy = 0x7f0300f0;
        public static final int fontProviderFetchTimeout = 0x7f0300f1;
        public static final int fontProviderPackage = 0x7f0300f2;
        public static final int fontProviderQuery = 0x7f0300f3;
        public static final int fontStyle = 0x7f0300f5;
        public static final int fontVariationSettings = 0x7f0300f6;
        public static final int fontWeight = 0x7f0300f7;
        public static final int ttcIndex = 0x7f03026f;

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f050091;
        public static final int notification_icon_bg_color = 0x7f050092;
        public static final int ripple_material_light = 0x7f0500aa;
        public static final int secondary_text_default_material_light = 0x7f0500ad;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060056;
        public static final int compat_button_inset_vertical_material = 0x7f060057;
        public static final int compat_button_padding_horizontal_material = 0x7f060058;
        public static final int compat_button_padding_vertical_material = 0x7f060059;
        public static final int compat_control_corner_material = 0x7f06005a;
        public static final int compat_notification_large_icon_max_height = 0x7f06005b;
        public static final int compat_notification_large_icon_max_width = 0x7f06005c;
        public static final int notification_action_icon_size = 0x7f0600c8;
        public static final int notification_action_text_size = 0x7f0600c9;
        public static final int notification_big_circle_margin = 0x7f0600ca;
        public static final int notification_content_margin_start = 0x7f0600cb;
        public static final int notification_large_icon_height = 0x7f0600cc;
        public static final int notification_large_icon_width = 0x7f0600cd;
        public static final int notification_main_column_padding_top = 0x7f0600ce;
        public static final int notification_media_narrow_margin = 0x7f0600cf;
        public static final int notification_right_icon_size = 0x7f0600d0;
        public static final int notification_right_side_padding_top = 0x7f0600d1;
        public static final int notification_small_icon_background_padding = 0x7f0600d2;
        public static final int notification_small_icon_size_as_large = 0x7f0600d3;
        public static final int notification_subtext_size = 0x7f0600d4;
        public static final int notification_top_pad = 0x7f0600d5;
        public static final int notification_top_pad_large_text = 0x7f0600d6;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0700b5;
        public static final int notification_bg = 0x7f0700b6;
        public static final int notification_bg_low = 0x7f0700b7;
        public static final int notification_bg_low_normal = 0x7f0700b8;
        public static final int notification_bg_low_pressed = 0x7f0700b9;
        public static final int notification_bg_normal = 0x7f0700ba;
        public static final int notification_bg_normal_pressed = 0x7f0700bb;
        public static final int notification_icon_background = 0x7f0700bc;
        public static final int notification_template_icon_bg = 0x7f0700be;
        public static final int notification_template_icon_low_bg = 0x7f0700bf;
        public static final int notification_tile_bg = 0x7f0700c0;
        public static final int notify_panel_notification_icon_bg = 0x7f0700c1;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 0x7f080042;
        public static final int action_divider = 0x7f080044;
        public static final int action_image = 0x7f080045;
        public static final int action_text = 0x7f08004b;
        public static final int actions = 0x7f08004c;
        public static final int async = 0x7f08005f;
        public static final int blocking = 0x7f080069;
        public static final int chronometer = 0x7f080082;
        public static final int forever = 0x7f0800b5;
        public static final int icon = 0x7f0800d0;
        public static final int icon_group = 0x7f0800d1;
        public static final int info = 0x7f0800d9;
        public static final int italic = 0x7f0800e3;
        public static final int line1 = 0x7f0800ed;
        public static final int line3 = 0x7f0800ee;
        public static final int normal = 0x7f080111;
        public static final int notification_background = 0x7f080113;
        public static final int notification_main_column = 0x7f080114;
        public static final int notification_main_column_container = 0x7f080115;
        public static final int right_icon = 0x7f080136;
        public static final int right_side = 0x7f080137;
        public static final int tag_transition_group = 0x7f08017e;
        public static final int tag_unhandled_key_event_manager = 0x7f08017f;
        public static final int tag_unhandled_key_listeners = 0x7f080180;
        public static final int text = 0x7f080182;
        public static final int text2 = 0x7f080183;
        public static final int time = 0x7f080197;
        public static final int title = 0x7f080199;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f090010;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 0x7f0b0051;
        public static final int notification_action_tombstone = 0x7f0b0052;
        public static final int notification_template_custom_big = 0x7f0b005a;
        public static final int notification_template_icon_group = 0x7f0b005b;
        public static final int notification_template_part_chronometer = 0x7f0b005f;
        public static final int notification_template_part_time = 0x7f0b0060;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0f00e5;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f100152;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f100153;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100155;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f100158;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f10015a;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f10020a;
        public static final int Widget_Compat_NotificationActionText = 0x7f10020b;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0x00000003;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000000;
        public static final int ColorStateListItem_android_lStar = 0x00000002;
        public static final int ColorStateListItem_lStar = 0x00000004;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static final int FontFamily_fontProviderPackage = 0x00000005;
        public static final int FontFamily_fontProviderQuery = 0x00000006;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static final int GradientColorItem_android_color = 0x00000000;
        public static final int GradientColorItem_android_offset = 0x00000001;
        public static final int GradientColor_android_centerColor = 0x00000007;
        public static final int GradientColor_android_centerX = 0x00000003;
        public static final int GradientColor_android_centerY = 0x00000004;
        public static final int GradientColor_android_endColor = 0x00000001;
        public static final int GradientColor_android_endX = 0x0000000a;
        public static final int GradientColor_android_endY = 0x0000000b;
        public static final int GradientColor_android_gradientRadius = 0x00000005;
        public static final int GradientColor_android_startColor = 0x00000000;
        public static final int GradientColor_android_startX = 0x00000008;
        public static final int GradientColor_android_startY = 0x00000009;
        public static final int GradientColor_android_tileMode = 0x00000006;
        public static final int GradientColor_android_type = 0x00000002;
        public static final int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, 0x01010647, 0x7f03002f, 0x7f030126
        };
        public static final int[] FontFamily = {
            0x7f0300ed, 0x7f0300ee, 0x7f0300ef, 0x7f0300f0,
            0x7f0300f1, 0x7f0300f2, 0x7f0300f3, 0x7f0300f4
        };
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
            0x7f0300eb, 0x7f0300f5, 0x7f0300f6, 0x7f0300f7, 0x7f03026f
        };
        public static final int[] GradientColor = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static final int[] GradientColorItem = {
            0x010101a5, 0x01010514
        };

        private styleable() {}
    }
}
