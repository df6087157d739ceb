/*
 * Builds the personal feed from a raw resource bundled with the app. The file is read into a
 * string and parsed with the network Gson into the same network model the API returns. It is then
 * wrapped in a data response and passed through the same converter as the live repository. The
 * read and parse run only when the Single is subscribed, and any failure, including IOException,
 * reaches the subscriber as an error.
 */
package ru.evnovel.guestapp.business_logic.feed

import android.content.Context
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.resources.AppResources
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import ru.evnovel.guestapp.model.converter.feed.PersonalFeedConverter
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.network.feed.NWPersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.FeedRepository

// Serves the personal feed from a bundled raw JSON resource instead of the API.
class FeedMockedRepository(
    private val apiHolder: ApiHolder<com.redmadrobot.evnovel.network.Api>,
    authHolder: UserSession,
    val context: Context) : BaseRepository(authHolder), FeedRepository {

    /**
     * Reads the whole resource as UTF-8 text in chunks of 1024 characters, and use closes the
     * stream even if reading throws.
     */
    @Throws(IOException::class)
    private fun readJsonFile(context: Context): String {
        val inputStream = context.resources.openRawResource(AppResources.RawResources.personal_feed_real)
        return inputStream.use { res ->
            val writer = StringWriter()
            val buffer = CharArray(1024)
            val reader = BufferedReader(InputStreamReader(res, "UTF-8"))
            // read returns the number of characters it filled, or -1 at end of stream, so only the
            // first n characters of each chunk are written.
            var n = reader.read(buffer)
            while (n != -1) {
                writer.write(buffer, 0, n)
                n = reader.read(buffer)
            }
            writer.toString()
        }
    }

    override fun getPersonalFeed(latitude: Double?, longitude: Double?, cityId: Int): Single<PersonalFeed> {
        return Single.create<NWDataResponse<NWPersonalFeed>> { emitter ->
            try {
                val json = readJsonFile(context)
                // A new GsonFactory is created on every subscription.
                val result = GsonFactory().networkGson.fromJson(json, NWPersonalFeed::class.java)
                // Wrapping the result in NWDataResponse lets the map below read data exactly as it
                // does with a real API response.
                emitter.onSuccess(NWDataResponse(result))
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
            .map { PersonalFeedConverter.fromNetwork(it.data) }
    }

    override fun isFavorite(placeId: Long): Boolean {
        TODO("not implemented")
    }

    override fun toggleFavorites(place: ShortPlace): Completable {
        TODO("not implemented")
    }
}
