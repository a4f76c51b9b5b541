/*
 * Relays checked-state changes to the listener the chip holds in s. It reads s on every call, so a
 * listener swapped in later is used, and a null s drops the event.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeForwarder(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener delegate = chip.s;
        if (delegate != null) {
            delegate.onCheckedChanged(buttonView, isChecked);
        }
    }
}
