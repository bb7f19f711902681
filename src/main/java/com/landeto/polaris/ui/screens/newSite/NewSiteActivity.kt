/*
 * Hosts the new-site flow, placing a fresh TemplatesFragment in new_site_content, the container it
 * reports as containerViewId.
 */
package com.landeto.polaris.ui.screens.newSite

import android.os.Bundle

import com.landeto.polaris.R
import com.landeto.polaris.ui.screens.OnboardingActivity

class NewSiteActivity : OnboardingActivity() {

    override val containerViewId: Int = R.id.new_site_content

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null drops saved state, so no fragments are restored before the replace below.
        super.onCreate(null)
        setContentView(R.layout.activity_new_site)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.new_site_content, TemplatesFragment())
            .commit()
    }
}
