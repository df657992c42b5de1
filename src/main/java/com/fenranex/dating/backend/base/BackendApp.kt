/*
 * Exposes the backend's GraphQL controllers as lazily created properties that share one
 * ApolloClient. The client is requested from GraphqlClientManager only when the first controller
 * is built. Each controller is built on its first read and then reused. The message and photo
 * controllers also receive the manager alongside the client. Kotlin's default lazy is
 * synchronized, so concurrent first reads still yield a single instance of each.
 */
package com.fenranex.dating.backend.base

import com.apollographql.apollo.ApolloClient
import com.fenranex.dating.backend.controller.AppController
import com.fenranex.dating.backend.controller.BanController
import com.fenranex.dating.backend.controller.BlockController
import com.fenranex.dating.backend.controller.ConversationController
import com.fenranex.dating.backend.controller.DiscoveryUserController
import com.fenranex.dating.backend.controller.FacebookController
import com.fenranex.dating.backend.controller.FeedPostController
import com.fenranex.dating.backend.controller.FollowerController
import com.fenranex.dating.backend.controller.InstallationController
import com.fenranex.dating.backend.controller.LikeController
import com.fenranex.dating.backend.controller.LikedMeController
import com.fenranex.dating.backend.controller.LocationController
import com.fenranex.dating.backend.controller.MatchController
import com.fenranex.dating.backend.controller.MessageController
import com.fenranex.dating.backend.controller.NotificationController
import com.fenranex.dating.backend.controller.PhotoController
import com.fenranex.dating.backend.controller.ProfileVisitController
import com.fenranex.dating.backend.controller.ReportController
import com.fenranex.dating.backend.controller.ServerController
import com.fenranex.dating.backend.controller.UserInfoController
import com.fenranex.dating.backend.controller.VideoController
import com.fenranex.dating.backend.graphql.GraphqlClientManager

/**
 * The constructor is internal, so code outside the module gets an instance from
 * BackendBuilder.build.
 */
class BackendApp internal constructor(private val graphqlClientManager: GraphqlClientManager) {
    /**
     * Deferring getGraphqlClient means constructing BackendApp does no client setup. The call
     * happens once, inside whichever controller initializer runs first.
     */
    private val apolloClientLazy = lazy<ApolloClient> { graphqlClientManager.getGraphqlClient() }
    private val apolloClient by apolloClientLazy

    /**
     * Every controller follows this pair: a private Lazy holder and a public property that
     * delegates to it. The first read of server runs ServerController(apolloClient), and later
     * reads return that same object.
     */
    private val serverControllerLazy = lazy { ServerController(apolloClient) }
    val server by serverControllerLazy

    private val appControllerLazy = lazy { AppController(apolloClient) }
    val app by appControllerLazy

    private val discoveryUserControllerLazy = lazy { DiscoveryUserController(apolloClient) }
    val discoveryUser by discoveryUserControllerLazy

    private val feedPostControllerLazy = lazy { FeedPostController(apolloClient) }
    val feedPost by feedPostControllerLazy

    private val likeControllerLazy = lazy { LikeController(apolloClient) }
    val like by likeControllerLazy

    private val locationControllerLazy = lazy { LocationController(apolloClient) }
    val location by locationControllerLazy

    private val matchControllerLazy = lazy { MatchController(apolloClient) }
    val match by matchControllerLazy

    private val likedMeControllerLazy = lazy { LikedMeController(apolloClient) }
    val likedMe by likedMeControllerLazy

    private val conversationControllerLazy = lazy { ConversationController(apolloClient) }
    val conversation by conversationControllerLazy

    /**
     * Unlike most controllers, this one is handed graphqlClientManager as well as the shared
     * client.
     */
    private val messageControllerLazy = lazy { MessageController(graphqlClientManager, apolloClient) }
    val message by messageControllerLazy

    private val videoControllerLazy = lazy { VideoController(apolloClient) }
    val video by videoControllerLazy

    private val profileVisitControllerLazy = lazy { ProfileVisitController(apolloClient) }
    val profileVisit by profileVisitControllerLazy

    /**
     * Like message, photo also takes the manager in addition to the shared client.
     */
    private val photoControllerLazy = lazy { PhotoController(graphqlClientManager, apolloClient) }
    val photo by photoControllerLazy

    private val notificationControllerLazy = lazy { NotificationController(apolloClient) }
    val notification by notificationControllerLazy

    private val banControllerLazy = lazy { BanController(apolloClient) }
    val ban by banControllerLazy

    private val blockControllerLazy = lazy { BlockController(apolloClient) }
    val block by blockControllerLazy

    private val followerControllerLazy = lazy { FollowerController(apolloClient) }
    val follower by followerControllerLazy

    private val reportControllerLazy = lazy { ReportController(apolloClient) }
    val report by reportControllerLazy

    private val userInfoControllerLazy = lazy { UserInfoController(apolloClient) }
    val userInfo by userInfoControllerLazy

    private val facebookControllerLazy = lazy { FacebookController(apolloClient) }
    val facebook by facebookControllerLazy

    /**
     * As with the rest, reading installation first would trigger creation of the shared client.
     */
    private val installationControllerLazy = lazy { InstallationController(apolloClient) }
    val installation by installationControllerLazy
}
