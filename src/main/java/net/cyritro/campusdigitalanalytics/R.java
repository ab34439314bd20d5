package net.cyritro.campusdigitalanalytics;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099684;
        public static final int purple_200 = 2131100324;
        public static final int purple_500 = 2131100325;
        public static final int purple_700 = 2131100326;
        public static final int teal_200 = 2131100353;
        public static final int teal_700 = 2131100354;
        public static final int white = 2131100373;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131230920;
        public static final int ic_launcher_foreground = 2131230921;

        private drawable() {}
    }

    public static final class integer {
        public static final int callTimeout = 2131427334;
        public static final int connectionTimeout = 2131427338;
        public static final int readTimeout = 2131427385;
        public static final int writeTimeout = 2131427389;

        private integer() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {}
    }

    public static final class raw {
        public static final int certificate = 2131886080;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 2131951651;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Analtytics = 2132017740;

        private style() {}
    }
}
