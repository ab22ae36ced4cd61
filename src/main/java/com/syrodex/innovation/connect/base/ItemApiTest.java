/*
 * Holds two private constants: the AES algorithm name and its ECB/PKCS5 transformation.
 */
package com.syrodex.innovation.connect.base;

public class ItemApiTest {

    private static final String ALGORITHM = "AES";
    private static final String ALGORITHM_PADDING = "AES/ECB/PKCS5Padding";

}
