/*
 * Connects the TakePhoto library to a fragment. A TakePhoto instance is made on first use and
 * bound through TakePhotoInvocationHandler with this fragment as its InvokeListener, and it
 * receives the fragment's create, save-state and activity-result calls. When invoke() gets a WAIT
 * result it keeps the pending call, and onRequestPermissionsResult hands that call back to
 * PermissionManager once the user answers. Subclasses override takeSuccess, takeFail and
 * takeCancel to get the outcome.
 */
package me.eldelor.app.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

/**
 * A fragment that picks or takes a photo: TakePhoto's lifecycle and permission calls, and its results.
 */
public abstract class TakePhotoFragment extends BaseSupportFragment implements TakePhoto.TakeResultListener, InvokeListener {

    protected TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * Creates the instance on first use, so any override below can call it first. TakePhotoImpl
     * gets this fragment as both its host and its result listener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so TakePhoto has its saved state back before the base class
        // injects and registers on the bus.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // invokeParam is the call kept by invoke(); it is null if no call has waited yet.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result replaces the kept call; any other result leaves the earlier
        // invokeParam in place.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Empty here; a subclass overrides the callbacks it needs.
     */
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
