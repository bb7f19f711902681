/*
 * Concrete welcome binding that maps the inflated layout's views into the base fields and
 * otherwise does no binding work. The static table gives nine view ids slots 1 to 9. mapBindings
 * fills a ten-slot array whose slot 0 is the root, and the private constructor casts each slot to
 * its field type. Dirty flags, guarded by synchronizing on this, are raised by invalidateAll and
 * cleared by executeBindings.
 */
package com.landeto.polaris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landeto.maui.Button;
import com.landeto.polaris.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The container is not listed because it is the root and always lands in slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splashVideoViewPager, 1);
        sViewsWithIds.put(R.id.gradient_bottom, 2);
        sViewsWithIds.put(R.id.bottom_section, 3);
        sViewsWithIds.put(R.id.videoCaption, 4);
        sViewsWithIds.put(R.id.indicator_container, 5);
        sViewsWithIds.put(R.id.indicator_1, 6);
        sViewsWithIds.put(R.id.indicator_2, 7);
        sViewsWithIds.put(R.id.indicator_3, 8);
        sViewsWithIds.put(R.id.getStartedButton, 9);
    }
    /**
     * Starts as all ones so the binding reads as pending until invalidateAll sets the single flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine listed ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (ViewPager2) bindings[1]
            , (TextView) bindings[4]
            );
        // The root here is the public container field itself, so its tag is cleared through that
        // field rather than through a private root field.
        this.container.setTag(null);
        setRootTag(root);
        // Forces one pass of executeBindings after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id and stores nothing, because this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flag, so after the first pass hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
