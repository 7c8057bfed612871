/*
 * Passes a byte array through bk using the fixed arrays cd.a_3 and cd.b_2: a calls bk.b and b
 * calls bk.a, with an empty array returned when the call fails.
 */
package com.amap.api.services.a;

public class bd {

    static private byte[] a = cd.a_3;
    static private byte[] b = cd.b_2;
    /**
     * Never reassigned, so both switches always take case 6.
     */
    static private int c = 6;


    public static byte[] a(byte[] bytes) {

        byte[] encrytedBytes = new byte[0];
        try {
            switch (c) {
                case 6:
                    encrytedBytes = bk.b(a, bytes, b);

                    break;

                default:
                    break;
            }
        } catch (Throwable e) {
            // any failure yields an empty array
        }
        return encrytedBytes;

    }

    /**
     * Unlike a, only Exception is caught here, so an Error from bk.a propagates.
     */
    public static byte[] b(byte[] input) {

        byte[] decrytedBytes = new byte[0];
        try {
            switch (c) {
                case 6:
                    decrytedBytes = bk.a(a, input, b);

                    break;

                default:
            }
        } catch (Exception e) {
            // any failure yields an empty array
        }

        return decrytedBytes;
    }

}
