/*
 * Supplies the SDK version as a fixed string, which initialization logs.
 */
package com.zenvovio.keenasr;

class KASRVersion {
    public static String getVersion () {
        return "0.81-fat(809ac36d65e17259ae05e36b5fe84b9f61081514)";
    }
}
