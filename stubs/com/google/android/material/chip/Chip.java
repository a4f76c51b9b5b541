// Stand-in for Material's Chip: a CheckBox that joins the app.chip helpers and a ChipDrawable.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;

import app.chip.ChipAccessibilityHelper;
import app.chip.ChipCheckedChangeForwarder;
import app.chip.ChipDrawable;
import app.chip.ChipOutlineProvider;

public class Chip extends CheckBox {
    // Bounds reported for virtual views other than the close icon.
    public static final Rect G_3 = new Rect();
    public ChipDrawable o;
    // The close icon's click listener.
    public View.OnClickListener r;
    // The listener set with setOnCheckedChangeListener; ChipCheckedChangeForwarder relays to it.
    public OnCheckedChangeListener s;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
        o = new ChipDrawable();
        setBackground(o);
        super.setOnCheckedChangeListener(new ChipCheckedChangeForwarder(this));
        setOutlineProvider(new ChipOutlineProvider(this));
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
    }

    // The close icon's bounds: a square at the chip's end.
    public static Rect a(Chip chip) {
        return new Rect(Math.max(0, chip.getWidth() - chip.getHeight()), 0, chip.getWidth(), chip.getHeight());
    }

    // Whether the chip has a drawable that can hold a close icon.
    public boolean c() {
        return o != null;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        s = listener;
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }
}
