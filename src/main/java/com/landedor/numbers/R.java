package com.landedor.numbers;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class bool {
        public static final int isDevMode = 2131230720;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_ic_googleplayservices = 2130837505;
        public static final int icon = 2130837506;
    }

    public static final class id {
        public static final int adjust_height = 2131427328;
        public static final int adjust_width = 2131427329;
        public static final int askLaterButton = 2131427333;
        public static final int buttonHolder = 2131427331;
        public static final int encode = 2131427338;
        public static final int game_ad = 2131427337;
        public static final int game_rendersurfaceview = 2131427336;
        public static final int main = 2131427335;
        public static final int noButton = 2131427334;
        public static final int none = 2131427330;
        public static final int yesButton = 2131427332;
    }

    public static final class integer {
        public static final int briefCharLimit = 2131165184;
        public static final int google_play_services_version = 2131165185;
    }

    public static final class layout {
        public static final int dialog = 2130903040;
        public static final int main = 2130903041;
    }

    public static final class menu {
        public static final int game_menu = 2131361792;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;
    }

    public static final class string {
        public static final int accept = 2131099702;
        public static final int app_name = 2131099693;
        public static final int app_url = 2131099703;
        public static final int askLater = 2131099699;
        public static final int auth_google_play_services_client_facebook_display_name = 2131099704;
        public static final int auth_google_play_services_client_google_display_name = 2131099705;
        public static final int back = 2131099678;
        public static final int blockerTutorial = 2131099694;
        public static final int common_android_wear_notification_needs_update_text = 2131099648;
        public static final int common_android_wear_update_text = 2131099649;
        public static final int common_android_wear_update_title = 2131099650;
        public static final int common_google_play_services_api_unavailable_text = 2131099651;
        public static final int common_google_play_services_enable_button = 2131099652;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099654;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099655;
        public static final int common_google_play_services_install_button = 2131099656;
        public static final int common_google_play_services_install_text_phone = 2131099657;
        public static final int common_google_play_services_install_text_tablet = 2131099658;
        public static final int common_google_play_services_install_title = 2131099659;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099661;
        public static final int common_google_play_services_needs_enabling_title = 2131099662;
        public static final int common_google_play_services_network_error_text = 2131099663;
        public static final int common_google_play_services_network_error_title = 2131099664;
        public static final int common_google_play_services_notification_needs_update_title = 2131099665;
        public static final int common_google_play_services_notification_ticker = 2131099666;
        public static final int common_google_play_services_sign_in_failed_text = 2131099667;
        public static final int common_google_play_services_sign_in_failed_title = 2131099668;
        public static final int common_google_play_services_unknown_issue = 2131099669;
        public static final int common_google_play_services_unsupported_text = 2131099670;
        public static final int common_google_play_services_unsupported_title = 2131099671;
        public static final int common_google_play_services_update_button = 2131099672;
        public static final int common_google_play_services_update_text = 2131099673;
        public static final int common_google_play_services_update_title = 2131099674;
        public static final int common_google_play_services_updating_text = 2131099675;
        public static final int common_google_play_services_updating_title = 2131099676;
        public static final int common_open_on_phone = 2131099677;
        public static final int create_calendar_message = 2131099706;
        public static final int create_calendar_title = 2131099707;
        public static final int decline = 2131099708;
        public static final int dominosa = 2131099695;
        public static final int dominosaTutorial = 2131099696;
        public static final int encode = 2131099709;
        public static final int equal = 2131099679;
        public static final int exitDialogMessage = 2131099680;
        public static final int exitDialogTitle = 2131099681;
        public static final int facebook = 2131099710;
        public static final int generate = 2131099697;
        public static final int gplus = 2131099711;
        public static final int kuromasuTutorial = 2131099715;
        public static final int level = 2131099682;
        public static final int levels = 2131099683;
        public static final int mainMenu = 2131099684;
        public static final int no = 2131099685;
        public static final int noMoreMoves = 2131099686;
        public static final int numbers = 2131099687;
        public static final int play = 2131099688;
        public static final int rateUsMsg = 2131099700;
        public static final int rateUsTitle = 2131099701;
        public static final int removeAds = 2131099689;
        public static final int shapes = 2131099690;
        public static final int shikaku = 2131099698;
        public static final int solution = 2131099691;
        public static final int store_picture_message = 2131099712;
        public static final int store_picture_title = 2131099713;
        public static final int vk = 2131099714;
        public static final int yes = 2131099692;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131296256;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = new int[]{2130771968, 2130771969, 2130771970};
        public static final int[] LoadingImageView = new int[]{2130771971, 2130771972, 2130771973};
    }

    public static final class xml {
        public static final int app_tracker = 2130968576;
    }
}
