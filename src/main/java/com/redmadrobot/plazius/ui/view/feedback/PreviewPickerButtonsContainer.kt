/*
 * Shows a horizontal row of SwitcherImageButton children for up to four picked images, starting
 * with one empty add button. addImage puts a new filled button first for the first three images;
 * the fourth image fills the trailing add button instead. A delete tap removes that child and the
 * ImageInfo at the same index, and brings back an empty add button if all four slots were full.
 * totalImagesSize keeps a running sum of imageSize over these adds and removals, and add taps are
 * passed on to addClickListener.
 */
package com.redmadrobot.plazius.ui.view.feedback

import android.animation.LayoutTransition
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import com.redmadrobot.evnovel.model.app.feedback.ImageInfo

import java.io.File

import ru.evnovel.meyramgroup.R

class PreviewPickerButtonsContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Converted to pixels once per container and truncated to Int; it becomes the right margin of
     * each button.
     */
    private val buttonMargin: Int = context.resources.getDimension(R.dimen.dimen_8dp).toInt()

    var addClickListener: (() -> Unit)? = null
    var sizeImagesObserver: (() -> Unit)? = null
    /**
     * Running sum of imageSize for the images currently held, updated by both addImage and
     * removeImage.
     */
    private var totalImagesSize: Long = 0
    /**
     * True only while four images are held and no empty add button remains.
     */
    private var limitReached = false
    val imagesPaths = mutableListOf<ImageInfo>()

    init {
        this.orientation = HORIZONTAL
        layoutTransition = LayoutTransition()
        addPlaceholderButton()
    }

    /**
     * Newest image goes first (a fourth one fills the last slot), both in the list and as the
     * button, so list index and child index stay in step.
     */
    fun addImage(imageInfo: ImageInfo) {
        totalImagesSize += imageInfo.imageSize
        // If the list holds 0 to 2 images before the call, the new one goes in at index 0; at 3 it
        // is appended at index 3, the slot of the trailing button reused below. Example: [c, b, a]
        // plus d gives [c, b, a, d].
        imagesPaths.add(if (imagesPaths.size < 3) 0 else imagesPaths.size, imageInfo)
        if (imagesPaths.size < 4) {
            createButton().apply {
                setImage(Uri.fromFile(File(imageInfo.path)))
                this@PreviewPickerButtonsContainer.addView(this, 0)
            }
        } else {
            // no free slot left: the last button shows the new image instead of the add action
            with(getChildAt(childCount - 1) as SwitcherImageButton) {
                setImage(Uri.fromFile(File(imageInfo.path)))
            }
            limitReached = true
        }
    }

    private fun removeImage(position: Int) {
        removeViewAt(position)
        // The size is read before removeAt so that it comes from the entry being deleted.
        totalImagesSize -= imagesPaths[position].imageSize
        imagesPaths.removeAt(position)
        // With four images the trailing add button had become a preview, so a fresh empty one is
        // appended at the end.
        if (limitReached) {
            addPlaceholderButton()
            limitReached = false
        }
    }

    private fun addPlaceholderButton() {
        addView(createButton())
    }

    private fun createButton() = SwitcherImageButton(context).apply {
        layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.rightMargin = buttonMargin
        }
        setClickListenerToAddImageButton {
            addClickListener?.invoke()
        }
        setClickListenerToDeleteImageButton {
            // The index is looked up at click time, so it is still correct after earlier removals
            // have shifted the children.
            removeImage(this@PreviewPickerButtonsContainer.indexOfChild(it))
        }
    }

    companion object {
    }
}
