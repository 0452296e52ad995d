package com.tallatia.editorial;

/**
 * Interface to Non-SDK resources, in this case the ones found in the application
 * manifest amongst others
 */
public final class Manifest {

    /**
     * Permission names as plain strings, for APIs that take a permission by name.
     */
    public static final class permission {
        /**
         * Permission for receiving c2dm messages
         */
        public static final String C2D_MESSAGE = "com.hypebae.editorial.permission.C2D_MESSAGE";
    }

}
