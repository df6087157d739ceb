/*
 * Shows one modifier row as three text labels (name, quantity and price) inflated into this
 * ConstraintLayout. Callers assign the three string properties, and each setter writes the value
 * straight into its matching child TextView.
 */
package com.redmadrobot.evnovel.ui.view.split_order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.redmadrobot.evnovel.ViewIds.id as Id
import com.redmadrobot.evnovel.extensions.dp
import com.redmadrobot.evnovel.extensions.setBottomPadding

import ru.evnovel.meyramgroup.R

class ModifierView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must happen here, before any property is set, because each setter finds its
        // TextView by id among these inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_modifier, this, true)
        // The row fills its parent's width and is only as tall as its content, with 8 dp of space
        // below it.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBottomPadding(8.dp())
        this.layoutParams = layoutParams
    }

    var name: String = ""
        set(value) = findViewById<TextView>(Id.modifier_name).setText(value)

    var quantity: String = ""
        set(value) = findViewById<TextView>(Id.modifier_quantity).setText(value)

    var price: String = ""
        set(value) = findViewById<TextView>(Id.modifier_price).setText(value)
}
