/*
 * String constants used by the activity base when reading stored login values and building the
 * request header.
 */
package com.zalrilia.android.trunk.base;

/**
 * SharedPreferences keys and the authorisation header pieces.
 */
public class BaseType {
    public static final String CURRENTTOKEN = "currentToken";
    public static final String PHONE = "phone";
    public static final String BIRTH = "birth";
    public static final String AGE = "age";
    public static final String NICKNAME = "nickname";
    public static final String INVITCODE = "invitcode";

    /**
     * The trailing space is part of the prefix: "Bearer " + "abc" gives "Bearer abc".
     */
    public static final String BEARER = "Bearer ";
    public static final String AUTHORIZATION = "Authorization";
}
