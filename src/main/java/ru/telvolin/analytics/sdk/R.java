package ru.telvolin.analytics.sdk;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int class2root = 0x7f0f0001;
        public static final int gosu = 0x7f0f0004;
        public static final int tls_external = 0x7f0f000b;
        public static final int winca = 0x7f0f000c;

        private raw() {
        }
    }
}
