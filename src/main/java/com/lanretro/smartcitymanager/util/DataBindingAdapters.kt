/*
 * Data-binding adapters for image and toolbar drawables and for a spinner whose entries and
 * selected value bind two-way. The spinner adapters share state through the view's tag: setting
 * the value stores its position there, and the item-selected listener reports a change only when
 * the chosen position differs, so a selection made from the bound value is not echoed back.
 */
package com.lanretro.smartcitymanager.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("srcCompat")
fun ImageView.setImageViewDrawable(drawable: Drawable?) {
    setImageDrawable(drawable)
}
@BindingAdapter("logo")
fun Toolbar.setLogoDrawable(drawable: Drawable?) {
    setLogo(drawable)
}
@BindingAdapter(value = ["entries"])
fun AppCompatSpinner.setEntries(entries: List<Any>?) {
    entries?.let {
        this.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, it)
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }
}
@BindingAdapter("selectedValue")
fun AppCompatSpinner.setSelectedValue(value: Any?) {
    this.adapter?.let {
        val pos = (it as ArrayAdapter<Any>).getPosition(value)
        // Passing false selects without animation.
        this.setSelection(pos, false)
        tag = pos
    }
}
@BindingAdapter("selectedValueAttrChanged")
fun AppCompatSpinner.setInverseBindingListener(listener: InverseBindingListener?) {
    if (listener == null) {
        onItemSelectedListener = null
    }
    else {
        onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // A position equal to the stored tag came from the bound value, so it does not
                // trigger onChange.
                if (tag != position) {
                    listener.onChange()
                }
            }
        }
    }
}
@InverseBindingAdapter(attribute = "selectedValue", event = "selectedValueAttrChanged")
fun AppCompatSpinner.getSelectedValue(): Any? {
    return this.selectedItem
}
