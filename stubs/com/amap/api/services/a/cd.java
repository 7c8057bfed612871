// Stand-in for an internal of the AMap search SDK: the AES key (a_3) and IV (b_2) bytes the
// committed bd uses. These are the stand-in's own values.
package com.amap.api.services.a;

class cd {
    static final byte[] a_3 = "StandInKey16byte".getBytes();
    static final byte[] b_2 = "StandInIv16bytes".getBytes();
}
