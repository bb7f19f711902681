package com.landeto.gdm.shared.cloudservices.core;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

/**
 * The callback which will be called with the object. In the case that a failure occurs, the
 * exception that caused the failure will be provided.
 */
public interface GdmCloudServicesGetObjectCallback<T> {
    /**
     * On failure object is null and error holds the cause. On success error is null.
     */
    public void done(T object, GdmSharedRuntimeException error);
}
