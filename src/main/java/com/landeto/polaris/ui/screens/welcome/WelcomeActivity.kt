/*
 * Shows the welcome screen: a swipeable pager of looping splash videos, a row of page indicator
 * dots, an animated caption and a get-started button. Clicks and page changes go to
 * WelcomeViewModel, and its caption and navigation LiveData drive the screen back. Each page plays
 * its video on a TextureView surface; the MediaPlayer is created when the surface becomes
 * available and released when the surface is destroyed. Sign-in navigation runs the authentication
 * call in an injected coroutine scope and starts the returned screen in a fresh task, forwarding
 * the launch intent's data and extras. On destroy, the main thread blocks until Mixpanel is
 * obtained and flushed.
 */
package com.landeto.polaris.ui.screens.welcome

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.logging.GdprCompliantLogMessage
import com.landeto.polaris.databinding.ActivityWelcomeBinding
import com.landeto.polaris.databinding.SplashVideoLayoutBinding
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.providers.auth.AuthenticationNavigationImpl
import com.landeto.polaris.providers.auth.mapScreenToActivity
import com.landeto.polaris.ui.reusable.PolarisActivity
import com.landeto.polaris.ui.reusable.onPageChange
import com.landeto.polaris.ui.screens.welcome.WelcomeViewModel.Video
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class WelcomeActivity : PolarisActivity() {

    private lateinit var binding: ActivityWelcomeBinding
    private val viewModel: WelcomeViewModel by viewModel()
    /**
     * Only the first emitted instance is used, in onDestroy.
     */
    private val mixpanelApi: Flow<MixpanelAPI> by inject(qualifier = named("mixpanel"))
    /**
     * The sign-in coroutine runs in this injected scope rather than in one owned by the activity.
     */
    private val applicationCoroutineScope: CoroutineScope by inject(named("applicationCoroutineScope"))
    private val logger: Logger by inject()
    private val authenticationNavigation = with(AuthenticationNavigationImpl) { createAuthenticationNavigation() }

    companion object {
        /**
         * The current dot is at full alpha and the other dots at partial alpha; the caption fades
         * to zero before its text changes.
         */
        private const val FULL_ALPHA = 1.0f
        private const val PARTIAL_ALPHA = 0.3f
        private const val GONE_ALPHA = 0.0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.getStartedButton.setOnClickListener { viewModel.getStartedClick() }

        with(binding.splashVideoViewPager) {
            // The adapter is built once, from the view model's video list.
            adapter = VideoAdapter(viewModel.videos)
            // On each page change the dots are updated first, then the view model is told, and it
            // may emit a new caption.
            onPageChange { position ->
                updatePageIndicator(position)
                viewModel.onPageChange(position)
            }
        }

        // The adapter was set just above, so this is the video count.
        val videosCount = binding.splashVideoViewPager.adapter?.itemCount
        setupPageIndicators(videosCount)

        viewModel.videoCaption.observe(this) {
            updateVideoCaption(it)
        }

        viewModel.navigation.observe(this) { navigationHandler(it) }

        // Runs on every onCreate, so also when the activity is recreated.
        viewModel.impression()
    }

    private fun navigationHandler(toScreen: Screen) {
        when (toScreen) {
            Screen.SignIn -> {
                applicationCoroutineScope.launch {
                    logger.log(
                        GdprCompliantLogMessage(
                            logLevel = LogLevel.INFO,
                            message = "[Auth Debug] signIn called from WelcomeActivity",
                        ),
                    )
                    // If the returned screen is null, nothing is started and the user stays on
                    // this screen.
                    val authNavigationReturn: Screen? = authenticationNavigation.signIn(Screen.Websites)

                    authNavigationReturn?.let {
                        val intent: Intent = Intent(this@WelcomeActivity, mapScreenToActivity(it)).apply {
                            // NEW_TASK with CLEAR_TASK starts the target as the root of a new task
                            // and finishes this activity and everything below it, so Back does not
                            // return here.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                            // Forwards the data URI and extras from the intent that opened the
                            // welcome screen, so they reach the screen opened after sign-in.
                            if (this@WelcomeActivity.intent != null) {
                                setData(this@WelcomeActivity.intent.data)
                                putExtras(this@WelcomeActivity.intent)
                            }
                        }
                        this@WelcomeActivity.startActivity(intent)
                    }
                }
            }

            else -> startActivity(Intent(this, mapScreenToActivity(toScreen)))
        }
    }

    /**
     * The layout holds a fixed set of dots, and the extras beyond the video count are removed; for
     * example, with 5 dots and 3 videos, removeViews(3, 2) leaves 3 dots. A count of zero removes
     * nothing.
     */
    private fun setupPageIndicators(videosCount: Int?) {
        videosCount?.let {
            val childCount = binding.indicatorContainer.childCount
            if (videosCount > 0) {
                binding.indicatorContainer.removeViews(videosCount, childCount - videosCount)
            }
        }
    }

    /**
     * Only dots at exactly full alpha are dimmed, and then the dot at the new position is animated
     * to full.
     */
    private fun updatePageIndicator(position: Int) {
        binding.indicatorContainer.children.forEach { view ->
            if (view.alpha == FULL_ALPHA) animatePartialAlpha(view)
        }
        animateFullAlpha(binding.indicatorContainer.getChildAt(position))
    }

    private fun updateVideoCaption(@StringRes id: Int) {
        with(binding.videoCaption) {
            // The text is swapped only after the 500 ms fade-out ends and then fades back in, so
            // the change is never visible while the caption is fully shown.
            animateNoAlpha(this).withEndAction {
                setText(getString(id))
                animateFullAlpha(this)
            }
        }
    }

    /**
     * Returns the started ViewPropertyAnimator so callers can chain an end action.
     */
    private fun animateFullAlpha(view: View) =
        view.animate().alpha(FULL_ALPHA).setDuration(500L)
    private fun animatePartialAlpha(view: View) =
        view.animate().alpha(PARTIAL_ALPHA).setDuration(500L)

    private fun animateNoAlpha(view: View) =
        view.animate().alpha(GONE_ALPHA).setDuration(500L)

    /**
     * Holds one page per Video; the item count is the list size.
     */
    class VideoAdapter(private val videos: List<Video>) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {
        class VideoViewHolder(private val binding: SplashVideoLayoutBinding) :
            RecyclerView.ViewHolder(binding.root) {
            companion object {
                /**
                 * These values give the texture view a 9:16 portrait ratio.
                 */
                private const val VIDEO_WIDTH = 1080
                private const val VIDEO_HEIGHT = 1920
            }
            fun bind(video: Video) {
                with(binding) {
                    textureView.setAspectRatio(VIDEO_WIDTH, VIDEO_HEIGHT)
                    // A new listener is set on each bind, and its own player and surface fields
                    // tie each destroy call to the objects its own available callback created.
                    textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                        lateinit var mediaPlayer: MediaPlayer
                        lateinit var surface: Surface

                        override fun onSurfaceTextureAvailable(
                            surfaceTexture: SurfaceTexture,
                            width: Int,
                            height: Int,
                        ) {
                            // The player is created only once the surface exists, because it needs
                            // that surface to render into.
                            mediaPlayer = MediaPlayer.create(
                                root.context,
                                video.getUri(root.context.packageName),
                            ).apply {
                                setSurface(Surface(surfaceTexture).also { surface = it })
                                // Any exception from setting the scaling mode is swallowed, so
                                // playback setup goes on.
                                runCatching { setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING) }
                                setOnPreparedListener { mp ->
                                    with(mp) {
                                        // The video loops and does not keep the screen awake.
                                        isLooping = true
                                        setScreenOnWhilePlaying(false)
                                        start()
                                        setOnInfoListener { _, _, _ -> false }
                                    }
                                }
                            }
                        }

                        override fun onSurfaceTextureSizeChanged(
                            surfaceTexture: SurfaceTexture,
                            width: Int,
                            height: Int,
                        ) {
                            /** no-op **/
                        }

                        // Stops and releases the player, then the Surface wrapper; returning true
                        // lets the TextureView release the SurfaceTexture itself.
                        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                            with(mediaPlayer) {
                                stop()
                                release()
                            }
                            surface.release()
                            return true
                        }

                        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                            /** no-op **/
                        }
                    }
                }
            }
        }

        // The binding is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches the item itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoViewHolder(
            SplashVideoLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

        override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
            holder.bind(videos[position])
        }

        override fun getItemCount(): Int = videos.size
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blocks the main thread until the flow emits; if it completes without a value,
        // firstOrNull gives null and no flush happens.
        runBlocking {
            mixpanelApi.firstOrNull()?.flush()
        }
    }
}
