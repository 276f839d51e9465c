/*
 * Implements DiscoveryRepo by building one fetcher per call from the current profile GUID and the
 * repository and client held in dataSource.crossRef, then running that fetcher. When no profile
 * GUID is available or the fetcher yields null, the three query methods throw
 * IllegalStateException. getDiscoveryPage and getDiscoverySection instead return a FAILURE error
 * result. Exception messages come from companion fields that initStrings fills when the class
 * loads.
 */
package app.discovery

import achievements.graphql.HomePageData
import app.graphql4.GameDetailFetcher
import app.graphql4.SectionItemsFetcher
import app.graphql4.HomePageFetcher
import app.graphql5.PageData
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult.PageError
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult.SectionError
import com.netflix.games.discovery.network.PageFetcher
import com.netflix.games.discovery.network.SectionFetcher
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import datasource.DiscoveryDataSource
import results.ResultStatus

class DiscoveryRepositoryImpl(dataSource: PlatformDiscoveryDataSource) : DiscoveryRepo {

    /**
     * Declared as DiscoveryDataSource, so each method casts it back to PlatformDiscoveryDataSource
     * to reach loggable. The constructor only accepts a PlatformDiscoveryDataSource, so those
     * casts always succeed.
     */
    @JvmField
    val dataSource: DiscoveryDataSource = dataSource

    override suspend fun getGameDetail(imgId: Int): PinotGameDetailPageQuery.Game {
        // A null loggable and a null currentProfileGuid both end up at this throw, so no fetch is
        // attempted without a profile.
        val userGuid = (dataSource as PlatformDiscoveryDataSource).loggable?.currentProfileGuid
            ?: throw IllegalStateException(unexpectedStateMessage)
        // GameDetailFetcher takes the id and GUID first. The other fetchers take repository and
        // client first, so argument order must be checked per fetcher.
        return GameDetailFetcher(
            imgId,
            userGuid,
            dataSource.crossRef.repository,
            dataSource.crossRef.client
        ).fetch() ?: throw IllegalStateException(unexpectedStateMessage)
    }

    /**
     * pageId may be null and is passed through unchanged. A null fetch result becomes an
     * IllegalStateException rather than an empty PageData.
     */
    override suspend fun getSectionItems(
        pqlId: String,
        pageId: String?
    ): PageData {
        val userGuid = (dataSource as PlatformDiscoveryDataSource).loggable?.currentProfileGuid
            ?: throw IllegalStateException(unexpectedStateMessage)
        return SectionItemsFetcher(
            dataSource.crossRef.repository,
            dataSource.crossRef.client,
            userGuid,
            pqlId,
            pageId
        ).fetch() ?: throw IllegalStateException(unexpectedStateMessage)
    }

    override suspend fun getNextSections(
        pqlId: String,
        pageId: String?
    ): HomePageData {
        val userGuid = (dataSource as PlatformDiscoveryDataSource).loggable?.currentProfileGuid
            ?: throw IllegalStateException(unexpectedStateMessage)
        // HomePageFetcher takes the GUID last, after pqlId and pageId, unlike SectionItemsFetcher,
        // which takes it before them.
        return HomePageFetcher(
            dataSource.crossRef.repository,
            dataSource.crossRef.client,
            pqlId,
            pageId,
            userGuid
        ).fetch()
            ?: throw IllegalStateException(unexpectedStateMessage)
    }

    override suspend fun getDiscoveryPage(): DiscoveryPageResult {
        // Unlike the three methods above, a missing profile is reported in the return value, so
        // callers must check for PageError rather than catch an exception.
        val userGuid = (dataSource as PlatformDiscoveryDataSource).loggable?.currentProfileGuid
            ?: return PageError(
                ResultStatus.FAILURE
            )
        // A null page from fetchPage becomes the same FAILURE PageError as a missing profile, so
        // callers cannot tell the two causes apart.
        return PageFetcher(userGuid, dataSource.crossRef.repository,
            dataSource.crossRef.client).fetchPage() ?: PageError(
            ResultStatus.FAILURE
        )
    }

    override suspend fun getDiscoverySection(
        type: String,
        id: String
    ): DiscoverySectionResult {
        val userGuid = (dataSource as PlatformDiscoveryDataSource).loggable?.currentProfileGuid
            ?: return SectionError(
                ResultStatus.FAILURE
            )
        // Like getDiscoveryPage, a null section from fetchSection and a missing profile both yield
        // SectionError with FAILURE.
        return SectionFetcher(
            dataSource.crossRef.repository,
            dataSource.crossRef.client,
            userGuid,
            type,
            id
        ).fetchSection() ?: SectionError(
            ResultStatus.FAILURE
        )
    }

    companion object {

        private lateinit var parameterName: String
        private lateinit var clientName: String
        private lateinit var repositoryName: String
        private lateinit var invalidStateMessage: String
        private lateinit var unexpectedStateMessage: String

        /**
         * Runs once when the companion is initialised, so unexpectedStateMessage is assigned
         * before any instance method can read it.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initialized: Boolean) {
            if (initialized) {
                initStrings(false)
            }
            parameterName = PlatformDiscoveryDataSource.decode("")
            clientName = PlatformDiscoveryDataSource.decode("")
            repositoryName = PlatformDiscoveryDataSource.decode("")
            invalidStateMessage = PlatformDiscoveryDataSource.decode("")
            unexpectedStateMessage = PlatformDiscoveryDataSource.decode("")
        }
    }

}
