/*
 * Gives radio-group behaviour across table rows: it becomes the click listener of every
 * RadioButton sitting directly in an added TableRow and tracks the one checked button.
 */
package com.app.vedicstudents.utils.toggleButtonGroupTableLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TableLayout
import android.widget.TableRow

/**
 * A TableLayout whose RadioButtons, spread over several TableRows, act as one group: checking
 * one unchecks the one checked before.
 */
class ToggleButtonGroupTableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TableLayout(context, attrs), View.OnClickListener {

    /**
     * The last clicked button; null before the first click, so nothing is unchecked then.
     */
    private var activeRadioButton: RadioButton? = null

    override fun onClick(v: View) {
        val button = v as RadioButton
        // Identity check, so clicking the checked button again leaves it checked.
        if (activeRadioButton !== button) activeRadioButton?.isChecked = false
        button.isChecked = true
        activeRadioButton = button
    }

    /**
     * ViewGroup's other addView overloads end here; buttons added to a row later, or nested
     * deeper, get no listener.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is TableRow) {
            for (i in 0 until child.childCount) {
                (child.getChildAt(i) as? RadioButton)?.setOnClickListener(this)
            }
        }
    }
}
