package com.dalvafen.http.pojo.base;

/**
 * Base of every server answer. When the server refuses a call (result code -2) the answer carries
 * the error number and its description in these fields.
 */
public class BaseInfo {

    private int error;

    private String error_description;
}
