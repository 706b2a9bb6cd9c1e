/*
 * Connects to Jira when constructed, then creates issues, lists projects and fetches issue types.
 * The constructor calls login with the Jira credentials and keeps the resulting JiraRestClient and
 * its project client, which createIssue and getProjects use. getIssueTypes instead builds its own
 * OkHttp and Retrofit client on each call. createIssue tries the issue's types in order through
 * createIssueInner, which maps the issue's properties to Jira fields, submits the issue and
 * uploads its attachments.
 */
package com.bratefen.issue.jira

import com.atlassian.jira.rest.client.api.JiraRestClient
import com.atlassian.jira.rest.client.api.ProjectRestClient
import com.atlassian.jira.rest.client.api.domain.input.IssueInputBuilder
import com.atlassian.jira.rest.client.internal.async.AsynchronousJiraRestClientFactory
import com.google.gson.Gson

import com.bratefen.issue.core.Issue
import com.bratefen.issue.core.IssueType
import com.bratefen.issue.core.Project
import com.bratefen.issue.core.bean2Map

import java.net.URI

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Atlass jira rest fetcher
 */
class JiraIssueInfoFetcher:JiraIssueFetcher {

    //jira rest instance
    private val jiraRestClient:JiraRestClient
    //project client
    private val projectClient:ProjectRestClient

    init {
        // login returns Any, so construction fails here if the factory yields anything but a
        // JiraRestClient; this must run before projectClient is read.
        jiraRestClient = login(Jira.URL,Jira.USER_NAME,Jira.PASSWORD) as JiraRestClient
        projectClient = jiraRestClient.projectClient
    }

    /**
     * Submits one issue using the type at index i, returning true only when Jira's response has a
     * self link, and false on any exception.
     */
    private fun createIssueInner(issue:Issue,i:Int):Boolean {
        val builder = IssueInputBuilder()
        val issueType = issue.issueType.elementAt(i)
        // Every bean2Map property except these three becomes a field, because project, issueType
        // and attachments are set separately; a field whose setFieldValue throws is skipped.
        issue.bean2Map()?.filter {
            !listOf("project", "issueType","attachments").contains(it.key)
        }?.forEach{ attr->
            try {
                builder.setFieldValue(attr.key, attr.value)
            }catch (excp:Exception){

            }

        }
        builder.setProjectKey(issue.project)
        builder.setIssueTypeId(issueType.id)
        val issueInput = builder.build()
        val issueRestClient = jiraRestClient.issueClient
        var success:Boolean = false
        try {
            // claim blocks until the asynchronous create finishes.
            val result = issueRestClient.createIssue(issueInput).claim()
            // Attachments are posted under the new issue's id on the configured base URL.
            val uri = URI.create("${Jira.URL}/rest/api/3/issue/${result.id}/attachments")
            issue.attachments?.let {
                issueRestClient.addAttachments(uri, *it)
            }
            success = result.self != null
        }catch (excp:Exception){
            return false
        }
        return success
    }

    override fun createIssue(issue:Issue):Boolean {
        //根据ISSUE TYPE 的个数创建issue工作项
        val count = issue.issueType.count()
        (0 until count).forEach {
            // Stops at the first success: with three types where the first fails and the second
            // succeeds, two submissions run and the third is never tried; no types returns false.
            if(createIssueInner(issue,it)) return true
        }
        return false
    }

    override fun getEpic():Iterable<Epic> {
        TODO("Not yet implemented")
    }
    /**
     * Each call builds a fresh HTTP client and Retrofit instance instead of reusing
     * jiraRestClient.
     */
    override fun getIssueTypes():Iterable<IssueType> {
        // Create an OkHttpClient instance
        val client = OkHttpClient.Builder()
            //拦截器，添加请求头
            .addInterceptor { chain ->
                val request = chain.request()
                    .newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", "Basic ${Jira.TOKEN_SECURITY}")
                    .build()
                chain.proceed(request)
            }
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(Jira.URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        val api = retrofit.create(IssueTypeRetrofitService::class.java)
        val items = arrayListOf<IssueType>()
        //找出所有issue类型
        val response = api.getIssueType().execute()
        // A null body returns an empty list, and array elements that Gson maps to null are
        // dropped.
        if (response?.body() != null) {
            val gson = Gson()
            response.body().forEach{
                gson.fromJson(it,IssueType::class.java)?.let { it1 ->
                    items.add(it1)
                }
            }
        }
        return items
    }

    override fun getProjects(): Iterable<Project> {
        // Blocks for all projects, then copies each one, using an empty string for a missing name.
        val projects = projectClient.allProjects.claim()
        val items = arrayListOf<Project>()
        projects.forEach{
            items.add(Project(it.self,it.key,it.id,it.name ?: ""))
        }

        return items
    }

    /**
     * Returns the client typed as Any, so callers must cast it, as init does.
     */
    override fun login(url: String, userName: String, pwd: String):Any {
        return AsynchronousJiraRestClientFactory().createWithBasicHttpAuthentication(
            URI.create(url),
            userName,
            pwd,
        )
    }

}
