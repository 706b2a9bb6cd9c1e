/*
 * Gives Gson the full generic type List<Podcast>, so JSON arrays deserialize into Podcast objects.
 */
package com.taltato.smart.widgets.news

import com.google.gson.reflect.TypeToken
import com.taltato.news_service.bean.Podcast

class PodcastListType : TypeToken<List<Podcast>>() {}
