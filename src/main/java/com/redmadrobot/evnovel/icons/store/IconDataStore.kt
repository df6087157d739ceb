/*
 * Builds map pin icons for organizations from the logo URLs found in persistent storage. A logo
 * whose ACTIVE and PASSIVE files are already cached is marked loaded at once; any other logo URL
 * is queued for background loading. Up to four loader threads fetch each queued bitmap, from the
 * icons directory or through Glide over the network, and pass it to one saver thread, which
 * converts it, writes both variants and records the result in a URL-keyed map shared by all
 * threads. Subscribers are signalled in batches, and idle workers exit until
 * checkAndPrepareOrganizationsMapIcons starts them again.
 */
package com.redmadrobot.evnovel.icons.store

import android.content.Context
import android.graphics.Bitmap

import org.apache.commons.io.FileUtils
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.toFileMainName
import com.redmadrobot.evnovel.extensions.saveBitmapToFile
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.LoadedImageInfoStatus
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.bitmap_converter.MapIconsBitmapConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.io.IOException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class IconDataStore(
    private val context: Context,
    private val storage: PersistentStorage,
    private val mapIconsBitmapConverter: MapIconsBitmapConverter,
    private val crashReporter: CrashReporter
) : IconStore {

    companion object {
        /**
         * Internal-storage folder that loadFromDisk searches by the URL's file name; converted
         * icons are written elsewhere, under externalCacheDir.
         */
        fun getIconsDirectory(context: Context) =
            context.filesDir.absolutePath + File.separator + "place_icons"
    }

    // Очередь информации по адресам изображений, откуда требуется их скачать
    private val pendingUrls: BlockingQueue<String> = LinkedBlockingQueue<String>()

    // Очередь загруженных изображений. Для них требуется создать и сохранить файлы
    private val loadedBitmaps: BlockingQueue<BitmapImage> = LinkedBlockingQueue<BitmapImage>()

    // Пул тредов для загрузки изображений
    private val bitmapLoaderPool: ExecutorService =
        ThreadPoolExecutor(4, 4, 2L, TimeUnit.MINUTES, LinkedBlockingDeque())

    // Пул тредов для обработки скачанных и загруженных из диска изображений
    private val resultProcessorPool: ExecutorService =
        ThreadPoolExecutor(1, 1, 4L, TimeUnit.MINUTES, LinkedBlockingQueue())

    // Текущее число запущенных загрузчиков изображений
    private val activeLoaders = AtomicInteger(0)

    // Текущее число запущенных обработчиков резутьтатов
    private val activeProcessors = AtomicInteger(0)

    /**
     * Created with a default Unit, so every new subscriber gets an event immediately and then one
     * for each batch.
     */
    private val updatesSubject: Subject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Only ever set to true, so once a run has started, calls without force complete without doing
     * anything.
     */
    private val preparing = AtomicBoolean(false)
    /**
     * Counts notifyUpdate calls since the last emitted event.
     */
    private val updateCounter: AtomicInteger = AtomicInteger(0)
    /**
     * Current state of each logo URL; loaders read it to choose a source, and findLogoImageInfo
     * reads it for lookups.
     */
    private val imageInfoByUrl = ConcurrentHashMap<String, LoadedImageInfo>()
    /**
     * Width and height in pixels requested from Glide for every load.
     */
    private val iconSizePx = 60.dpToPx(context)

    override fun observeUpdates(): Observable<Unit> = updatesSubject

    /**
     * Failed deletions are logged and reported, not thrown. Dropping the map entry lets a later
     * prepare call queue the URL again, because only URLs absent from the map are prepared.
     */
    override fun removeImage(info: LoadedImageInfo) {
        if (!info.activePath.isNullOrBlank() && File(info.activePath!!).exists()) {
            try {
                FileUtils.forceDelete(
                    File(info.activePath!!)
                )
            } catch (e: IOException) {
                timber.log.Timber.tag("IconDataStore").e(e)
                crashReporter.recordException(e)
            }
        }

        if (!info.passivePath.isNullOrBlank() && File(info.passivePath!!).exists()) {
            try {
                FileUtils.forceDelete(
                    File(info.passivePath!!)
                )
            } catch (e: IOException) {
                timber.log.Timber.tag("IconDataStore").e(e)
                crashReporter.recordException(e)
            }
        }
        info.imageUrl?.let { imageInfoByUrl.remove(it) }
    }

    /**
     * Returns Empty when the organization has no logo URL or the URL has no entry yet.
     */
    override fun findLogoImageInfo(organizationMapInfo: OrganizationMapInfo): LoadedImageInfo {
        return organizationMapInfo.logoImageUrl?.value?.let { imageInfoByUrl[it] } ?: LoadedImageInfo.Empty
    }

    override fun checkAndPrepareOrganizationsMapIcons(
        force: Boolean,
        preFetch: Boolean
    ): Completable {
        // Runs on subscription and completes when the storage stream completes, not when icons are
        // saved; loading goes on in the worker pools after that.
        return Completable.create { emitter ->
            if (force || preparing.get().not()) {
                preparing.set(true)

                // Workers are started before any URL is put into pendingUrls, so queued work has a
                // consumer.
                startWorkers()

                storage.storage()
                    .organizationMapInfoData
                    .subscribe(
                        { mapInfo ->
                            val url = mapInfo.logoImageUrl?.value
                            // Because prepareImage writes the map entry synchronously, two
                            // organizations sharing one logo URL cause only one load.
                            if (url != null && imageInfoByUrl[url] == null) {
                                prepareImage(url, preFetch)
                            }
                        },
                        { error ->
                            timber.log.Timber.tag("IconDataStore").e(error)
                            emitter.onError(error)
                        },
                        {
                            emitter.onComplete()
                        }
                    )

            } else {
                emitter.onComplete()
            }
        }
    }

    /**
     * Caps the workers at one saver and four loaders. For example, with activeLoaders at 3, the
     * loop submits one loader and stops. Counters are raised before submit and under the lock, so
     * concurrent callers cannot both see free slots.
     */
    private fun startWorkers() {
        synchronized(this) {
            if (activeProcessors.get() == 0) {
                activeProcessors.incrementAndGet()
                resultProcessorPool.submit(BitmapSaver())
            }
            var addCount = 1
            while (addCount <= 4 && activeLoaders.get() < 4) {
                activeLoaders.incrementAndGet()
                bitmapLoaderPool.submit(BitmapLoader())
                addCount++
            }
        }
    }

    /**
     * Exits when pendingUrls stays empty for one minute, then releases its slot so startWorkers
     * can add a loader later. Entries in any other status, for example LOADED, are taken off the
     * queue and ignored.
     */
    private inner class BitmapLoader : Runnable {
        override fun run() {
            while (true) {
                pendingUrls.poll(1, TimeUnit.MINUTES)?.let { url ->
                    val info = imageInfoByUrl[url]
                    if (info != null) {
                        when (info.status) {
                            LoadedImageInfoStatus.PRE_FETCHING -> {
                                // Reads from the icons directory first; loadFromDisk falls back to
                                // the network on a miss.
                                deliverBitmap(url, loadFromDisk(url))
                            }

                            LoadedImageInfoStatus.LOADING -> {
                                deliverBitmap(url, loadFromUrl(url))
                            }

                            else -> {}
                        }
                    }
                } ?: break
            }
            activeLoaders.decrementAndGet()
        }

        /**
         * On failure, removeImage deletes any cached files and drops the map entry, so a later
         * prepare call can retry the URL.
         */
        private fun deliverBitmap(url: String, bitmap: Bitmap?) {
            if (bitmap != null) {
                loadedBitmaps.offer(BitmapImage(url, bitmap))
            } else {
                val e = NullPointerException("Ошибка обработки изображения для пина $url")
                timber.log.Timber.tag("IconDataStore").e(e)
                crashReporter.setCustomKey("url", url)
                crashReporter.recordException(e)

                imageInfoByUrl[url]
                    ?.let { removeImage(it) }
            }
        }
    }

    /**
     * One consumer writes files one at a time. After four idle minutes it exits and forces an
     * event, so icons still below the batch threshold become visible.
     */
    private inner class BitmapSaver : Runnable {
        override fun run() {
            while (true) {
                loadedBitmaps.poll(4, TimeUnit.MINUTES)?.let { bitmapImage ->
                    saveBitmapImage(bitmapImage)
                } ?: break
            }
            activeProcessors.decrementAndGet()
            notifyUpdate(force = true)
        }
    }

    /**
     * Both variants must be written to get a Loaded entry. Otherwise the URL is stored as Empty,
     * which stays in the map, so later prepare calls skip it.
     */
    private fun saveBitmapImage(bitmapImage: BitmapImage) {
        val activePath = buildCachePath(bitmapImage.url, "ACTIVE")
        val passivePath = buildCachePath(bitmapImage.url, "PASSIVE")

        val passiveWritten =
            writeBitmapFile(mapIconsBitmapConverter.processPassive(bitmapImage.bitmap), passivePath)
        val activeWritten =
            writeBitmapFile(mapIconsBitmapConverter.processActive(bitmapImage.bitmap), activePath)

        val info = if (passiveWritten and activeWritten) {
            LoadedImageInfo.Loaded(
                url = bitmapImage.url,
                activePath = activePath,
                passivePath = passivePath
            )
        } else {
            LoadedImageInfo.Empty
        }

        updateImageInfo(
            url = bitmapImage.url,
            loadedImageInfo = info
        )
    }

    /**
     * Any old file is deleted before writing; the result is whatever saveBitmapToFile reports.
     */
    private fun writeBitmapFile(bitmap: Bitmap, path: String): Boolean {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        return saveBitmapToFile(bitmap, path)
    }

    /**
     * Glide's get() blocks until the bitmap is ready, so this runs on loader threads. Any
     * exception is reported and turned into null.
     */
    private fun loadFromUrl(url: String): Bitmap? {
        try {
            return com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .into(iconSizePx, iconSizePx)
                .get()
        } catch (e: Exception) {
            timber.log.Timber.tag("IconDataStore").e(e)
            crashReporter.setCustomKey("url", url)
            crashReporter.recordException(e)
        }
        return null
    }

    /**
     * A null result or any exception falls through to loadFromUrl, so a disk miss costs one
     * network attempt.
     */
    private fun loadFromDisk(url: String): Bitmap? {
        val path =
            getIconsDirectory(context) + File.separator + url.toFileMainName()
        try {
            return com.bumptech.glide.Glide.with(context)
                .load(File(path))
                .asBitmap()
                .into(iconSizePx, iconSizePx)
                .get()
                ?: throw NullPointerException("Файл изображения не найден")
        } catch (e: Exception) {
            timber.log.Timber.tag("IconDataStore").e(e)
            crashReporter.setCustomKey("url", url)
            crashReporter.recordException(e)
        }
        return loadFromUrl(url)
    }

    /**
     * The entry is written before the URL is queued, so a loader never takes a URL that has no
     * status. The status tells the loader where to look first.
     */
    private fun prepareImage(url: String, preFetch: Boolean) {
        val passivePath = buildCachePath(url, "PASSIVE")
        val activePath = buildCachePath(url, "ACTIVE")
        // Both files must exist; if only one is cached, the logo is loaded again and both files
        // are rewritten.
        if (File(activePath).exists() && File(passivePath).exists()) {
            updateImageInfo(
                url = url,
                loadedImageInfo = LoadedImageInfo.Loaded(
                    url = url,
                    activePath = activePath,
                    passivePath = passivePath
                )
            )
        } else {
            if (preFetch) {
                updateImageInfo(
                    url = url,
                    loadedImageInfo = LoadedImageInfo.PreFetching(url)
                )
                pendingUrls.put(url)
            } else {
                updateImageInfo(
                    url = url,
                    loadedImageInfo = LoadedImageInfo.Loading(url)
                )
                pendingUrls.put(url)
            }

        }
    }

    /**
     * The key is appended with no separator, giving externalCacheDir/<main name>ACTIVE and the
     * matching PASSIVE path.
     */
    private fun buildCachePath(name: String, key: String): String =
        "${context.externalCacheDir}" +
            File.separator +
            name.toFileMainName() +
            key

    /**
     * Only LOADED entries count toward the update batch; PreFetching, Loading and Empty entries
     * emit nothing.
     */
    private fun updateImageInfo(url: String, loadedImageInfo: LoadedImageInfo) {
        imageInfoByUrl[url] = loadedImageInfo
        if (loadedImageInfo.status == LoadedImageInfoStatus.LOADED) {
            notifyUpdate()
        }
    }

    // Подписчики уведомляются раз в 20 готовых иконок либо принудительно
    private fun notifyUpdate(force: Boolean = false) {
        // The lock makes the increment, the reset and the emission happen as one step across
        // threads. After a reset, 20 unforced calls emit nothing and the 21st emits and sets the
        // counter back to 0; a forced call always emits.
        synchronized(this@IconDataStore) {
            val counter = updateCounter.incrementAndGet()
            if (force || counter > 20) {
                updateCounter.set(0)
                updatesSubject.onNext(Unit)
            }
        }
    }

    /**
     * Keeps the URL with the bitmap, so the saver can build cache paths and the map key.
     */
    private data class BitmapImage(val url: String, val bitmap: Bitmap)
}
