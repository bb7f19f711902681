/*
 * Backs the welcome screen. It picks the video list once, at construction, from the market and
 * exposes the current page's caption through LiveData. It also records impression and click
 * metrics and emits a navigation to sign-in when Get Started is pressed. The view reports page
 * changes through onPageChange.
 */
package com.landeto.polaris.ui.screens.welcome

import android.net.Uri
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.helpers.MarketHelper

class WelcomeViewModel(
  private val metricsWriter: MetricsWriter,
  marketHelper: MarketHelper,
  usVideos: List<Video> = listOf(
    Video(
      videoResourceId = R.raw.splash_1_payments,
      captionResourceId = R.string.sell_anything_anywhere),
    Video(
      videoResourceId = R.raw.splash_2_store,
      captionResourceId = R.string.manage_it_all_from_one_place),
    Video(
      videoResourceId = R.raw.splash_3_domains,
      captionResourceId = R.string.start_with_a_domain_or_website)),
  nonUsVideos: List<Video> = listOf(
    Video(
      videoResourceId = R.raw.splash_2_store,
      captionResourceId = R.string.manage_it_all_from_one_place),
    Video(
      videoResourceId = R.raw.splash_3_domains,
      captionResourceId = R.string.start_with_a_domain_or_website))) : ViewModel() {

  /**
   * Chosen once at construction, so a later market change does not swap the list.
   */
  val videos = if (marketHelper.getMarket().isUSA)
    usVideos
  else
    nonUsVideos

  private val _navigation = LiveEvent<Screen>()
  val navigation: LiveData<Screen>
    get() = _navigation

  /**
   * Starts with the first caption, so videos must not be empty or construction throws.
   */
  private val _videoCaption = MutableLiveData(videos[0].captionResourceId)
  val videoCaption: LiveData<Int>
    get() = _videoCaption

  fun impression() = metricsWriter.writeEvent(Event.WELCOME_SCREEN_IMPRESSION)

  fun getStartedClick() {
    metricsWriter.writeEvent(Event.WELCOME_GET_STARTED_BUTTON_CLICK)
    _navigation.value = Screen.SignIn
  }

  fun onPageChange(pageIndex: Int) {
    // pageIndex must fall within videos; for example, the non-US list accepts only 0 or 1.
    _videoCaption.value = videos[pageIndex].captionResourceId
  }

  data class Video(@RawRes val videoResourceId: Int,
                   @StringRes val captionResourceId: Int) {

    fun getUri(packageName: String): Uri {
      return Uri.parse("android.resource://${packageName}/${videoResourceId}")
    }
  }
}
