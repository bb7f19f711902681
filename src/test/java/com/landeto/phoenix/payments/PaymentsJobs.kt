package com.landeto.phoenix.payments

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.phoenix.payments.ui.screens.SellActivity
import com.landeto.polaris.R
import com.landeto.polaris.signIn
import com.landeto.polaris.waitUntil
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.poskit.di.PoskitContextProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The seeded user's business (stubs/src/main/resources/stubs/backend/seed.json). */
const val SEEDED_BUSINESS = "Sunrise Bakery LLC"

/**
 * Signs the seeded user in and opens the app's main screen on its payments tab, once the tab shows the
 * seeded business as selected. Robolectric creates no provider of the manifest, so poskit's is created here.
 */
fun openPaymentsTab(): MainActivity {
    Robolectric.setupContentProvider(PoskitContextProvider::class.java, "com.landeto.gx.go.poskit")
    signIn()
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra(MainActivity.EXTRA_SELECTED_ITEM_ID, R.id.navigation_payments)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    assertTrue(await { main.findViewById<TextView>(R.id.businessSwitcherButton)?.text?.toString() == SEEDED_BUSINESS })
    return main
}

/** From the payments tab, the sell button opens sell mode; returns it once its keypad shows. */
internal fun openSellMode(): SellActivity {
    val main = openPaymentsTab()
    main.findViewById<View>(R.id.sellModeButton).performClick()
    val sell = Robolectric.buildActivity(SellActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    assertTrue(await { sell.findViewById<View>(com.fentarex.phoenix.payments.R.id.keypad) != null })
    return sell
}

/** Lays the list out at phone size, so its rows exist as views, and returns the row at [position]. */
fun RecyclerView.row(position: Int): View {
    measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Runs the main looper, its clock going on, until [done] holds (see waitUntil); background work goes on meanwhile. */
fun await(done: () -> Boolean): Boolean = waitUntil(done = done)

/** A finger's down and up at the centre of [view] as [activity]'s window lays it out: it reaches whatever lies on top there. */
fun touch(activity: Activity, view: View) {
    view.requestLayout()
    assertTrue(await { !view.isLayoutRequested })
    val at = IntArray(2).also(view::getLocationInWindow)
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
}

/** The texts of the shown text views under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
