/*
 * Lets the user choose an image from a gallery app or take one with the camera, and passes the
 * result to onPickedImage as a URI string. pick checks the camera permission and either asks for
 * it or opens the chooser. The host fragment must forward onRequestPermissionsResult, which opens
 * the chooser with or without camera entries, and onActivityResult, which reads the camera file
 * URI and path stored while the chooser was built. For camera shots it fixes EXIF rotation on a
 * background thread, and it clears the stored path on every result. Building a new chooser
 * overwrites the stored camera file fields.
 */
package com.lanretro.smartcitymanager.util

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.lanretro.smartcitymanager.R
import com.squareup.picasso.Picasso
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * The fragment supplies the context, the permission requests and the activity results, so it must
 * forward both result callbacks here.
 */
class ImagePicker(private val fragment: Fragment,
                  private val onPickedImage: (uri: String) -> Unit) {
    companion object {
        /**
         * Both codes are 1, but this one is only checked in onActivityResult and the next only in
         * onRequestPermissionsResult, so they never meet.
         */
        const val SELECT_PICTURE = 1
        const val CAMERA_PERMISSION_CODE = 1
    }

    /**
     * Looked up on each use; the !! throws if the fragment is detached, so every call must happen
     * while it is attached.
     */
    private val context: Context
        get() = fragment.context!!

    /**
     * Set only when the chooser offers a camera: the content URI is handed to the camera app, and
     * the path is the same file on disk, used for EXIF reads and deletion.
     */
    private var cameraPhotoUri: Uri? = null
    private var cameraPhotoPath: String? = null

    fun pick() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_CODE)
        } else {
            startActivity(true)
        }
    }

    /**
     * Results with other request codes are ignored, but the stored camera path is still cleared at
     * the end.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_PICTURE) {
            when (resultCode) {
                RESULT_OK -> {
                    // Copied for the async block below, since cameraPhotoPath is reset to null when this function returns.
                    val photoUri = cameraPhotoUri
                    val photoPath = cameraPhotoPath
                    // If camera photo taken OR coming data is a camera photo.
                    val fromCamera = photoUri != null &&
                            (data == null || data.data == null || data.data.toString().contains(photoUri.path.toString()))

                    // A data URI from the result wins; with none, the stored camera URI is used.
                    // If data is null and a camera URI exists, fromCamera is true; a gallery URI
                    // that does not contain the camera path makes it false.
                    val imageUri = data?.data ?: photoUri
                    // A gallery pick leaves the empty file made for the camera behind.
                    if (!fromCamera) photoPath?.let { File(it).delete() }
                    // result starts as the picked URI and is replaced only when a rotated copy is
                    // written.
                    if (imageUri != null) {
                        var result = imageUri.toString()
                        doAsync {
                            try {
                                if (fromCamera && photoPath != null) {
                                    // The camera's full file is not reused here: Picasso
                                    // centre-crops it to 2048x2048, so a rotated camera photo
                                    // comes back as a 2048x2048 square, while an unrotated one
                                    // keeps the original file.
                                    val bitmap = loadBitmapFromUri(photoUri.toString())
                                    val rotation = getRotation(photoPath)
                                    if (rotation != 0 && bitmap != null) {
                                        val rotatedBitmap = rotateBitmap(bitmap, rotation)
                                        // Re-write bitmap only if it was successfully rotated.
                                        if (rotatedBitmap != null) {
                                            // The original is deleted once the rotated copy is
                                            // written, so only one copy stays on disk and a failed
                                            // write keeps the original.
                                            val rotatedBitmapFile = createTempFile("camera", ".jpg")
                                            saveBitmapAsJpeg(rotatedBitmap, rotatedBitmapFile)
                                            File(photoPath).delete()
                                            result = Uri.fromFile(rotatedBitmapFile).toString()
                                        }
                                    }
                                }
                            } finally {
                                // Runs even when loading or rotating throws, so the caller always
                                // gets a URI, the unrotated one in that case.
                                uiThread { onPickedImage(result) }
                            }
                        }
                    } else {
                        // With no URI at all, this branch looks for a Bitmap in the result extras
                        // under the key shown.
                        val bitmap = data?.extras?.get("items") as Bitmap?
                        if (bitmap != null) {
                            // This copy goes to the cache directory, since no directory is passed.
                            val file = newTempFile("camera", ".jpg")
                            try {
                                saveBitmapAsJpeg(bitmap, file)
                                val uri = Uri.fromFile(file).toString()
                                onPickedImage(uri)
                            } catch (error: Throwable) {
                                file.delete()
                            }
                        }
                    }
                }
                RESULT_CANCELED -> {
                    // A cancelled pick removes the empty file that was created for the camera.
                    cameraPhotoPath?.let { cameraPhotoPath ->
                        try {
                            File(cameraPhotoPath).delete()
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
        }
        // Cleared on every result so a later result cannot reuse the path of a finished or
        // cancelled pick.
        cameraPhotoPath = null
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_PERMISSION_CODE -> {
                // A denied request, or an empty result from an interrupted one, still opens the
                // chooser, but with gallery entries only.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startActivity(true)
                } else {
                    startActivity(false)
                }
            }
        }
    }

    private fun startActivity(hasCameraPermission: Boolean) {
        // If no app handles either intent, nothing starts and onPickedImage is never called.
        getPickImageIntent(hasCameraPermission)?.let { pickImageIntent ->
            fragment.startActivityForResult(pickImageIntent, SELECT_PICTURE)
        }
    }

    /**
     * One package-targeted intent is added per app that can handle each action. The last one
     * becomes the chooser's main target, and the rest go into EXTRA_INITIAL_INTENTS. For example,
     * two gallery apps plus one camera app make the camera intent the main target, with both
     * gallery intents shown beside it.
     */
    private fun getPickImageIntent(hasCameraPermission: Boolean): Intent? {
        var intents = mutableListOf<Intent>()

        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        intents = intents.addIntentsToList(galleryIntent)

        if (hasCameraPermission) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera file is only created when some app can take the capture intent.
            if (cameraIntent.resolveActivity(context.packageManager) != null) {
                // Uses the app's external Pictures directory; if that returns null, newTempFile
                // falls back to the cache directory.
                val photoFile: File? = newTempFile("camera", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                Log.w("ImagePicker", photoFile.toString())
                cameraPhotoUri = photoFile?.uriForFile()
                cameraPhotoPath = photoFile?.path

                Log.w("ImagePicker", cameraPhotoUri.toString())
                Log.w("ImagePicker", cameraPhotoPath.toString())
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        cameraPhotoUri!!)

                intents = intents.addIntentsToList(cameraIntent)
            }
        }

        var result: Intent? = null
        if (intents.size > 0) {
            result = Intent.createChooser(intents.removeAt(intents.size - 1), fragment.getString(R.string.add_service_select_photo_title))

            result.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
        }

        return result
    }

    private fun MutableList<Intent>.addIntentsToList(intent: Intent): MutableList<Intent> {
        // Each activity that resolves gets its own copy with its package set, and the same list is
        // returned so the caller can reassign it.
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packName)
            add(targetedIntent)
        }
        return this
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
     * paths configured for this authority.
     */
    private fun File.uriForFile(): Uri = FileProvider.getUriForFile(context, "com.lanretro.smartcitymanager.fileprovider", this)

    private fun newTempFile(prefix: String, extension: String, dir: File? = null): File {
        // The UUID in the prefix is added to the random suffix that createTempFile already
        // appends, and the directory defaults to the cache.
        return File.createTempFile("${prefix}_${UUID.randomUUID()}", extension, dir ?: context.cacheDir)
    }

    private fun saveBitmapAsJpeg(bitmap: Bitmap, outputFile: File) {
        // createNewFile does nothing if the file exists, so the stream then overwrites it.
        outputFile.createNewFile()
        val outputStream = FileOutputStream(outputFile)
        // Quality 75 on the 0 to 100 JPEG scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
        outputStream.flush()
        outputStream.close()
    }

    /**
     * Only the three pure rotations map to degrees. Flipped, undefined or unreadable orientations
     * give 0, so those images are left as they are.
     */
    private fun getRotation(filePath: String): Int {
        var rotation = 0
        try {
            val orientation = ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
            }
        } catch (ignored: Throwable) {
        }
        return rotation
    }

    private fun rotateBitmap(bitmap: Bitmap?, degrees: Int): Bitmap? {
        if (bitmap == null || degrees == 0) {
            return bitmap
        } else {
            val rotationMatrix = Matrix()
            rotationMatrix.postRotate(degrees.toFloat())
            // A positive angle turns the image clockwise on Android's y-down canvas. For 90
            // degrees, a W by H bitmap becomes H by W, and filtering smooths the resampled pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, rotationMatrix, true)
        }
    }

    private fun loadBitmapFromUri(uri: String): Bitmap? {
        // Picasso's get() blocks and throws IllegalStateException on the main thread, so this is
        // only called from inside doAsync.
        return Picasso.get().load(uri)?.centerCrop()?.resize(2048, 2048)?.get()
    }
}
