/*
 * Fragment base giving typed access to its host BaseReactActivity through a cast.
 */
package com.landeto.gx.go.ui;

public class BaseReactFragment extends BaseFragment {

    public BaseReactActivity getBaseReactActivity() {
        return (BaseReactActivity) getActivity();
    }
}
