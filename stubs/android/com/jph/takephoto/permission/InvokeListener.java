// Stand-in for com.jph.takephoto.permission.InvokeListener (TakePhoto): decides whether a TakePhoto call may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    /** WAIT holds the call back (until the permission result); any other answer lets it run. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
