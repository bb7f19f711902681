/*
 * Lets the user attach up to ten media items to a product being created, as images from the camera
 * or gallery plus at most one video URL. The view model holds the asset list. Each change to it
 * rebuilds a Flow-arranged row of thumbnails, with the video slot first, then the images, then the
 * add button. Taps go to the view model, which emits events unpacked through invoke; the fragment
 * answers them by opening bottom sheets or activity-result launchers, whose results go back
 * through addLocalImage or addVideoURL. The asset list is written back to the stored product on
 * next, on back and on pause, but not after the user confirms closing the flow.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.landeto.maui.Button
import com.landeto.maui.components.bottomsheets.ButtonGridBottomSheetFragment
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.maui.components.bottomsheets.TextEntryBottomSheetFragment
import com.landeto.polaris.R
import com.landeto.polaris.components.api.products.UriAssetSource
import com.landeto.polaris.databinding.FragmentMediaManagerBinding
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.AssetType
import com.landeto.polaris.domain.util.invoke
import com.landeto.polaris.ui.reusable.BottomSheetManager
import com.landeto.polaris.ui.reusable.bindings.ForegroundImageView
import com.landeto.polaris.ui.reusable.bindings.visibleOrGone
import com.landeto.polaris.ui.reusable.lifecycleActivity
import com.landeto.polaris.ui.reusable.setTopDrawable
import com.landeto.polaris.ui.screens.addProduct.MediaManagerViewModel.AddButtonType
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Needs its view model to supply assets, selection and event LiveData before onViewCreated runs,
 * since every observer is registered there.
 */
class MediaManagerFragment : Fragment() {

    /**
     * Assigned inside onCreateView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMediaManagerBinding
    internal val viewModel: MediaManagerViewModel by viewModel()
    /**
     * Becomes true only when the user confirms closing, so onPause skips writing assets back to a
     * product that is being thrown away.
     */
    var dismissed = false
    /**
     * Lazy, so parentFragmentManager is read only when the first sheet is shown, after the
     * fragment is attached.
     */
    private val bottomSheetManager: BottomSheetManager by lazy {
        BottomSheetManager(parentFragmentManager)
    }

    // Launcher for taking a picture with the camera
    private val takePictureRegistration = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        viewModel.getTempImageUri()?.let { uri ->
            if (isSuccess) {
                // The TakePicture result carries only a success flag, so the target URI comes from
                // the view model, where launchCamera stored it before launching. If no URI was
                // stored, nothing is added.
                viewModel.addLocalImage(UriAssetSource(uri, requireContext().contentResolver))
            }
        }
    }

    // Launcher for selecting a single image from gallery or other apps
    private val getContentRegistration = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null && uri != Uri.EMPTY) {
            // The URI is null when the user backs out of the picker; Uri.EMPTY is skipped as well.
            viewModel.addLocalImage(UriAssetSource(uri, requireContext().contentResolver))
        }
    }


    /**
     * The list order sets the order of the buttons in the add-media grid sheet: camera first,
     * photos second.
     */
    private val buttonDefinitions = listOf(
        AddImageButtonDefinition(
            AddButtonType.Camera,
            R.drawable.camera_black_24dp,
            R.color.maui_magenta,
            R.string.media_manager_camera
        ),
        AddImageButtonDefinition(
            AddButtonType.Photos,
            R.drawable.maui_photo_square_black_24dp,
            R.color.maui_purple,
            R.string.media_manager_photos
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentMediaManagerBinding.inflate(inflater).apply {
            // A lifecycle owner is required for data-binding expressions that read LiveData to
            // update.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MediaManagerFragment.viewModel
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_LOAD)
        // The media is loaded twice: first from whatever the view model already holds, then again
        // from the stored product when it has a non-null asset list.
        viewModel.loadMedia(viewModel.assets.value ?: emptyList())
        setAssetsFromCurrentProduct()
        viewModel.assets.observe(viewLifecycleOwner) { media ->
            addMediaToFlow(media)
            // The video counts toward the limit of ten. For example, nine images plus one video
            // give a count of 10, which hides the add-image button.
            val reachedLimit = media.count() >= 10
            binding.addVideoMediaButton.visibleOrGone(!viewModel.isVideoAdded())
            binding.addMediaButton.visibleOrGone(!reachedLimit)
        }

        viewModel.showVideoDialog.observe(viewLifecycleOwner) {
            it.invoke {
                showVideoDialog()
            }
        }

        viewModel.showMediaTypeDialog.observe(viewLifecycleOwner) {
            it.invoke {
                showAddMediaDialog()
            }
        }

        viewModel.launchCamera.observe(viewLifecycleOwner) {
            it.invoke {
                launchCamera()
            }
        }

        viewModel.launchGallery.observe(viewLifecycleOwner) {
            it.invoke {
                launchGallery()
            }
        }

        // The loop runs only when the selection changes. Thumbnails created later set their own
        // initial selected state in createMediaThumbnailView. Children whose tag is not an Asset
        // keep their selected state.
        viewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            selectMediaItem(item)
            for (i in 0 until binding.addedItems.childCount) {
                val child = binding.addedItems.getChildAt(i)
                (child.tag as? Asset)?.let { child.isSelected = it == item }
            }
        }

        binding.addMediaButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_ADD_IMAGE_TAPPED)
            viewModel.addMediaClicked()
        }

        binding.addVideoMediaButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_ADD_VIDEO_TAPPED)
            viewModel.addVideoMediaClicked()
        }

        binding.closeButton.setOnClickListener {
            showConfirmationBottomSheet()
        }

        binding.nextButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_NEXT_TAPPED)
            // Saving before navigation means the details screen reads the updated asset list from
            // the store.
            saveProduct()
            findNavController().navigate(MediaManagerFragmentDirections.actionMediaManagerFragmentToAddDetailsFragment())
        }
        binding.backButton.setOnClickListener {
            viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_BACK_TAPPED)
            saveProduct()
            findNavController().popBackStack()
        }
        // The emitted value is ignored; every emission shows the same toast.
        viewModel.errorUploading.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.add_product_image_error),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Next and back both save the product and navigate, so they stay disabled while the
        // progress indicator is shown.
        viewModel.progressIndicatorVisible.observe(viewLifecycleOwner) {
            binding.nextButton.isEnabled = !it
            binding.backButton.isEnabled = !it
        }
        // The emitted value is ignored. The sheet opens for the current selectedItem, and nothing
        // happens when no item is selected.
        viewModel.showMediaEditDialog.observe(viewLifecycleOwner) {
            viewModel.selectedItem.value?.let {
                showEditMediaDialog(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause also happens when navigating away with next or back, so the save runs again after
        // the one those buttons already did.
        if (!dismissed) {
            saveProduct()
        }
    }

    /**
     * Copies the stored product with the current assets. If the store holds no product, nothing is
     * saved.
     */
    private fun saveProduct() {
        viewModel.getProductFromStore()?.let {
            viewModel.saveProductToStore(it.copy(assets = viewModel.assets.value))
        }
    }

    private fun showConfirmationBottomSheet() {
        val bottomSheet = ConfirmationBottomSheetFragment()
        // The confirm action sets dismissed before finish, so the onPause triggered by finishing
        // the activity does not save the discarded product.
        bottomSheetManager.show(bottomSheet) {
            AddProductBottomSheetHelper().configureDismissAddProductBottomSheet(
                this,
                cancelAction = { dismiss() },
                confirmAction = {
                    dismiss()
                    dismissed = true
                    lifecycleActivity?.finish()
                })
        }
    }

    /**
     * Rebuilds the whole row on every change. For example, one video and two images give [video
     * thumbnail, image 1, image 2, add-image button]. With no video, the add-video button takes
     * the first slot.
     */
    private fun addMediaToFlow(media: List<Asset>) {
        fun mapFlowConstituent(media: Asset) = (createMediaThumbnailView(media))

        val video = media.firstOrNull { it.type == AssetType.Video }?.let { mapFlowConstituent(it) }
            ?: binding.addVideoMediaButton

        val images = media
            .filter { it.type == AssetType.Image }
            .map { mapFlowConstituent(it) }

        val flowConstituents = listOf(video) + images + binding.addMediaButton

        binding.addedItems.removeAllViews()
        // removeAllViews also drops the Flow helper, so it is added back before the views it
        // arranges.
        binding.addedItems.addView(binding.addedItemFlow)

        flowConstituents.forEach {
            binding.addedItems.addView(it)
        }

        // The Flow lays out views in the order of this ID array. Thumbnails have IDs because
        // createMediaThumbnailView generates one for each.
        binding.addedItemFlow.referencedIds = flowConstituents.map { it.id }.toIntArray()
        binding.addedItemFlow.requestLayout()

    }

    internal fun showVideoDialog() {
        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_ADD_VIDEO_BOTTOM_SHEET_LOAD)
        val bottomSheet = TextEntryBottomSheetFragment()
        bottomSheetManager.show(bottomSheet) {
            title = getString(R.string.media_manager_add_video_title)
            message = getString(R.string.media_manager_add_video_message)
            hint = getString(R.string.media_manager_add_video_hint)

            inputText.doOnTextChanged { text, start, before, count ->
                confirmButton.isEnabled = when {
                    text.isNullOrEmpty() -> false
                    else -> {
                        try {
                            URL(text.toString())
                            inputText.error = null
                            true
                        } catch (exception: Exception) {
                            inputText.error = "URL not valid"
                            false
                        }
                    }
                }
            }

            inputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_ADD_VIDEO_BOTTOM_SHEET_TAPPED)
            }

            cancelButton.apply {
                setText(getString(R.string.media_manager_add_video_cancel))
                setOnClickListener { this@show.dismiss() }
            }
            confirmButton.apply {
                setText(getString(R.string.media_manager_add_video_set))
                // The sheet is dismissed first, and then the typed text is passed to the view
                // model unchanged.
                setOnClickListener {
                    this@show.dismiss()
                    viewModel.addVideoURL(this@show.inputText.text.toString())
                }
            }
        }
    }

    /**
     * Confirm means change: it records the asset with setReplacedAsset before opening the video
     * sheet or the add-media sheet. Cancel removes the asset from the list.
     */
    private fun showEditMediaDialog(media: Asset) {
        val isVideo = media.type == AssetType.Video
        val bottomSheet = ConfirmationBottomSheetFragment()

        bottomSheetManager.show(bottomSheet) {
            title = null
            message = null
            confirmButton.setText(
                getString(
                    if (isVideo)
                        R.string.media_manager_change_video
                    else
                        R.string.media_manager_change_photo
                )
            )
            // setType takes an Int here, so the enum's ordinal is passed.
            confirmButton.setType(Button.Type.Secondary.ordinal)
            confirmButton.setOnClickListener {
                viewModel.setReplacedAsset(media)
                if (isVideo)
                    showVideoDialog()
                else
                    showAddMediaDialog()
                dismiss()
            }

            cancelButton.setText(getString(R.string.media_manager_remove_photo))
            cancelButton.setType(Button.Type.Primary.ordinal)
            cancelButton.setOnClickListener {
                viewModel.deleteAsset(media)
                dismiss()
            }
        }
    }

    internal fun showAddMediaDialog() {
        viewModel.writeMetricsEvent(Event.ADD_PRODUCT_MEDIA_ADD_IMAGE_BOTTOM_SHEET_LOAD)
        val bottomSheet = ButtonGridBottomSheetFragment()

        bottomSheetManager.show(bottomSheet) {
            title = null

            // Each definition becomes a centred title-styled TextView, with a round coloured icon
            // drawn above the label.
            val buttons = buttonDefinitions.map { definition ->
                TextView(
                    requireContext(),
                    null,
                    0,
                    R.style.Maui_Text_Title
                ).apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setTopDrawable(
                        createButtonDrawable(
                            definition.iconId,
                            definition.backgroundColorId
                        )
                    )
                    text = context.getString(definition.labelId)
                    setOnClickListener {
                        this@show.dismiss()
                        // The sheet closes before the definition's type is handed to the view
                        // model.
                        viewModel.addImageClicked(definition.type)
                    }
                }
            }

            this.buttons = buttons
        }
    }

    private fun setAssetsFromCurrentProduct() {
        viewModel.getProductFromStore()?.assets?.let {
            viewModel.loadMedia(it)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(): File {
        // createTempFile adds a random part after the prefix, giving names like
        // JPEG_<timestamp>_<random>.jpg in the app's external DCIM directory. If
        // getExternalFilesDir returns null, File.createTempFile uses the default temporary
        // directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        )
    }

    internal fun launchCamera() {
        val photoFile = createImageFile()

        // The authority must match a FileProvider declared by the app, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            photoFile
        )
        // Stored before launching because the result callback needs the URI but receives only a
        // success flag.
        viewModel.saveTempImageUri(uri)

        takePictureRegistration.launch(uri)
    }

    internal fun launchGallery() {
        // The MIME filter limits the picker to images; the result goes to getContentRegistration.
        getContentRegistration.launch("image/*")
    }


    /**
     * Exactly one preview is visible: the image view, the web view for video, or the placeholder
     * when the item is null or of another type.
     */
    private fun selectMediaItem(item: Asset?) {
        val radius = resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_radius)
        binding.mediaImagePreview.visibleOrGone(item?.type == AssetType.Image)
        binding.mediaVideoPreview.visibleOrGone(item?.type == AssetType.Video)
        binding.noImagePreview.visibleOrGone(item?.type != AssetType.Image && item?.type != AssetType.Video)

        when (item?.type) {
            AssetType.Image -> {
                // The progress bar is shown until Picasso reports success or failure; both paths
                // hide it again.
                binding.imageProgressBar.visibility = View.VISIBLE
                binding.mediaVideoPreview.loadUrl("")
                Picasso.get().load(item.url)
                    .transform(RoundedCornersTransformation(radius, 0))
                    .centerCrop()
                    .fit()
                    .into(binding.mediaImagePreview, object : Callback {
                        override fun onSuccess() {
                            binding.imageProgressBar.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {
                            binding.imageProgressBar.visibility = View.GONE
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.add_product_image_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
            AssetType.Video -> {
                // Videos are previewed by loading the asset URL into a WebView with JavaScript
                // enabled.
                binding.mediaVideoPreview.settings.javaScriptEnabled = true
                binding.mediaVideoPreview.loadUrl(item.url)
            }
            else -> {}
        }
    }

    /**
     * Builds a square layer of a coloured circle with a white icon inset by the padding on every
     * side. Side length = 2 × padding + icon size; for example, a 24 px icon with 12 px padding
     * gives a 48 px circle.
     */
    private fun createButtonDrawable(iconId: Int, backgroundColor: Int): Drawable {
        val iconSizeDimen = R.dimen.media_manager_icon_size
        val iconSize = resources.getDimensionPixelSize(iconSizeDimen)
        val paddingSize = resources.getDimensionPixelSize(R.dimen.media_manager_button_padding)
        val icon = ContextCompat.getDrawable(requireContext(), iconId)
        icon?.setBounds(0, 0, iconSize, iconSize)
        icon?.setTint(Color.WHITE)
        val inset = InsetDrawable(icon, paddingSize)
        val length = (paddingSize * 2 + iconSize)

        val circle = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            color =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), backgroundColor))
        }

        // Explicit bounds are set because setTopDrawable may rely on the drawable's bounds rather
        // than an intrinsic size.
        circle.setBounds(0, 0, length, length)

        return LayerDrawable(arrayOf(circle, inset)).apply {
            setBounds(0, 0, length, length)
        }
    }

    /**
     * Builds a fixed-size rounded thumbnail for one asset from its thumbnail URL.
     */
    private fun createMediaThumbnailView(media: Asset) =
        ForegroundImageView(
            requireContext()
        ).apply {
            val size: Int = this@MediaManagerFragment.resources.getDimensionPixelSize(R.dimen.media_manager_add_media_button_size)
            val radius = this@MediaManagerFragment.resources.getDimensionPixelSize(R.dimen.maui_button_rectangle_radius)
            // A generated ID is required because the Flow references its children by ID.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(size, size)
            background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_corners_bg_light)
            foreground = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_border_highlight)
            Picasso.get().load(media.thumbnail)
                .transform(RoundedCornersTransformation(radius, 0))
                .centerCrop()
                .fit()
                .into(this)

            // The tag lets the selection observer match this view to the selected asset.
            tag = media
            // Sets the initial highlight, because the selectedItem observer only updates existing
            // children when the selection changes.
            this.isSelected = viewModel.selectedItem.value == media
            this.setOnClickListener {
                viewModel.mediaItemClick(media)
            }
            this.setOnLongClickListener {
                viewModel.mediaItemLongPress(media)
                // Returning true consumes the long press, so a click is not also delivered.
                true
            }
        }

    /**
     * Describes one button in the add-media sheet: the action type passed to addImageClicked, plus
     * icon, background colour and label resource IDs.
     */
    data class AddImageButtonDefinition(
        val type: AddButtonType,
        val iconId: Int,
        val backgroundColorId: Int,
        val labelId: Int
    )
}
