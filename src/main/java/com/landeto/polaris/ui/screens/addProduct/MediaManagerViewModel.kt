/*
 * Keeps the media list and the current selection for an add-product media screen, and turns taps
 * into Boolean events that the view observes to open dialogs or start the gallery, library or
 * camera. Added media comes back through addVideoURL or addLocalImage. Each one builds or fetches
 * an Asset, appends it, selects it and then deletes any asset staged by setReplacedAsset. The
 * shared state is _assets, _selectedItem and replacedAsset, and deleteAsset keeps the selection
 * pointing at an item that is still in the list. The product draft and a temporary image Uri are
 * held in NewProductStore.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.products.NewProductStore
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.VideoThumbnailProvider
import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.AssetSource
import com.landeto.polaris.domain.product.models.AssetType
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.domain.website.models.WebsiteId
import com.landeto.polaris.ui.reusable.LoadingLiveData
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL

class MediaManagerViewModel(
    internal val productRepository: ProductRepository,
    internal val videoThumbnailProvider: VideoThumbnailProvider,
    private val metricsWriter: MetricsWriter,
    private val selectedWebsiteStore: SelectedWebsiteStore,
    private val newProductStore: NewProductStore
) : ViewModel() {

    private val _showVideoDialog = LiveEvent<Boolean>()
    val showVideoDialog = _showVideoDialog as LiveData<Boolean>

    private val _showMediaTypeDialog = LiveEvent<Boolean>()
    val showMediaTypeDialog = _showMediaTypeDialog as LiveData<Boolean>

    private val _showMediaEditDialog = LiveEvent<Boolean>()
    val showMediaEditDialog = _showMediaEditDialog as LiveData<Boolean>

    private val _launchGallery = LiveEvent<Boolean>()
    val launchGallery = _launchGallery as LiveData<Boolean>

    private val _launchCamera = LiveEvent<Boolean>()
    val launchCamera = _launchCamera as LiveData<Boolean>

    private val _launchLibrary = LiveEvent<Boolean>()
    val launchLibrary = _launchLibrary as LiveData<Boolean>

    private val _assets = MutableLiveData<List<Asset>>(listOf())
    val assets = _assets as LiveData<List<Asset>>

    /**
     * Both _selectedItem and _errorUploading are internal, so other code in the module can set
     * them without going through these methods.
     */
    internal val _selectedItem = MutableLiveData<Asset?>()
    val selectedItem = _selectedItem as LiveData<Asset?>

    internal val _errorUploading = LiveEvent<Boolean>()
    val errorUploading = _errorUploading as LiveData<Boolean>

    private val _progressIndicatorVisible = LoadingLiveData()
    val progressIndicatorVisible = _progressIndicatorVisible as LiveData<Boolean>

    /**
     * This is removed only after the next video or local image is added successfully. It is
     * cleared after that removal and stays set when an add fails.
     */
    internal var replacedAsset: Asset? = null

    /**
     * The website is read once, at construction. If none is selected, this stays null and
     * addLocalImage does nothing.
     */
    val websiteId: WebsiteId? = selectedWebsiteStore.getSelectedWebsite()?.websiteId?.let(::WebsiteId)

    /**
     * Replaces the whole list and selects its first item, or null when the list is empty.
     */
    fun loadMedia(media: List<Asset>) {
        _assets.value = media
        _selectedItem.value = media.firstOrNull()
    }

    fun addMediaClicked() {
        _showMediaTypeDialog.value = true
    }

    fun addVideoMediaClicked() {
        _showVideoDialog.value = true
    }

    fun addImageClicked(type: AddButtonType) {
        when (type) {
            AddButtonType.Photos -> _launchGallery.value = true
            AddButtonType.Library -> _launchLibrary.value = true
            AddButtonType.Camera -> _launchCamera.value = true
            AddButtonType.Documents -> TODO("Not yet implemented")
        }
        // The source property is the enum constant's name, for example "Camera".
        writeMetricsEvent(
            Event.ADD_PRODUCT_MEDIA_ADD_IMAGE_BOTTOM_SHEET_TAPPED,
            mapOf(
                "source" to type.name
            )
        )
    }

    fun writeMetricsEvent(event: Event, properties: Map<String, String>? = null) {
        metricsWriter.writeEvent(event, properties)
    }

    /**
     * URL(url) throws MalformedURLException for text without a known protocol. That case is
     * reported through _errorUploading, the same way as a provider Failure.
     */
    fun addVideoURL(url: String) {
        viewModelScope.launch {
            _progressIndicatorVisible.loadingAsync {
                try {
                    val request = VideoThumbnailProvider.Request(URL(url))
                    when (val res = videoThumbnailProvider.generateThumbnail(request)) {
                        is VideoThumbnailProvider.Result.Success -> {
                            // The asset keeps the caller's original text alongside the embedded
                            // and thumbnail URLs that the provider returns.
                            val asset = Asset(
                                AssetType.Video,
                                "image/video",
                                url,
                                res.embeddedUrl.toString(),
                                res.thumbnailUrl.toString()
                            )
                            // The new asset is selected before the replaced one is deleted, so
                            // deleteAsset does not move the selection back to the first item.
                            appendAsset(asset)
                            _selectedItem.value = asset
                            replacedAsset?.let {
                                deleteAsset(it)
                                replacedAsset = null
                            }
                        }
                        is VideoThumbnailProvider.Result.Failure -> {
                            _errorUploading.value = true
                        }
                    }
                } catch (e: MalformedURLException) {
                    _errorUploading.value = true
                }
            }
        }
    }

    fun addLocalImage(assetSource: AssetSource) {
        // When websiteId is null, nothing is launched and no error event fires.
        websiteId?.let { id ->
            viewModelScope.launch {
                _progressIndicatorVisible.loadingAsync {
                    val result = productRepository.addAsset(id, assetSource)
                    if (result is ProductGateway.AssetResult.Success) {
                        // Only the first asset in a success result is appended and selected.
                        appendAsset(result.assets.first())
                        _selectedItem.value = result.assets.first()
                        replacedAsset?.let {
                            deleteAsset(it)
                            replacedAsset = null
                        }
                    } else if (result is ProductGateway.AssetResult.Failure) {
                        _errorUploading.value = true
                    }
                }
            }
        }
    }

    /**
     * Builds a new list and treats a null value as empty. For example, [a, b] with c appended
     * becomes [a, b, c].
     */
    internal fun appendAsset(asset: Asset) {
        _assets.value = (assets.value ?: emptyList()) + listOf(asset)
    }

    fun setReplacedAsset(asset: Asset) {
        replacedAsset = asset
    }

    /**
     * Removes every element equal to the asset. If that asset was selected, the selection moves to
     * the new first item, or to null once the list is empty. For example, deleting selected b from
     * [a, b, c] leaves [a, c] with a selected.
     */
    fun deleteAsset(asset: Asset) {
        if (_assets.value?.contains(asset) == true) {
            _assets.value = _assets.value?.filter { it != asset }
        }
        if (_selectedItem.value == asset) {
            _selectedItem.value = _assets.value?.firstOrNull()
        }
    }

    fun mediaItemClick(asset: Asset) {
        _selectedItem.value = asset
    }

    /**
     * Selects the item first so the edit dialog opens on the pressed asset.
     */
    fun mediaItemLongPress(asset: Asset) {
        _selectedItem.value = asset
        _showMediaEditDialog.value = true
    }

    /**
     * The draft is kept in NewProductStore rather than in this view model, and getProductFromStore
     * reads it back.
     */
    fun saveProductToStore(newProduct: NewProduct) {
        newProductStore.setProduct(newProduct)
    }

    fun getProductFromStore(): NewProduct? {
        return newProductStore.product
    }

    fun saveTempImageUri(uri: Uri) {
        newProductStore.saveImageUri(uri)
    }

    fun getTempImageUri(): Uri? {
        return newProductStore.getImageUri()
    }

    /**
     * Returns false when the list value is null. Otherwise it returns true if any asset has type
     * Video.
     */
    fun isVideoAdded(): Boolean {
        return assets.value?.any { it.type == AssetType.Video } ?: return false
    }

    companion object {
        const val MAX_ASSETS = 10
    }

    enum class AddButtonType {
        Camera,
        Photos,
        Library,
        Documents
    }
}
