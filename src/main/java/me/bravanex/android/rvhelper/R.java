package me.bravanex.android.rvhelper;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int rvhelper_ic_empty = 2131232298;

        public static final int rvhelper_ic_fail = 2131232299;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int rvhelper_adapter_default_empty = 2131493965;

        public static final int rvhelper_adapter_default_error = 2131493966;

        public static final int rvhelper_adapter_default_foot_view = 2131493967;

        public static final int rvhelper_adapter_default_loading = 2131493968;

        private layout() {
        }
    }

    public static final class string {
        public static final int rv_helper_error = 2131821237;

        public static final int rv_helper_loading_more = 2131821238;

        public static final int rv_helper_loading_more_fail = 2131821239;

        public static final int rv_helper_loading_no_more = 2131821240;

        public static final int rv_helper_no_data = 2131821241;

        private string() {
        }
    }
}
