package com.jalrilix.sdk.client.android.communicate

/**
 * Defines version of the API to use, with its path segment.
 */
enum class ApiVersion(val version: String) {
    /**
     * API v1.
     */
    V1("v1/"),

    /**
     * API v2.
     */
    V2("v2/")
}
