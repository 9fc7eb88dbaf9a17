/*
 * Serves as the file-permission requester by building a runtime permission request for the given
 * permissions and executing it on the current Screen. The callback receives the outcome.
 */
package com.evradex.io.file;

import com.evradex.app.Screen;
import com.evradex.io.file.externaldir.FilePermissionRequester;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;

public class NeomadPermissionRequester implements FilePermissionRequester
{
	public void requestRuntimePermission(RuntimePermissionRequest.PermissionCallback callback, Permission... permissions)
	{
		RuntimePermissionRequest.newRequest(callback, permissions)
				.execute(Screen.getCurrent());
	}
}
