package com.bratefen.issue.jira

import com.google.gson.JsonArray

import retrofit2.Call
import retrofit2.http.GET

/**
 * Jira API v3 - get issue type
 */
interface IssueTypeRetrofitService {
    /**
     * The path is absolute, so Retrofit resolves it against the host of the base URL.
     */
    @GET("/rest/api/3/issuetype")
    fun getIssueType():Call<JsonArray>
}
