/*
 * A frame that inflates an add icon, a preview image and a delete icon, and switches between an
 * empty state and a filled state. setImage decodes a bitmap from a content URI and hands it to
 * setPreviewBitmap. That method stores the bitmap, sets the state to SET and calls
 * updateVisibility, which shows either the add icon alone or the preview with the delete icon. The
 * shown code never returns a button to NOT_SET; a filled button is only discarded by its
 * container. Add taps are reported only while empty, and delete taps report the button itself.
 */
package com.redmadrobot.plazius.ui.view.feedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible

import timber.log.Timber

import java.io.IOException
import java.io.InputStream

import ru.evnovel.meyramgroup.R

class SwitcherImageButton @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    private val tag = "SwitcherImageButton"

    private enum class PreviewState {
        SET, NOT_SET
    }

    /**
     * Starts empty; only setPreviewBitmap changes it, and only to SET.
     */
    private var state = PreviewState.NOT_SET

    private lateinit var previewImageView: ImageView
    private lateinit var addImageButon: ImageView
    private lateinit var deleteImageButton: ImageView

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_switcher_image_button, this, true)
        addImageButon = findViewById(R.id.view_switcher_add_button)
        deleteImageButton = findViewById(R.id.view_switcher_delete_button)
        previewImageView = findViewById(R.id.view_switcher_preview_image)
    }

    fun updateVisibility() {
        when (state) {
            PreviewState.NOT_SET -> {
                addImageButon.setVisible()
                previewImageView.setGone()
                deleteImageButton.setGone()
            }
            PreviewState.SET -> {
                previewImageView.setVisible()
                deleteImageButton.setVisible()
                addImageButon.setGone()
                // Focus moves to the delete icon once a preview is shown.
                deleteImageButton.requestFocus()
            }
        }
    }

    fun setPreviewBitmap(previewBitmap: Bitmap) {
        previewImageView.setImageBitmap(previewBitmap)
        state = PreviewState.SET
        updateVisibility()
    }

    fun setClickListenerToAddImageButton(value: () -> Unit) {
        // This listens on the whole frame rather than the add icon. The state check stops taps on
        // a filled preview from being reported as an add.
        setOnClickListener {
            if (state == PreviewState.NOT_SET)
                value()
        }
    }

    fun setClickListenerToDeleteImageButton(value: (View) -> Unit) {
        // Passes this button rather than the tapped icon, so the container can find it with
        // indexOfChild.
        deleteImageButton.setOnClickListener { value(this) }
    }

    fun setImage(uri: Uri) {
        var `is`: InputStream? = null
        // A failure to open or decode the stream is caught and only logged, and the button keeps
        // its previous state.
        try {
            `is` = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(`is`)
            setPreviewBitmap(bitmap)
        } catch (e: Exception) {
            Timber.tag(tag).w("Unable to open content: $uri")
        } finally {
            // The stream is closed in every case; a failure to close is logged separately and does
            // not affect the outcome.
            try {
                `is`?.close()
            } catch (e: IOException) {
                Timber.tag(tag).w("Unable to close content: $uri")
            }
        }
    }
}
