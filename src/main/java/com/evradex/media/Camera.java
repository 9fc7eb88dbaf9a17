package com.evradex.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.graphics.android.BitmapUtils;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;
import com.evradex.util.DeviceInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Camera class allows you to use the device camera and/or gallery to take photos or videos.
 * 
 */
public final class Camera {
	
	/**
	 * Set to true when a capture or gallery activity is launched, and cleared by the success and
	 * cancel callbacks.
	 */
	private static boolean inUse = false;
	private static final String EXT_JPG_URI = ".jpg";

	private static final String EXT_MP4_URI = ".mp4";
	private static final String MIME_IMAGE = "image/*";

	private static final String MIME_VIDEO = "video/*";

	/**
	 * Null sentinel that startIntentChooser compares by reference to decide whether to attach
	 * EXTRA_OUTPUT.
	 */
	private static final Uri NO_URI = null;

	private static final String PREFIX_IMG_URI = "IMG_";
	private static final String PREFIX_VIDEO_URI = "VID_";

	/**
	 * Static output URI kept between launch and onActivityResult. It is the fallback when the
	 * result intent carries no data, and it is cleared after every result.
	 */
	private static Uri mediaUri = null;
	
	/**
	 * Create a temporary image file for the given prefix and extension.
	 * @param prefix Prefix for a file name
	 * @param ext Extension for a file name
	 * @return the created file
	 */
	private static File createImageFile(final String prefix, final String ext) {
		final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		final Context context = Application.getCurrent();
		final File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

		try {
			// Created in the app's external pictures dir. An IOException is rethrown as the
			// unchecked MediaException.
			final File file = File.createTempFile(prefix, ext, mediaStorageDir);
			return file;
		}catch (IOException e) {
			throw new MediaException(e.getMessage());
		}
	}

	private static Uri buildOutputMediaFileUri(final String prefix, final String ext) {
		final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		final Context context = Application.getCurrent();
		// The file goes into the external cache dir.
		final File mediaStorageDir = context.getExternalCacheDir();
		File file = null;

		try {
			file = File.createTempFile(prefix, ext, mediaStorageDir);
		}catch (IOException e) {
			throw new MediaException(e.getMessage());
		}
		if (DeviceInfo.getOSVersion() >= 24 && file != null) {
			try {
				return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",  file);
			} catch (NullPointerException e) {
				throw new MediaException("android.support.v4.content.FileProvider is missing or has wrong properties in AndroidManifest.xml");
			}
		} else {
			return Uri.fromFile(file);
		}
	}
	
	public static Camera currentCamera;

	/**
	 * Returns the Camera object by default.
	 * @return Camera object by default
	 */
	public static Camera getDefault() {
		// Created lazily on first request and reused afterwards.
		if(currentCamera == null){
			currentCamera = new Camera();
		}
		return currentCamera;
	}

	/**
	 * Check if there is a camera on the device.
	 * @return true if there is camera on the device, false otherwise.
	 */
	public static boolean hasCamera() {
		// hasCamera and hasGallery both test ACTION_IMAGE_CAPTURE, so they always return the same
		// value.
		return hasCameraOrGallery();
	}

	/**
	 * Check if there is a gallery on the device.
	 * @return true if there is gallery on the device, false otherwise.
	 */
	public static boolean hasGallery() {
		return hasCameraOrGallery();
	}
	
	/**
	 * Check if there is a camera or gallery on the device.
	 * @return true if there is camera or gallery on the device, false otherwise.
	 */
	private static boolean hasCameraOrGallery() {
		return DeviceInfo.isIntentAvailable(Application.getCurrent().getPackageManager(), MediaStore.ACTION_IMAGE_CAPTURE);
	}
	
	private static void checkMediaAvailability() {
		if (!hasCameraOrGallery()) {
			throw new MediaException("No media found on device.");
		}
	}

	private static void checkFeatureAvailability(boolean has, String feature) {
		if (!has) {
			throw new MediaException("The device has no " + feature + " feature available.");
		}
	}

	/**
	 * Checks the REQUEST_CODE associated for action to take picture from camera.
	 * @param requestCode parameter REQUEST_CODE received on the {@link Activity#onActivityResult(int, int, android.content.Intent)} method from {@link ScreenActivity} 
	 * @return true if it is REQUEST_CODE associated for action to take picture from camera, false otherwise
	 */
	public static boolean isRequestCodeForCamera(final int requestCode) {
		// Every camera and gallery action uses this code, so gallery results also match.
		return (requestCode == ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());
	}
	
	/**
	 * With a nonzero EXIF orientation, the image is decoded, rotated and re-encoded in memory as
	 * JPEG at quality 100. Otherwise the raw stream is opened. OutOfMemoryError becomes
	 * IOException, which onActivityResult reports as a cancel.
	 */
	private static InputStream fixOrientation(Context context, Uri uri) throws IOException {
		final int exifOrientation = ExifUtils.getExifOrientation(context, uri);
		InputStream stream;
		if (exifOrientation != 0) {
			try {
				final Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
				final Bitmap fix = BitmapUtils.rotateBitmap(bitmap, exifOrientation);
				// Each bitmap is recycled as soon as it is no longer needed, to keep memory use
				// down.
				bitmap.recycle();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				BufferedOutputStream bos = new BufferedOutputStream(baos); 
				fix.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				fix.recycle();
				byte[] imageAsBytes = baos.toByteArray();
				baos.close();
				bos.close();
				stream = new ByteArrayInputStream(imageAsBytes);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				throw new IOException("Memory Error");
			}
		}else {
			stream = context.getContentResolver().openInputStream(uri);
		}
		return stream;
	}
	
	private CameraListener callback;
	private String actionTitle = "Select source application";
	
	/**
	 * Open the device application necessary to capture an image and - if captured - return an {@link InputStream}.
	 * After method call {@link Screen} will be paused until the capture finishes or is cancelled.<br/>
	 * If the resultant image has to be preserved make sure to use a storage provider.<br/>
	 * i.e.: Screen.getCurrent().setStatus(**screenStatus**, yourImageData);
	 * @param listener CameraListener that will receive the media
	 * @throws NullPointerException If the listener is null.
	 * @throws MediaException If the device has no such feature.
	 */
	public void takePicture(CameraListener listener) throws NullPointerException, MediaException {
		checkCameraListener(listener, "Camera.takePicture()");
		checkMediaAvailability();
		// Reset before the chooser opens. startIntentChooser sets it again only when an output URI
		// is given.
		mediaUri = null;
		startIntentChooser(MIME_IMAGE, MediaStore.ACTION_IMAGE_CAPTURE, buildOutputMediaFileUri(PREFIX_IMG_URI, EXT_JPG_URI));
	}

	/**
	 * Open the device application necessary to capture a video and - if captured - return an {@link InputStream}.
	 * After method call {@link Screen} will be paused until the capture finishes or is cancelled.<br/>
	 * If the resultant video has to be preserved make sure to use a storage provider.<br/>
	 * i.e.: Screen.getCurrent().setStatus(**screenStatus**, yourVideoData);
	 * @param listener CameraListener that will receive the media
	 * @throws NullPointerException If the listener is null.
	 * @throws MediaException If the device has no such feature.
	 */
	public void takeVideo(CameraListener listener) throws NullPointerException, MediaException {
		checkCameraListener(listener, "Camera.takeVideo()");
		checkMediaAvailability();
		mediaUri = null;
		// No output URI is passed, so a video result comes only from the returned intent data.
		startIntentChooser(MIME_VIDEO, MediaStore.ACTION_VIDEO_CAPTURE, NO_URI);
	}

	/**
	 * Use the camera to take a photo and - if captured - return an {@link InputStream}.
	 * After method call {@link Screen} will be paused until the capture finishes or is cancelled.<br/>
	 * If the resultant image has to be preserved make sure to use a storage provider.<br/>
	 * i.e.: Screen.getCurrent().setStatus(**screenStatus**, yourImageData);
	 * @param listener CameraListener that will receive the media
	 * @throws MediaException If the device has no such feature.
	 * @throws NullPointerException If the listener is null.
	 */
	public void takePictureFromCamera(CameraListener listener) throws NullPointerException, MediaException {
		checkCameraListener(listener, "Camera.takePictureFromCamera()");
		startCamera(buildOutputMediaFileUri(PREFIX_IMG_URI, EXT_JPG_URI), MediaStore.ACTION_IMAGE_CAPTURE);
	}
	
	/**
	 * Use the camera to take a video and - if captured - return an {@link InputStream}.
	 * After method call {@link Screen} will be paused until the capture finishes or is cancelled.<br/>
	 * If the resultant video has to be preserved make sure to use a storage provider.<br/>
	 * i.e.: Screen.getCurrent().setStatus(**screenStatus**, yourVideoData);
	 * @param listener CameraListener that will receive the media
	 * @throws MediaException If the device has no such feature.
	 * @throws NullPointerException If the listener is null.
	 */
	public void takeVideoFromCamera(CameraListener listener) throws NullPointerException, MediaException {
		checkCameraListener(listener, "Camera.takeVideoFromCamera()");
		startCamera(buildOutputMediaFileUri(PREFIX_VIDEO_URI, EXT_MP4_URI), MediaStore.ACTION_VIDEO_CAPTURE);
	}

	/**
	 * Select a photo from the gallery.
	 * @param listener CameraListener that will receive the media
	 * @throws MediaException If the device has no such feature.
	 * @throws NullPointerException If the listener is null.
	 */
	public void takePictureFromGallery(CameraListener listener) throws NullPointerException, MediaException {
		checkCameraListener(listener, "Camera.takePictureFromGallery()");
		startGallery(MIME_IMAGE);
	}

	/**
	 * Select a video from the gallery.
	 * @param listener CameraListener that will receive the media
	 * @throws MediaException If the device has no such feature.
	 * @throws NullPointerException If the listener is null.
	 */
	public void takeVideoFromGallery(CameraListener listener) throws NullPointerException, MediaException {
		checkCameraListener(listener, "Camera.takeVideoFromGallery()");
		startGallery(MIME_VIDEO);
	}

	/**
	 * Start action for capture from camera
	 * @param uri The Uri to store the captured media.
	 * @param action The Intent action to be launched.
	 * @throws MediaException If the device has no feature.
	 */
	private void startCamera(Uri uri, String action) {
		checkFeatureAvailability(hasCamera(), "camera");
		// Kept so that onActivityResult can fall back to it when the camera app returns no data.
		mediaUri = uri;
		final Intent intent = new Intent(action);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// These grants let the camera app write to the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		inUse = true;
		// The launch depends on the CAMERA permission. If it is not granted, nothing starts and
		// the cancel listener is called.
		startActivityForResultWithCameraPermission(intent, ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());
	}

	/**
	 * Start action for capture from gallery
	 * @param type The mime type filter to use.
	 * @throws MediaException If the device has no feature.
	 */
	private void startGallery(String type) {
		checkFeatureAvailability(hasGallery(), "gallery");
		// Gallery results arrive only through the returned intent data.
		mediaUri = null;
		final Intent galleryIntent = new Intent();
		galleryIntent.setType(type);
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
		inUse = true;
		ScreenActivity.getCurrentActivity().startActivityForResult(galleryIntent, ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());
	}

	public void callSuccessListener(final InputStream stream) {
		inUse = false;
		callback.onMediaCaptured(stream);
	}

	public void callCancelListener() {
		inUse = false;
		callback.onMediaCaptureCancelled();
	}

	/**
	 * Besides the null check, this stores the listener as the callback and replaces any earlier
	 * one.
	 */
	private void checkCameraListener(CameraListener listener, String logAppend) {
		if(listener == null){
			throw new NullPointerException(logAppend + " has been called without a CameraListener.");
		}
		callback = listener;
	}

	private void startIntentChooser(final String type, final String action, final Uri uri) {
		final List<Intent> intentList = new ArrayList<>();
		final Intent intent = new Intent(action);
		final Context context = Application.getCurrent();
		// One explicit intent per capture app is added as an initial intent of a chooser that
		// wraps ACTION_GET_CONTENT. The user can then pick a capture app or a content picker.
		final List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
		for (final ResolveInfo resInfo : resInfos) {
			final String packageName = resInfo.activityInfo.packageName;
			final Intent mediaIntent = new Intent(intent);
			mediaIntent.setComponent(new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name));
			mediaIntent.setPackage(packageName);

			if (uri != NO_URI) {
				mediaUri = uri;
				mediaIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			}
			intentList.add(mediaIntent);
		}

		final Intent galleryIntent = new Intent();
		galleryIntent.setType(type);
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

		// Set action title
		final Intent chooserIntent = Intent.createChooser(galleryIntent, actionTitle);

		// Add capture intents
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));

		startActivityForResultWithCameraPermission(chooserIntent, ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());
	}

	public Camera setActionTitle(String title) {
		actionTitle = title;
		return this;
	}

	public Camera setActionTitle(int titleResId) {
		actionTitle = ResManager.getString(titleResId);
		return this;
	}

	/**
	 * Process the returned data of capture action
	 */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Any non-OK result, including a user cancel, goes to the cancel listener.
		if (resultCode != Activity.RESULT_OK) {
			callCancelListener();
		}else {
			Uri uri;
			// Returned data is preferred. Otherwise the output URI set at launch is used.
			if (data != null && data.getData() != null) {
				uri = data.getData();
			} else {
				uri = mediaUri;
			}
			if (uri == null) {
				callCancelListener();
				return;
			}
			Context context = Application.getCurrent();
			try {
				InputStream stream  = fixOrientation(context, uri);
				// Asks the media scanner to index the captured file.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				mediaScanIntent.setData(uri);
				context.sendBroadcast(mediaScanIntent);
				callSuccessListener(stream);
			} catch (IOException e) {
				e.printStackTrace();
				callCancelListener();
			}finally {
				mediaUri = null;
			}
		}
		mediaUri = null;
	}
	
	private void startActivityForResultWithCameraPermission(final Intent intent, final int requestCode){
		RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
			@Override
			public void onRequestPermissionResult(RuntimePermissionResult result) {
				if(result.isAllGranted()){
					ScreenActivity.getCurrentActivity().startActivityForResult(intent, requestCode);
				} else {
					callCancelListener();
				}
			}
		}, Permission.CAMERA)
		.execute(Screen.getCurrent());
	}

	/**
	 * These text setters store nothing and return this only so calls can be chained.
	 */
	public Camera setRecordActionText(String text) {
		return this;
	}

	public Camera setStopActionText(String text) {
		return this;
	}

	public Camera setPlayActionText(String text) {
		return this;
	}

	public Camera setPauseActionText(String text) {
		return this;
	}

	public Camera setCancelActionText(String text) {
		return this;
	}

	public Camera setCameraActionText(String text) {
		return this;
	}

	public Camera setSelectActionText(String text) {
		return this;
	}

	public Camera setGalleryActionText(String text) {
		return this;
	}

	public Camera setStopActionText(int stringId) {
		return this;
	}

	public Camera setRecordActionText(int stringId) {
		return this;
	}

	public Camera setPlayActionText(int stringId) {
		return this;
	}

	public Camera setPauseActionText(int stringId) {
		return this;
	}

	public Camera setCancelActionText(int stringId) {
		return this;
	}

	public Camera setCameraActionText(int stringId) {
		return this;
	}

	public Camera setSelectActionText(int stringId) {
		return this;
	}

	public Camera setGalleryActionText(int stringId) {
		return this;
	}
}
