/*
 * Fragment that inflates the given layout and also implements PaymentsKoinComponent.
 */
package com.landeto.phoenix.payments.ui.reusable

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.landeto.phoenix.payments.di.PaymentsKoinComponent

open class PaymentsFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId), PaymentsKoinComponent
