package me.garvovo.app;

public final class R {
    private R() {}

    public static final class color {
        public static int ez_blue = 2131099717;
        public static int ez_orange = 2131099718;
        public static int ic_launcher_background = 2131099733;

        private color() {}
    }

    public static final class drawable {
        public static int ez_logo = 2131230839;
        public static int ic_a_ada = 2131230846;
        public static int ic_a_aed = 2131230847;
        public static int ic_a_afn = 2131230848;
        public static int ic_a_amd = 2131230849;
        public static int ic_a_aud = 2131230850;
        public static int ic_a_avax = 2131230851;
        public static int ic_a_azn = 2131230852;
        public static int ic_a_bahar = 2131230853;
        public static int ic_a_bch = 2131230854;
        public static int ic_a_bhd = 2131230855;
        public static int ic_a_bnb = 2131230856;
        public static int ic_a_btc = 2131230857;
        public static int ic_a_cad = 2131230858;
        public static int ic_a_chf = 2131230859;
        public static int ic_a_cny = 2131230860;
        public static int ic_a_coin = 2131230861;
        public static int ic_a_copper = 2131230862;
        public static int ic_a_dkk = 2131230863;
        public static int ic_a_doge = 2131230864;
        public static int ic_a_dot = 2131230865;
        public static int ic_a_emami = 2131230866;
        public static int ic_a_eth = 2131230867;
        public static int ic_a_eur = 2131230868;
        public static int ic_a_fallback = 2131230869;
        public static int ic_a_g18 = 2131230870;
        public static int ic_a_g21 = 2131230871;
        public static int ic_a_g22 = 2131230872;
        public static int ic_a_g24 = 2131230873;
        public static int ic_a_gbp = 2131230874;
        public static int ic_a_gel = 2131230875;
        public static int ic_a_gerami = 2131230876;
        public static int ic_a_gold = 2131230877;
        public static int ic_a_hbar = 2131230878;
        public static int ic_a_inr = 2131230879;
        public static int ic_a_iqd = 2131230880;
        public static int ic_a_irr = 2131230881;
        public static int ic_a_irt = 2131230882;
        public static int ic_a_jpy = 2131230883;
        public static int ic_a_krw = 2131230884;
        public static int ic_a_kwd = 2131230885;
        public static int ic_a_link = 2131230886;
        public static int ic_a_ltc = 2131230887;
        public static int ic_a_mesghal = 2131230888;
        public static int ic_a_myr = 2131230889;
        public static int ic_a_near = 2131230890;
        public static int ic_a_nim = 2131230891;
        public static int ic_a_nok = 2131230892;
        public static int ic_a_omr = 2131230893;
        public static int ic_a_ounce = 2131230894;
        public static int ic_a_pkr = 2131230895;
        public static int ic_a_qar = 2131230896;
        public static int ic_a_rob = 2131230897;
        public static int ic_a_rub = 2131230898;
        public static int ic_a_sar = 2131230899;
        public static int ic_a_sek = 2131230900;
        public static int ic_a_silver = 2131230901;
        public static int ic_a_sol = 2131230902;
        public static int ic_a_sui = 2131230903;
        public static int ic_a_thb = 2131230904;
        public static int ic_a_ton = 2131230905;
        public static int ic_a_trx = 2131230906;
        public static int ic_a_try = 2131230907;
        public static int ic_a_usd = 2131230908;
        public static int ic_a_usdc = 2131230909;
        public static int ic_a_usdt = 2131230910;
        public static int ic_a_xlm = 2131230911;
        public static int ic_a_xrp = 2131230912;
        public static int ic_stat_garvovo = 2131230920;
        public static int ic_w_down = 2131230921;
        public static int ic_w_up = 2131230922;
        public static int launch_background = 2131230923;
        public static int splash_icon = 2131230941;
        public static int splash_icon_v31 = 2131230942;
        public static int tv_banner = 2131230945;
        public static int w_prev_chart = 2131230946;
        public static int w_prev_list = 2131230947;
        public static int w_prev_small = 2131230948;
        public static int w_preview_spark = 2131230949;
        public static int widget_bg_brand = 2131230950;
        public static int widget_bg_dark = 2131230951;
        public static int widget_bg_light = 2131230952;

        private drawable() {}
    }

    public static final class font {
        public static int vazirmatn_black = 2131296256;
        public static int vazirmatn_bold = 2131296257;

        private font() {}
    }

    public static final class id {
        public static int arrow1 = 2131361877;
        public static int arrow2 = 2131361878;
        public static int arrow3 = 2131361879;
        public static int brand = 2131361902;
        public static int change = 2131361918;
        public static int change1 = 2131361919;
        public static int change2 = 2131361920;
        public static int change3 = 2131361921;
        public static int chart1 = 2131361922;
        public static int chart2 = 2131361923;
        public static int chart3 = 2131361924;
        public static int icon = 2131362002;
        public static int icon1 = 2131362003;
        public static int icon2 = 2131362004;
        public static int icon3 = 2131362005;
        public static int logo = 2131362031;
        public static int name = 2131362040;
        public static int name1 = 2131362041;
        public static int name2 = 2131362042;
        public static int name3 = 2131362043;
        public static int price = 2131362077;
        public static int price1 = 2131362078;
        public static int price2 = 2131362079;
        public static int price3 = 2131362080;
        public static int root = 2131362094;
        public static int row1 = 2131362095;
        public static int row2 = 2131362096;
        public static int row3 = 2131362097;
        public static int sep1 = 2131362122;
        public static int sep2 = 2131362123;
        public static int time = 2131362179;

        private id() {}
    }

    public static final class layout {
        public static int widget_chart = 2131558471;
        public static int widget_chart_preview = 2131558472;
        public static int widget_list = 2131558473;
        public static int widget_list_preview = 2131558474;
        public static int widget_small = 2131558475;
        public static int widget_small_preview = 2131558476;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_monochrome = 2131623938;

        private mipmap() {}
    }

    public static final class raw {
        public static int keep = 2131689473;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131755038;
        public static int ez_api = 2131755079;
        public static int w_brand = 2131755122;
        public static int w_s_eur = 2131755123;
        public static int w_s_eur_c = 2131755124;
        public static int w_s_eur_p = 2131755125;
        public static int w_s_g18 = 2131755126;
        public static int w_s_g18_c = 2131755127;
        public static int w_s_g18_p = 2131755128;
        public static int w_s_time = 2131755129;
        public static int w_s_usd = 2131755130;
        public static int w_s_usd_c = 2131755131;
        public static int w_s_usd_p = 2131755132;
        public static int widget_chart = 2131755134;
        public static int widget_chart_d = 2131755135;
        public static int widget_list = 2131755136;
        public static int widget_list_d = 2131755137;
        public static int widget_small = 2131755138;
        public static int widget_small_d = 2131755139;

        private string() {}
    }

    public static final class style {
        public static int LaunchTheme = 2131820706;
        public static int NormalTheme = 2131820707;
        public static int Widget_GarvoVo = 2131820931;

        private style() {}
    }

    public static final class xml {
        public static int data_extraction_rules = 2131951616;
        public static int locales_config = 2131951619;
        public static int widget_chart = 2131951620;
        public static int widget_list = 2131951621;
        public static int widget_small = 2131951622;

        private xml() {}
    }
}
