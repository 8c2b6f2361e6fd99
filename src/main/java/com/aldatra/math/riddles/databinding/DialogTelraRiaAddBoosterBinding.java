/*
 * Declares the booster dialog's button, booster and title views and its view model slot, which the
 * concrete binding fills in from the mapped layout. bind() creates that concrete binding for an
 * inflated root.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView;

import app.telraria.TelraRiaViewModel;

public abstract class DialogTelraRiaAddBoosterBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final Button primaryButton;
    public final BoosterView boosterView;
    public final FrameLayout boosterZone;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TextView titleView;

    /**
     * The concrete binding's click handlers read this at click time.
     */
    public TelraRiaViewModel viewModel;

    public DialogTelraRiaAddBoosterBinding(Object _bindingComponent, View _root,
                                          Button primaryButton, BoosterView boosterView,
                                          FrameLayout boosterZone, Button secondaryButton,
                                          Button tertiaryButton, TextView titleView) {
        // Zero observable slots: this dialog binds no LiveData.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.boosterView = boosterView;
        this.boosterZone = boosterZone;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.titleView = titleView;
    }

    /**
     * Builds the concrete binding with a null binding component.
     */
    public static DialogTelraRiaAddBoosterBinding bind(View view) {
        return new DialogTelraRiaAddBoosterBindingImpl(null, view);
    }
}
