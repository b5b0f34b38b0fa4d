/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult: not the SDK, only what the app calls.
 * The outcome of a search: NO_ERROR, or RESULT_NOT_FOUND when the request gave no point to search from.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
