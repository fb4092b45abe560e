package com.fentarex.cms.model;

/**
 * A single public field with no annotations, so Gson keys it by the name "error".
 */
public class ErrorResponse {
    public String error;

    public ErrorResponse() {
    }
}
