package co.belvino.vendor;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int gray_background_color = 2131099871;
        public static final int belvino_darkblue = 2131100086;
        private color() {
        }
    }

    public static final class id {
        public static final int search_progress_bar = 2131362881;
        private id() {
        }
    }

    public static final class layout {
        public static final int belvino_search_loading_layout = 2131558689;
        private layout() {
        }
    }

    public static final class string {
        public static final int error_fill_missing_field = 2131951988;
        private string() {
        }
    }
}
