/*
 * Runs the add-product flow from a store's products tab: info with title and price, a camera
 * photo, details with SKU, category and tax group, then preview and save. sheet finds the single
 * bottom sheet of a type among the nav host's child fragments. products selects the store's second
 * tab before looking up its list, so both can be called repeatedly inside idleUntil. The camera is
 * faked by writing a small JPEG to the URI in the captured intent and delivering RESULT_OK. Saving
 * is tried twice: a duplicate SKU keeps the screen and shows a toast, while a new one hands over
 * to a fresh store whose list grows from five to six.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.landeto.maui.SimpleFormEntry
import com.landeto.maui.components.bottomsheets.ButtonGridBottomSheetFragment
import com.landeto.maui.components.bottomsheets.MultiSelectBottomSheetFragment
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import com.landeto.polaris.ui.screens.websites.openStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddProductActivityTest : AppTest() {

    /** The bottom sheet of type T the current step shows (the steps show theirs in the nav host). */
    private inline fun <reified T : Fragment> AddProductActivity.sheet(): T? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /**
     * The list the maui bottom sheets lay their rows in, looked up under the sheet's own view.
     */
    private fun View.items() = findViewById<RecyclerView>(com.landeto.maui.R.id.items)

    /**
     * Selecting tab 1 again is harmless, and the list may be null until that tab's fragment has
     * inflated.
     */
    private fun products(store: SubNavActivity): RecyclerView? {
        store.findViewById<TabLayout>(R.id.subNavTabs).getTabAt(1)!!.select()
        return store.findViewById(R.id.productsListRecyclerview)
    }

    @Test
    fun infoPhotoDetailsPreviewSave() {
        val store = openStore(R.id.storeButton)
        idleUntil { products(store)?.adapter?.itemCount == 5 }
        store.findViewById<View>(R.id.addButton).performClick()
        // The add screen is built from the intent the add button started, so it receives whatever
        // extras the store put there.
        val add = Robolectric.buildActivity(AddProductActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()

        add.findViewById<EditText>(R.id.add_product_info_title).setText("Rye Bread")
        val price = add.findViewById<SimpleFormEntry>(R.id.price)
        price.editText.setText("1250")
        assertEquals("$12.50", price.text) // typed in cents, shown in the store's currency and its market's (en-US) format
        add.findViewById<View>(R.id.nextButton).performClick()

        idleUntil { add.findViewById<View>(R.id.addMediaButton) != null }
        add.findViewById<View>(R.id.addMediaButton).performClick()
        idleUntil { add.sheet<ButtonGridBottomSheetFragment>()?.buttons?.isNotEmpty() == true }
        add.sheet<ButtonGridBottomSheetFragment>()!!.buttons[0].performClick() // camera
        idleUntil { shadowOf(add).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(add).nextStartedActivityForResult.intent
        // Clearing the queue keeps the camera intent from being taken for the activity the save
        // starts later.
        shadowOf(add).clearNextStartedActivities()
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // An 8x8 ARGB bitmap compressed as JPEG at quality 90 puts a real image file at the URI
        // the camera was asked to write.
        add.contentResolver.openOutputStream(photo)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // No data intent is passed because the photo already sits at EXTRA_OUTPUT; the result is
        // matched to the request made with this camera intent.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null)
        val media = add.findViewById<ViewGroup>(R.id.addedItems)
        idleUntil { media.childCount == 4 } // flow, video button, the uploaded photo, add button
        add.findViewById<View>(R.id.nextButton).performClick()

        idleUntil { add.findViewById<View>(R.id.sku) != null }
        // the tax group and categories buttons show beside their labels (the layout gave them no words, so both were gone)
        assertEquals(listOf(add.getString(R.string.add_product_tax_group_title) to true, add.getString(R.string.categories) to true),
            listOf(R.id.tax_group_button_field, R.id.categories_button_field).map { add.findViewById<View>(it).run { findViewById<TextView>(com.landeto.maui.R.id.body).text.toString() to findViewById<View>(com.landeto.maui.R.id.button).isShown } })
        add.findViewById<SimpleFormEntry>(R.id.sku).editText.setText("SB-RYE")
        add.findViewById<View>(R.id.categories_button_field).findViewById<View>(com.landeto.maui.R.id.button).performClick()
        // Four category rows must be laid out before row 0 is tapped; this sheet stays open until
        // its confirm button is pressed.
        idleUntil { add.sheet<MultiSelectBottomSheetFragment<*>>()?.view?.items()?.childCount == 4 }
        add.sheet<MultiSelectBottomSheetFragment<*>>()!!.requireView().items().getChildAt(0).performClick() // bread
        add.sheet<MultiSelectBottomSheetFragment<*>>()!!.confirmButton.performClick()
        add.findViewById<View>(R.id.tax_group_button_field).findViewById<View>(com.landeto.maui.R.id.button).performClick()
        idleUntil { add.sheet<SingleSelectBottomSheetFragment<*>>()?.view?.items()?.childCount == 3 }
        add.sheet<SingleSelectBottomSheetFragment<*>>()!!.requireView().items().getChildAt(1).performClick() // general merchandise
        // The single-select sheet goes away once a row is tapped, and the next step is pressed
        // only after that.
        idleUntil { add.sheet<SingleSelectBottomSheetFragment<*>>() == null }
        add.findViewById<View>(R.id.nextButton).performClick()

        idleUntil { add.findViewById<View>(R.id.saveButton) != null }
        // The preview step shows the title typed on the first step.
        assertEquals("Rye Bread", add.findViewById<EditText>(R.id.add_product_title).text.toString())
        // an SKU the store already has: the app says so and stays
        val sku = add.findViewById<SimpleFormEntry>(R.id.sku)
        sku.editText.setText("SB-SOUR")
        add.findViewById<View>(R.id.saveButton).performClick()
        // The wait succeeds only on the exact sku-exists message; any other failure leaves it to
        // time out.
        idleUntil { ShadowToast.getTextOfLatestToast() == add.getString(R.string.add_product_save_error_sku_exists) }
        sku.editText.setText("SB-RYE")
        add.findViewById<View>(R.id.saveButton).performClick()
        idleUntil { add.isFinishing } // saved: it hands over to the store's products
        // The store is rebuilt from the intent the add screen started, as the system would launch
        // it.
        val listed = Robolectric.buildActivity(SubNavActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        idleUntil { products(listed)?.adapter?.itemCount == 6 }
        // Position 5 is the sixth row, the new product; scrolling makes the RecyclerView bind it
        // so its view holder can be found.
        products(listed)!!.scrollToPosition(5)
        idleUntil { products(listed)!!.findViewHolderForAdapterPosition(5) != null }
        val row = products(listed)!!.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals("Rye Bread", row.findViewById<TextView>(R.id.product_name).text.toString())
        // The list shows the same $12.50 as the entry field, so the 1250 cents typed earlier came
        // through the save unchanged.
        assertEquals("$12.50", row.findViewById<TextView>(R.id.effective_product_price).text.toString())
    }
}
