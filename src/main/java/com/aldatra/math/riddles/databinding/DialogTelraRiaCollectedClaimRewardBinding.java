/*
 * Holds the views of one inflated claim-reward layout (two buttons, a BoosterView and an
 * ImageView) together with the ClaimRewardViewModel that its click handling forwards to. The
 * constructor sets the final view fields once, from views the Impl subclass maps out of the
 * layout. bind(View) is the entry point that builds that subclass.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView;

import claim.ClaimRewardViewModel;

public abstract class DialogTelraRiaCollectedClaimRewardBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Stays null until a view model is set through setVariable with variable id 4. While it is
     * null, a click does nothing.
     */
    @Nullable
    public ClaimRewardViewModel viewModel;
    @NonNull
    public final Button claimButton;
    @NonNull
    public final BoosterView boosterView;
    @NonNull
    public final Button playButton;
    @NonNull
    public final ImageView dragonImageView;

    public DialogTelraRiaCollectedClaimRewardBinding(
            Object bindingComponent,
            View $root,
            Button claimButton,
            BoosterView boosterView,
            Button playButton,
            ImageView dragonImageView
    ) {
        // The 0 matches LOCAL_FIELD_COUNT: this binding tracks no observable fields.
        super(bindingComponent, $root, 0);
        this.claimButton = claimButton;
        this.boosterView = boosterView;
        this.playButton = playButton;
        this.dragonImageView = dragonImageView;
    }

    /**
     * Passes null as the binding component. The view must be the layout's root, since the Impl
     * casts the mapped root slot to ConstraintLayout.
     */
    public static DialogTelraRiaCollectedClaimRewardBinding bind(View view) {
        return new DialogTelraRiaCollectedClaimRewardBindingImpl(null, view);
    }
}
