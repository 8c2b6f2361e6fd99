/*
 * Declares the TelraRia tutorial screen binding: an OK button, an included toolbar binding and a
 * tutorial view-model slot. It uses one local field slot for observing the toolbar. bind() creates
 * the concrete subclass and passes a null binding component.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.telraria.BasicViewModel;

public abstract class FragmentTelraRiaTutorialBinding extends ViewDataBinding {

    public static final int NONE;

    public BasicViewModel mTutorialViewModel;

    public final Button okButton;
    public final LayoutToolbarBinding toolbarBinding;

    static {
        NONE = 0;
    }

    public FragmentTelraRiaTutorialBinding(Object _bindingComponent, View _root
        , Button okButton
        , LayoutToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, 1);
        this.okButton = okButton;
        this.toolbarBinding = toolbarBinding;
    }

    public static FragmentTelraRiaTutorialBinding bind(View view) {
        return new FragmentTelraRiaTutorialBindingImpl(null, view);
    }
}
