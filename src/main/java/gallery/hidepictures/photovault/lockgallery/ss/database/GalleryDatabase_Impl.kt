package gallery.hidepictures.photovault.lockgallery.ss.database

import androidx.room.InvalidationTracker
import app.dispatch.CaseInvoker
import app.dispatch.ContextListener
import app.dispatch.FactoryInvoker
import app.dispatch.PanelLayoutFactory
import app.dispatch.RadioInitializer
import app.dispatch.SwitchSupplier
import app.dispatch.SwitchSupplier2
import app.dispatch4.ImageStoryDao2
import app.dispatch4.PictureSignatureDao
import app.storage.DaoInitializer
import app.storage.DaoProvider
import app.storage.GalleryOpenDelegate
import app.support.LazyDaoFactory
import gallery.hidepictures.photovault.lockgallery.database.interfaces.ArrangeDeleteDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DirectoryDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediaDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediumBatchWriter
import gallery.hidepictures.photovault.lockgallery.database.interfaces.PhotoGroupDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.PrivateFolderDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.SimilarPhotoGroupDao
import gallery.hidepictures.photovault.lockgallery.database.interfaces.WidgetDao
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

/**
 * Room database whose DAOs are built lazily, so each DAO instance is created on first access and
 * then reused for the life of this database object.
 */
class GalleryDatabase_Impl : GalleryDatabase() {
    @JvmField
    val directoryDao: Lazy<DirectoryDao> = lazy(DaoInitializer(this, 0))

    @JvmField
    val mediaDao: Lazy<MediaDao> = lazy(FactoryInvoker(this, 1))

    /**
     * The lazy built here is not assigned anywhere, so its initializer never runs and no DAO comes
     * from it.
     */
    init {
        // This lazy is created but never kept
        lazy(LazyDaoFactory(this))
    }

    /**
     * The field name and the DAO type differ here and on the next few fields; callers get the type
     * declared, so match by type, not by name.
     */
    @JvmField
    val widgetDao: Lazy<DateTakenDao> = lazy(SwitchSupplier(this, 1))

    @JvmField
    val dateTakenDao: Lazy<FavoritesDao> = lazy(PanelLayoutFactory(this, 4))

    @JvmField
    val favoriteDao: Lazy<PrivateFolderDao> = lazy(SwitchSupplier2(this, 2))

    @JvmField
    val privateFolderDao: Lazy<SimilarPhotoGroupDao> = lazy(DaoInitializer(this, 1))

    @JvmField
    val similarPhotoGroupDao: Lazy<PhotoGroupDao> = lazy(DaoProvider(this, 1))

    @JvmField
    val arrangeDeleteDao: Lazy<ArrangeDeleteDao> = lazy(DaoProvider(this, 0))

    @JvmField
    val directoryCreateDao: Lazy<ImageStoryDao2> = lazy(ContextListener(this, 2))

    @JvmField
    val pictureSignatureDao: Lazy<PictureSignatureDao> = lazy(RadioInitializer(this, 2))

    @JvmField
    val vaultPendingOpDao: Lazy<MediumBatchWriter> = lazy(CaseInvoker(this, 3))

    /**
     * No auto-migration specs are supplied, so the map passed in is ignored and an empty list is
     * returned.
     */
    override fun e(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return ArrayList()
    }

    override fun getPictureSignatureDao(): PictureSignatureDao {
        return this.pictureSignatureDao.value
    }

    override fun getDirectoryDao(): DirectoryDao {
        return this.directoryDao.value
    }

    override fun getMediaDao(): MediaDao {
        return this.mediaDao.value
    }

    override fun getDirectoryCreateDao(): ImageStoryDao2 {
        return this.directoryCreateDao.value
    }

    override fun getFavoriteDao(): PrivateFolderDao {
        return this.favoriteDao.value
    }

    override fun getPrivateFolderDao(): SimilarPhotoGroupDao {
        return this.privateFolderDao.value
    }

    override fun getVaultPendingOpDao(): MediumBatchWriter {
        return this.vaultPendingOpDao.value
    }

    /**
     * Both maps are empty, so no table is aliased and no view depends on another table. Every
     * table name listed is watched, and a table missing from this list would not notify observers
     * when it changes.
     */
    override fun f(): InvalidationTracker {
        val linkedHashMap = LinkedHashMap<String, String>()
        val linkedHashMap2 = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, linkedHashMap, linkedHashMap2, "directories", "media", "widgets", "date_takens", "favorites", "private_folders", "similar_photo_group", "arrange_delete", "directories_create", "picture_signature", "image_story", "vault_pending_ops")
    }

    override fun g(): androidx.room.q {
        return GalleryOpenDelegate(this)
    }

    /**
     * An empty set means no auto-migration spec class is required.
     */
    override fun k(): Set<KClass<*>> {
        return LinkedHashSet()
    }

    /**
     * Each DAO type maps to the same empty list, so no DAO needs a type converter. A DAO type left
     * out of this map gets no entry at all.
     */
    override fun l(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        val emptyConverterList = emptyList<KClass<*>>()
        typeConvertersMap[DirectoryDao::class] = emptyConverterList
        typeConvertersMap[MediaDao::class] = emptyConverterList
        typeConvertersMap[WidgetDao::class] = emptyConverterList
        typeConvertersMap[DateTakenDao::class] = emptyConverterList
        typeConvertersMap[FavoritesDao::class] = emptyConverterList
        typeConvertersMap[PrivateFolderDao::class] = emptyConverterList
        typeConvertersMap[SimilarPhotoGroupDao::class] = emptyConverterList
        typeConvertersMap[PhotoGroupDao::class] = emptyConverterList
        typeConvertersMap[ArrangeDeleteDao::class] = emptyConverterList
        typeConvertersMap[ImageStoryDao2::class] = emptyConverterList
        typeConvertersMap[PictureSignatureDao::class] = emptyConverterList
        typeConvertersMap[MediumBatchWriter::class] = emptyConverterList
        return typeConvertersMap
    }

    override fun getArrangeDeleteDao(): ArrangeDeleteDao {
        return this.arrangeDeleteDao.value
    }

    override fun getWidgetDao(): DateTakenDao {
        return this.widgetDao.value
    }

    override fun getDateTakenDao(): FavoritesDao {
        return this.dateTakenDao.value
    }

    override fun getSimilarPhotoGroupDao(): PhotoGroupDao {
        return this.similarPhotoGroupDao.value
    }
}
