package com.teldavan.customer.rashmicabs.payumoney;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class Utils {

    private static final String[] HASH_FIELDS = {"key", "txnid", "amount", "productinfo", "firstname", "email",
            "udf1", "udf2", "udf3", "udf4", "udf5"};

    /**
     * PayU's request hash: SHA-512 in lower-case hex over
     * key|txnid|amount|productinfo|firstname|email|udf1|udf2|udf3|udf4|udf5||||||salt.
     * A field missing from params counts as empty.
     */
    public static String generateHash(HashMap<String, String> params, String salt) {
        StringBuilder text = new StringBuilder();
        for (String field : HASH_FIELDS) {
            String value = params.get(field);
            text.append(value != null ? value : "").append('|');
        }
        text.append("|||||").append(salt);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
