/*
 * Wraps one FeedPost for the feed adapter, with a viewType defaulting to 1000 that
 * getChildItemViewType reports.
 */
package com.fenranex.ghanadating.views.newsfeed.feed

import com.fenranex.dating.backend.models.FeedPost

class NewsFeedItem(val feedPost: FeedPost) {
    var viewType: Int = 1000
}
