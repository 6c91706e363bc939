package com.android.obreto;

public final class Manifest {
    /**
     * Permission names use the com.obreto.obreto prefix, not this class's package.
     */
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.obreto.obreto.permission.C2D_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.obreto.obreto.permission.MIPUSH_RECEIVE";
    }
}
