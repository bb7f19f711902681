package com.landeto.gdm.shared.cloudservices.core;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

import java.util.List;

/**
 * The callback which will be called with the objects. In the case that a failure occurs, the
 * exception that caused the failure will be provided.
 */
public interface GdmCloudServicesGetObjectsCallback<T> {
    /**
     * On failure objectList is null and error holds the cause. On success error is null.
     */
    public void done(List<T> objectList, GdmSharedRuntimeException error);
}
